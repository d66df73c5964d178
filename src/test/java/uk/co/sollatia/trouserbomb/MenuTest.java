/*
 * Tests the Random Ripper button, the sensitivity dialog with its stored setting, and the Go Pro
 * link, each from a fresh launch through Start. The two Go Pro tests set up the phone with and
 * without a store app to check both targets of the link.
 */
package uk.co.sollatia.trouserbomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import uk.co.sollatia.trouserbomb.lite.R;

/** J8 Random Ripper, J9 sensitivity, J10 Go Pro. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    final Start host = new Start();

    /**
     * Opens the sensitivity dialog from the menu and returns its bar's position, leaving the
     * dialog open for seek and dialog actions.
     */
    int dialogSensitivity() {
        host.act("menu:menuItemAdjustSensitivity");
        return ((SeekBar) host.dialog().findViewById(R.id.seekBarSensitivity)).getProgress();
    }

    @Test
    public void randomRipperPlaysAFartPerTapUnlessArmed() {
        host.phone(true, true);
        host.launch(false);
        for (int tap = 0; tap < 3; tap++) {
            host.act("tap:buttonRandomRipper");
            List<String> sounds = host.sounds();
            assertEquals(1, sounds.size());
            assertTrue(BombTest.FARTS.contains(sounds.get(0)));
        }

        host.act("tap:toggleButtonBomb");
        // While the countdown runs, a tap plays no fart; the only new sound is the first countdown
        // beep.
        host.act("tap:buttonRandomRipper");
        assertEquals(Arrays.asList("_countdown_beep"), host.sounds());
    }

    @Test
    public void sensitivitySetsTheThresholdAndIsStored() {
        host.phone(true, true);
        host.launch(false);
        assertEquals(7, dialogSensitivity());
        // Raising the sensitivity to 12 means 9,5,0 no longer counts as a shake, while 12,10,0
        // does. After a restart the dialog still shows 12.
        host.act("seek:12");
        host.act("dialog");

        host.act("tap:toggleButtonBomb");
        host.waitFor(6500);
        host.sounds();
        host.act("shake:9,5,0");
        assertEquals(Arrays.asList(), host.sounds());
        host.act("shake:12,10,0");
        assertEquals(1, host.sounds().size());

        host.act("restart");
        assertEquals(12, dialogSensitivity());
    }

    String goPro() {
        host.act("menu:menuItemGoPro");
        // Reads the intent the menu pick started; with checkActivities on, it only gets here if
        // some registered handler answers it.
        Intent store = shadowOf(host.screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        return store.getDataString();
    }

    @Test
    public void goProOpensTheStoreApp() {
        host.phone(true, true);
        host.launch(false);
        assertEquals("market://details?id=uk.co.sollatia.trouserbomb.pro", goPro());
    }

    @Test
    public void goProOpensTheWebPageWithoutStoreApp() {
        host.phone(true, false);
        host.launch(false);
        // With no market handler registered, the app sends the store's https web page instead.
        assertEquals("https://play.google.com/store/apps/details?id=uk.co.sollatia.trouserbomb.pro", goPro());
    }
}
