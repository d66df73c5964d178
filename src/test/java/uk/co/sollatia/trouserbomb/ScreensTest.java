/*
 * Tests the load screen handover, the main screen's first setup and sounds, and the warning shown
 * on a phone without an accelerometer. Each test launches through Start and then checks views, the
 * intent the load screen started, logged ad and analytics calls, drained sounds, or the open
 * dialog.
 */
package uk.co.sollatia.trouserbomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.lite.R;

/** J1 load screen, J2 main screen, J11 no accelerometer. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    final Start host = new Start();

    /**
     * Joins all log entries for a tag into one string, so a test can check for a phrase anywhere
     * in it.
     */
    String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    @Test
    public void loadScreenStartsMainScreenWithStoredSettingsOrDefaults() {
        host.phone(true, true);
        host.launch(false);

        // launch() keeps the load screen's controller after destroying it, so its views and
        // started intents can still be checked.
        assertEquals(View.VISIBLE, host.load.get().findViewById(R.id.progressBar).getVisibility());
        assertTrue(host.load.get().isFinishing());
        // The intent is still here because launch(false) only peeked at it.
        Intent next = shadowOf(host.load.get()).getNextStartedActivity();
        assertEquals(TrouserBombActivity.class.getName(), next.getComponent().getClassName());
        // On a fresh install the load screen passes tutorial status true and sensitivity 7.0 as
        // defaults.
        assertTrue(next.getBooleanExtra(host.app.getString(R.string.prefs_key_tutorial_status), false));
        assertEquals(7.0f, next.getFloatExtra(host.app.getString(R.string.prefs_key_sensitivity), 0), 0);
        assertTrue(logs("AnalyticsStandIn").contains("ga_trackingId=UA-00000000-0"));
    }

    @Test
    public void mainScreenSetsUpAndPlaysItsSoundsOnlyWithoutTutorial() {
        host.phone(true, true);
        host.launch(false);

        for (int id : new int[] {R.id.imgViewTrousers, R.id.imgViewBomb, R.id.toggleButtonBomb}) {
            assertTrue(host.screen.findViewById(id).isShown());
        }
        // On first start the tutorial is showing and no startup sounds play.
        assertEquals(Arrays.asList(), host.sounds());
        assertTrue(logs("AdsStandIn").contains("banner ad requested"));
        assertTrue(logs("AdsStandIn").contains("interstitial requested"));

        host.act("restart");
        Intent next = shadowOf(host.load.get()).getNextStartedActivity();
        // After a restart the tutorial counts as seen, and the main screen plays its startup
        // sounds: two swooshes, then the clang.
        assertFalse(next.getBooleanExtra(host.app.getString(R.string.prefs_key_tutorial_status), true));
        assertEquals(Arrays.asList("_swoosh", "_swoosh", "_bomb_clang"), host.sounds());
    }

    @Test
    public void phoneWithoutAccelerometerWarnsAndKeepsBombDisabled() {
        host.phone(false, true);
        host.launch(false);

        // The warning dialog opens during launch, so it is already showing when the test starts.
        AlertDialog dialog = host.dialog();
        assertEquals(host.app.getString(R.string.dialog_info_title_text), shadowOf(dialog).getTitle());
        assertEquals(host.app.getString(R.string.dialog_info_warning_text), shadowOf(dialog).getMessage());
        assertEquals(host.app.getString(R.string.dialog_info_button_text),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        ToggleButton bomb = host.screen.findViewById(R.id.toggleButtonBomb);
        assertFalse(bomb.isEnabled());

        host.act("dialog");
        // The toggle is disabled, so this tap is skipped and only reported; the bomb stays
        // unchecked.
        host.act("tap:toggleButtonBomb");
        assertFalse(bomb.isEnabled());
        assertFalse(bomb.isChecked());
    }
}
