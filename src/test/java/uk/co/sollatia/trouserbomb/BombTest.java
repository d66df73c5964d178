/*
 * Tests arming, the countdown, shakes, disarming, pausing and random sounds against a fresh app
 * for each test, driven through Start. Before each test the host launches the main screen with an
 * accelerometer and drains its startup sounds, so each test counts only the sounds its own actions
 * cause. Checks read view state, the text history of views, drained sound names, logs from the ad
 * classes, and whether the activity's shake detector is listening.
 */
package uk.co.sollatia.trouserbomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.audio.RandomSoundPicker;
import uk.co.sollatia.trouserbomb.lite.R;

/** J5 arm, J6 shake, J7 disarm, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BombTest {
    /**
     * The only sound names a shake or Random Ripper tap may play.
     */
    static final List<String> FARTS = Arrays.asList("fart_1", "fart_2", "fart_3", "fart_4",
            "fart_5", "fart_6", "fart_7", "fart_8", "fart_9");
    final Start host = new Start();
    TrouserBombActivity activity;
    ToggleButton bomb;

    @Before
    public void start() {
        host.phone(true, true);
        host.launch(false);
        activity = (TrouserBombActivity) host.screen;
        bomb = activity.findViewById(R.id.toggleButtonBomb);
        // Drains startup sounds, so the first sounds() call in a test returns only sounds caused
        // after setup.
        host.sounds();
    }

    /** Records each text that a view shows. */
    static List<String> texts(TextView view) {
        // Texts are recorded from the first change after the watcher is added; the view's text at
        // that moment is not in the list.
        List<String> texts = Collections.synchronizedList(new ArrayList<>());
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        return texts;
    }

    /**
     * Taps the toggle, waits out the countdown and blast (6.5 s), then drains their sounds so a
     * test sees only what follows.
     */
    void arm() {
        host.act("tap:toggleButtonBomb");
        host.waitFor(6500);
        host.sounds();
    }

    @Test
    public void armingCountsDownThenBlastsAndListensForShakes() {
        List<String> countdown = texts(activity.findViewById(R.id.textViewCountdown));
        List<String> toggle = texts(bomb);

        host.act("tap:toggleButtonBomb");
        // Right after the tap, Random Ripper and the tutorial menu item are disabled and the
        // toggle is hidden until the countdown ends.
        assertFalse(activity.findViewById(R.id.buttonRandomRipper).isEnabled());
        assertFalse(host.menu().findItem(R.id.menuItemLaunchTutorial).isEnabled());
        assertFalse(bomb.isShown());
        host.waitFor(6500);

        // The countdown label goes 4 to 0 and is then reset to 5; the beeps match those five
        // steps, followed by the blast.
        assertEquals(Arrays.asList("4", "3", "2", "1", "0", "5"), countdown);
        assertEquals(Arrays.asList("_countdown_beep", "_countdown_beep", "_countdown_beep",
                "_countdown_beep", "_countdown_beep", "_bomb_blast"), host.sounds());
        assertEquals(Arrays.asList("Armed", "Boom!", "Deactivate"), toggle);
        assertFalse(activity.findViewById(R.id.textViewCountdown).isShown());
        assertTrue(bomb.isShown() && bomb.isEnabled() && bomb.isChecked());
        assertTrue(activity.getShakeDetector().isListening());
    }

    @Test
    public void shakeWhileArmedPlaysOneFartAndShakesTrousersUnlessTooWeak() {
        arm();
        ShadowView trousers = shadowOf((View) activity.findViewById(R.id.imgViewTrousers));
        int animations = trousers.getAnimations().size();

        // Each act waits at least 50 ms, so the single fart must be played by the time sounds() is
        // read.
        host.act("shake:9,5,0");
        List<String> sounds = host.sounds();
        assertEquals(1, sounds.size());
        assertTrue(FARTS.contains(sounds.get(0)));
        assertEquals(animations + 1, trousers.getAnimations().size());
        assertTrue(activity.getShakeDetector().isListening());

        // A second strong shake plays again; the readings 5,5,0 and 6,-6,0 are below the default
        // sensitivity and play nothing.
        host.act("shake:9,5,0");
        assertEquals(1, host.sounds().size());
        host.act("shake:5,5,0");
        host.act("shake:6,-6,0");
        assertEquals(Arrays.asList(), host.sounds());
    }

    @Test
    public void disarmingShowsInterstitialRestoresButtonsAndStopsListening() {
        arm();
        host.act("tap:toggleButtonBomb");

        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("AdsStandIn");
        // The last two ad log lines show that disarming shows the interstitial, which closes at
        // once, and then requests a new one.
        assertEquals("interstitial shown and closed", ads.get(ads.size() - 2).msg);
        assertTrue(ads.get(ads.size() - 1).msg.startsWith("interstitial requested"));
        assertTrue(activity.findViewById(R.id.buttonRandomRipper).isEnabled());
        assertTrue(host.menu().findItem(R.id.menuItemLaunchTutorial).isEnabled());
        assertFalse(activity.findViewById(R.id.textViewCountdown).isShown());
        assertEquals(Arrays.asList("_deactivate_toggle"), host.sounds());
        assertFalse(activity.getShakeDetector().isListening());
        host.act("shake:9,5,0");
        assertEquals(Arrays.asList(), host.sounds());
    }

    @Test
    public void pauseDuringCountdownStopsItWithoutBlast() {
        // Pausing one second into the countdown must cancel it, so the blast never plays even
        // after more than the full countdown time.
        host.act("tap:toggleButtonBomb");
        host.waitFor(1000);
        host.act("pause");
        host.act("resume");
        host.waitFor(6000);

        assertFalse(bomb.isChecked());
        assertFalse(host.sounds().contains("_bomb_blast"));
        assertFalse(activity.getShakeDetector().isListening());
    }

    @Test
    public void aReadingEqualToTheThresholdIsNoShake() {
        // Starts listening directly, without arming, to test the detector's threshold on its own.
        // Per the test name, 5.5,5.5 lies exactly on the threshold and counts as no shake, while
        // 5.5,5.6 is over it.
        activity.getShakeDetector().startListening();
        host.act("shake:5.5,5.5,0");
        assertEquals(Arrays.asList(), host.sounds());
        host.act("shake:5.5,5.6,0");
        assertEquals(1, host.sounds().size());
    }

    @Test
    public void randomSoundIsAlwaysOneOfTheNineFarts() {
        Set<String> names = new HashSet<>();
        // Needs every one of the nine names to appear in 300 picks, and no other name.
        for (int i = 0; i < 300; i++) {
            names.add(new RandomSoundPicker().pickRandomName());
        }
        assertEquals(new HashSet<>(FARTS), names);

        for (int i = 0; i < 20; i++) {
            host.act("tap:buttonRandomRipper");
        }
        List<String> sounds = host.sounds();
        assertEquals(20, sounds.size());
        assertTrue(FARTS.containsAll(sounds));
    }
}
