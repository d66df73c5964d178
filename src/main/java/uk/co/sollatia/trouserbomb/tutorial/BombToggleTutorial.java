package uk.co.sollatia.trouserbomb.tutorial;

import android.app.Activity;

import com.a.a.a.a.n;
import com.a.a.a.i;
import com.a.a.a.u;
import com.a.a.a.z;

import uk.co.sollatia.trouserbomb.bomb.Refreshable;
import uk.co.sollatia.trouserbomb.lite.R;

/**
 * Second tutorial step, aimed at the bomb toggle. Its listener leads on to RipperTutorial.
 */
public class BombToggleTutorial extends TutorialStep implements i {

    public BombToggleTutorial(Activity activity) {
        super(activity);
    }

    /**
     * The fragment with id fragmentBomb must implement Refreshable, or this cast throws.
     */
    final Refreshable getBombFragment() {
        return (Refreshable) activity.getFragmentManager().findFragmentById(R.id.fragmentBomb);
    }

    @Override
    public void show() {
        u s = new z(activity)
                .a(new n(bombToggle))
                .b(activity.getString(R.string.tutorial_bomb_toggle_on_text))
                .a(this)
                .a(showcaseTheme)
                .a();
        s.setButtonText(activity.getString(R.string.tutorial_button_text_continue));
    }

    /**
     * A new listener for each call, bound to the showcase passed in.
     */
    @Override
    public void c(u showcase) {
        ToggleTutorialClickListener listener = new ToggleTutorialClickListener(this, showcase);
        showcase.a(listener);
    }

    /**
     * Left empty; only c needs handling.
     */
    @Override
    public void a(u showcase) {}

    @Override
    public void b(u showcase) {}
}
