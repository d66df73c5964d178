/*
 * Tests the three-step tutorial overlay: on first start it shows once, and from the menu it shows
 * again. Each step's texts are read as Start's describe() prints them and compared with the app's
 * strings. Arming at the toggle step must not leave the bomb checked.
 */
package uk.co.sollatia.trouserbomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.sollatia.trouserbomb.lite.R;

/** J3 first-run tutorial, J4 tutorial from the menu. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    final Start host = new Start();

    @Before
    public void start() {
        // A fresh phone is a first start, so the tutorial overlay is already showing after launch.
        host.phone(true, true);
        host.launch(false);
    }

    /** The overlay's texts as the start command shows them, once its showcase point is seen to lie on it. */
    String overlayTexts() {
        ShowcaseView overlay = host.overlay();
        // The check fails if the showcase point lies outside the overlay, and the message gives
        // the point and the overlay size.
        assertTrue(overlay.getShowcaseX() + "," + overlay.getShowcaseY() + " outside "
                + overlay.getWidth() + "x" + overlay.getHeight(),
                overlay.getShowcaseX() >= 0 && overlay.getShowcaseX() < overlay.getWidth()
                && overlay.getShowcaseY() >= 0 && overlay.getShowcaseY() < overlay.getHeight());
        StringBuilder shown = new StringBuilder();
        // The overlay is the root, so its drawn title and details come first, followed by its
        // button's text on a new line.
        host.describe(overlay, shown);
        return shown.toString();
    }

    String texts(int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Builds the same format describe() uses for texts that are not the app's own views: a
            // new line, two spaces and the quoted text.
            texts.append("\n  \"").append(host.app.getString(id)).append('"');
        }
        return texts.toString();
    }

    /** Goes through the three steps, arming the bomb at the toggle step. */
    void playTutorial() {
        assertEquals(texts(R.string.tutorial_start_title, R.string.tutorial_start_text,
                R.string.tutorial_button_text_continue), overlayTexts());
        host.act("overlay");
        assertEquals(texts(R.string.tutorial_bomb_toggle_on_text,
                R.string.tutorial_button_text_continue), overlayTexts());
        // Taps the real toggle during the toggle step; the bomb must be unchecked once the step is
        // left.
        host.act("tap:toggleButtonBomb");
        host.act("overlay");
        ToggleButton bomb = host.screen.findViewById(R.id.toggleButtonBomb);
        assertFalse(bomb.isChecked());
        assertEquals(texts(R.string.tutorial_random_ripper_title, R.string.tutorial_random_ripper_text,
                R.string.tutorial_button_text_exit), overlayTexts());
        host.act("overlay");
        // After the exit button, no overlay is showing anywhere in the window.
        assertNull(host.overlay());
        assertFalse(bomb.isChecked());
    }

    @Test
    public void firstStartShowsTheTutorialOnce() {
        playTutorial();
        host.act("restart");
        assertNull(host.overlay());
    }

    @Test
    public void menuShowsTheTutorialAgain() {
        // Restarting first marks the tutorial as seen, so the menu item is what brings it back.
        host.act("restart");
        host.act("menu:menuItemLaunchTutorial");
        playTutorial();
    }
}
