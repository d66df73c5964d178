package uk.co.sollatia.trouserbomb.tutorial;

import android.app.Activity;

import com.a.a.a.a.n;
import com.a.a.a.u;
import com.a.a.a.z;

import uk.co.sollatia.trouserbomb.lite.R;

/**
 * Last step. It does not implement i, so show() attaches its listener directly.
 */
public class RipperTutorial extends TutorialStep {

    public RipperTutorial(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        u s = new z(activity)
                .a(new n(ripperButton))
                .a(activity.getString(R.string.tutorial_random_ripper_title))
                .b(activity.getString(R.string.tutorial_random_ripper_text))
                .a(showcaseTheme)
                .a();
        // Exit text, because no further step follows.
        s.setButtonText(activity.getString(R.string.tutorial_button_text_exit));
        RipperTutorialClickListener listener = new RipperTutorialClickListener(this, s);
        s.a(listener);
    }
}
