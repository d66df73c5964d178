/*
 * Drives the app inside Robolectric as a scripted phone and prints what each screen shows. run()
 * reads the system properties, calls phone() to set up the device, and calls launch() to go from
 * the load screen to the main screen. Each action then goes through act() and print(). act() turns
 * text such as "tap:toggleButtonBomb" or "shake:9,5,0" into clicks, menu picks, dialog presses,
 * sensor events or lifecycle calls. print() reads the current screen, menu, overlay, dialog, new
 * sounds, started intents and new log lines. The test classes share this host and call phone()
 * before launch(), and launch() before any other method.
 */
package uk.co.sollatia.trouserbomb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import uk.co.sollatia.trouserbomb.activities.LoadScreenActivity;
import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;

/**
 * The start command (README): the host's part of a phone under Robolectric. It starts the app
 * from its launcher activity, follows it to the main screen, plays the actions of -Dactions
 * (separated by ';') and prints what the screen shows after the start and after each action.
 * -Dnoaccel starts it on a phone without an accelerometer, -Dnostore on one without a store app.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The application the runner created for this test; it is used for resources, services and the
     * package manager.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
    /**
     * Holds every MediaPlayer the app creates, filled by the listener set in phone(). sounds()
     * reads and drains it, and it is synchronized because players can be created off the test
     * thread.
     */
    final List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
    ActivityController<LoadScreenActivity> load;
    ActivityController<TrouserBombActivity> main;
    /**
     * The activity that act() and print() work on: first the load screen, then the main screen
     * after each launch().
     */
    Activity screen;
    /**
     * Index into ShadowLog.getLogs() of the first entry not printed yet, so each log line appears
     * in one print only.
     */
    int logsShown;

    @Test
    public void run() {
        // Both properties default to false, so a run with no flags gets an accelerometer and a
        // store app.
        phone(!Boolean.getBoolean("noaccel"), !Boolean.getBoolean("nostore"));
        launch(true);
        // With no -Dactions the split gives one empty string, which is skipped, so only the two
        // launch prints appear.
        for (String action : System.getProperty("actions", "").split(";")) {
            if (!action.isBlank()) {
                act(action.trim());
                print(action.trim());
            }
        }
    }

    /** Sets up the phone: sound, sensors, and the apps that take web and store links. */
    public void phone(boolean accelerometer, boolean store) {
        // Gives every data source a 1000 ms duration and no preparation delay, so the app's
        // players can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        if (accelerometer) {
            shadowOf(app.getPackageManager()).setSystemFeature(
                    PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        // With checks on, starting an activity that nothing on the phone resolves fails as it
        // would on a device, instead of being recorded.
        shadowOf(app).checkActivities(true);
        // A web handler is always present; without a market handler, store links have nowhere to
        // go and the app's web fallback gets used.
        linkHandler("https");
        if (store) {
            linkHandler("market");
        }
    }

    private void linkHandler(String scheme) {
        // Registers a made-up activity, for example phone.market/phone.market.View for "market",
        // that answers VIEW intents with that scheme.
        ComponentName handler = new ComponentName("phone." + scheme, "phone." + scheme + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity calls only match filters that carry CATEGORY_DEFAULT, so without
        // this line the handler would never be chosen.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    /** Starts the launcher activity and follows it to the main screen. */
    public void launch(boolean show) {
        // setup() runs create, start, post-create, resume and visible; window focus is then given
        // as a real launch would.
        load = Robolectric.buildActivity(LoadScreenActivity.class).setup().windowFocusChanged(true);
        screen = load.get();
        // Robolectric keeps one list of started activities for the whole app: drop the old ones.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            continue;
        }
        Intent next;
        // Polls every 10 ms for up to about 20 s of waiting. peek leaves the intent in the list,
        // so with show false a test can still read it through getNextStartedActivity; with show
        // true, print() drains it.
        for (int waited = 0; (next = shadowOf(screen).peekNextStartedActivity()) == null; waited += 10) {
            if (waited > 20000) {
                throw new IllegalStateException("the load screen started nothing");
            }
            waitFor(10);
        }
        if (show) {
            print("load screen");
        }
        // Follows Android's handover order: the old activity pauses, the new one is created and
        // resumed, and only then is the old one stopped and destroyed.
        load.pause();
        // The main screen is built from the load screen's own intent, so its extras (tutorial
        // status, sensitivity) reach it unchanged.
        main = Robolectric.buildActivity(TrouserBombActivity.class, next).setup()
                .windowFocusChanged(true);
        load.stop().destroy();
        screen = main.get();
        // Gives the main screen time for its startup work, such as startup sounds and the tutorial
        // overlay, before anything reads it.
        waitFor(3000);
        if (show) {
            print("main screen");
        }
    }

    /** Lets time pass on the main looper and for background tasks alike. */
    public void waitFor(long millis) {
        // Works in 10 ms steps, rounding up: waitFor(25) runs three steps, 30 ms in all, and 0 or
        // less runs none.
        for (long at = 0; at < millis; at += 10) {
            try {
                // The real sleep lets background threads progress, while idleFor advances the main
                // looper's clock by the same 10 ms.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Plays one user action. */
    public void act(String action) {
        // Splits at the first colon only: "shake:9,5,0" gives "shake" with the argument "9,5,0",
        // and "pause" gives an empty argument.
        String[] words = action.split(":", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tap":
                View view = screen.findViewById(id(arg));
                // A hidden or disabled view is not clicked, as a user could not tap it; a note is
                // printed instead.
                if (view.isShown() && view.isEnabled()) {
                    view.performClick();
                } else {
                    System.out.println("(" + arg + " takes no tap)");
                }
                break;
            case "menu":
                // Runs the options-menu item with that id as if picked; false means no enabled
                // item of that id could be run.
                if (!screen.getWindow().performPanelIdentifierAction(
                        Window.FEATURE_OPTIONS_PANEL, id(arg), 0)) {
                    System.out.println("(" + arg + " takes no pick)");
                }
                break;
            case "seek":
            case "dialog":
                // "seek" and "dialog" both need an open dialog; seek sets the sensitivity bar to
                // the integer argument, and dialog presses the positive button.
                if (dialog() == null) {
                    System.out.println("(no dialog is open)");
                } else if (words[0].equals("seek")) {
                    ((SeekBar) dialog().findViewById(id("seekBarSensitivity")))
                            .setProgress(Integer.parseInt(arg));
                } else {
                    dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                }
                break;
            case "overlay":
                if (overlay() == null) {
                    System.out.println("(no overlay is open)");
                } else {
                    // Clicks the first Button found depth-first in the showing overlay, which
                    // moves the tutorial on one step.
                    find(overlay(), android.widget.Button.class).performClick();
                }
                break;
            case "shake":
                // On a phone set up without an accelerometer there is no sensor to send from, so
                // the shake is only reported.
                if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                    System.out.println("(no accelerometer feels the shake)");
                    break;
                }
                // Expects three comma-separated floats for x, y and z, such as "6,-6,0".
                String[] axes = arg.split(",");
                float[] values = new float[3];
                for (int i = 0; i < 3; i++) {
                    values[i] = Float.parseFloat(axes[i]);
                }
                // Delivers the reading to every listener registered for the accelerometer, stamped
                // with the current time.
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                        .setValues(values).setTimestamp(System.nanoTime()).build());
                break;
            case "wait":
                waitFor(Long.parseLong(arg));
                break;
            case "pause":
                main.pause();
                break;
            case "resume":
                main.resume();
                break;
            case "restart":
                // A restart ends the main screen completely and runs a new launch without
                // printing, so stored settings are read again.
                main.pause().stop().destroy();
                launch(false);
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
        // A moment passes before the next action, as on a phone: short background tasks end.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits at least 50 ms (five steps), and keeps waiting in 10 ms steps while an AsyncTask
        // is running, up to 300 ms in all.
        for (int waited = 0; waited < 50 || tasks.getActiveCount() > 0 && waited < 300; waited += 10) {
            waitFor(10);
        }
    }

    /** The options menu as the window holds it, or null before it is made. */
    public Menu menu() {
        // Calls the window's getPanelState with false, so a panel that does not exist yet is not
        // created and null comes back.
        Object panel = ReflectionHelpers.callInstanceMethod(screen.getWindow(), "getPanelState",
                ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL),
                ClassParameter.from(boolean.class, false));
        return panel == null ? null : ReflectionHelpers.getField(panel, "menu");
    }

    int id(String name) {
        // Looks the name up as an id in the app's package; a name with no such id gives 0.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    /** The open dialog, or null. */
    public AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dialog that has been dismissed still counts as the latest, so it only counts while it
        // is showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The tutorial overlay that is showing anywhere in the window, or null. One that is fading out is gone. */
    public ShowcaseView overlay() {
        return overlay(screen.getWindow().getDecorView());
    }

    static ShowcaseView overlay(View view) {
        // A ShowcaseView that reports it is not showing is passed over, and the search goes on
        // into its children.
        if (view instanceof ShowcaseView && ((ShowcaseView) view).isShowing()) {
            return (ShowcaseView) view;
        }
        // Children are visited from last to first, so the view drawn on top is found first; a
        // plain view starts at -1 and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            ShowcaseView found = overlay(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Checks the view itself first, then its children in order, depth-first, and returns null
        // when no view of the type exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The raw names of the sounds started since the last call. */
    public List<String> sounds() {
        List<String> names = new ArrayList<>();
        // Iteration over a synchronized list must hold its lock, or a player added meanwhile could
        // break the iterator.
        synchronized (players) {
            for (Iterator<MediaPlayer> it = players.iterator(); it.hasNext(); ) {
                int sound = shadowOf(it.next()).getSourceResId();
                // A player with no resource source yet is kept for a later call; only players that
                // name a sound are reported and removed.
                if (sound != 0) {
                    names.add(app.getResources().getResourceEntryName(sound));
                    it.remove();
                }
            }
        }
        return names;
    }

    /**
     * The app's views with their ids and states, and the other texts and seek bars shown. The
     * overlay draws its title and text: they are read from it. Overlays are left to overlay().
     */
    void describe(View view, StringBuilder out) {
        // Counts a view as the app's own when its id has 0x7f as its top byte, the package id
        // Android gives an app's own resources. Views sitting directly in an overlay are excluded,
        // so an overlay's button is listed by its text only.
        boolean own = view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f
                && !(view.getParent() instanceof ShowcaseView);
        if (view instanceof ShowcaseView) {
            // The overlay paints its title and details on the canvas rather than in views, so they
            // are read from its text drawer's fields.
            Object drawn = ReflectionHelpers.getField(view, "textDrawer");
            for (String field : new String[] {"mTitle", "mDetails"}) {
                CharSequence text = ReflectionHelpers.getField(drawn, field);
                if (text != null && text.length() > 0) {
                    out.append("\n  \"").append(text).append('"');
                }
            }
        }
        if (own) {
            out.append("\n  ").append(view.getResources().getResourceEntryName(view.getId()))
                    .append(view.isShown() ? " shown" : " hidden")
                    .append(view.isEnabled() ? " enabled" : " disabled");
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
            }
        }
        // Own views get their text or progress on their own line; other views show it on a new
        // line, and only while they are shown.
        if (own || view.isShown()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // For example, an own toggle prints as: toggleButtonBomb shown enabled checked
                // "Deactivate".
                out.append(own ? " " : "\n  ").append('"').append(((TextView) view).getText()).append('"');
            } else if (view instanceof SeekBar) {
                out.append(own ? " " : "\n  ").append("at ").append(((SeekBar) view).getProgress())
                        .append(" of ").append(((SeekBar) view).getMax());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Overlays are skipped here and described once by print() through overlay(), so
                // their texts are not printed twice.
                if (!(((ViewGroup) view).getChildAt(i) instanceof ShowcaseView)) {
                    describe(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
    }

    void print(String title) {
        // For example: "== after tap:toggleButtonBomb: TrouserBombActivity", with " (finishing)"
        // added once the activity has called finish.
        StringBuilder out = new StringBuilder("== after " + title + ": "
                + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finishing)" : ""));
        out.append("\nviews:");
        describe(screen.findViewById(android.R.id.content), out);
        Menu menu = menu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            out.append("\nmenu ").append(screen.getResources().getResourceEntryName(
                    menu.getItem(i).getItemId())).append(menu.getItem(i).isEnabled() ? " enabled" : " disabled");
        }
        if (overlay() != null) {
            out.append("\noverlay:");
            describe(overlay(), out);
        }
        if (dialog() != null) {
            out.append("\ndialog:");
            describe(dialog().getWindow().getDecorView(), out);
        }
        out.append("\nsounds: ").append(sounds());
        // Drains the list of started activities, so each intent is printed once. VIEW intents show
        // their action and URI; explicit ones show the short class name.
        for (Intent intent; (intent = shadowOf(screen).getNextStartedActivity()) != null; ) {
            out.append("\nintent: ").append(intent.getAction() != null ? intent.getAction() + " " + intent.getData()
                    : intent.getComponent().getShortClassName());
            for (String key : intent.getExtras() == null ? Collections.<String>emptySet() : intent.getExtras().keySet()) {
                out.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // logsShown carries over between calls, so only lines logged since the last print are
        // looked at.
        for (; logsShown < logs.size(); logsShown++) {
            // Only log lines whose tag ends in StandIn are printed; other framework logs are left
            // out.
            if (logs.get(logsShown).tag.endsWith("StandIn")) {
                out.append("\nlog ").append(logs.get(logsShown).tag).append(": ").append(logs.get(logsShown).msg);
            }
        }
        System.out.println(out);
    }
}
