package uk.co.sollatia.trouserbomb.tutorial;

import android.app.Activity;

import com.a.a.a.a.c;
import com.a.a.a.a.e;
import com.a.a.a.i;
import com.a.a.a.u;
import com.a.a.a.z;

import uk.co.sollatia.trouserbomb.lite.R;

/**
 * First tutorial step. Its listener leads on to BombToggleTutorial.
 */
public class BombIntroTutorial extends TutorialStep implements i {

    public BombIntroTutorial(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        u s = new z(activity)
                .a(new c(activity, e.HOME))
                .a(activity.getString(R.string.tutorial_start_title))
                .b(activity.getString(R.string.tutorial_start_text))
                .a(this)
                .a(showcaseTheme)
                .a();
        s.setButtonText(activity.getString(R.string.tutorial_button_text_continue));
    }

    /**
     * Attaches the click handler that advances the chain to the next step.
     */
    @Override
    public void c(u showcase) {
        showcase.a(new IntroClickListener(this, showcase));
    }

    /**
     * Left empty; only c needs handling.
     */
    @Override
    public void a(u showcase) {}

    @Override
    public void b(u showcase) {}
}
