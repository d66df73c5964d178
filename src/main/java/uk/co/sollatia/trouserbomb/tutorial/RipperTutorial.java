/*
 * Final tutorial step: it showcases the random ripper button with an exit label, and its click
 * handler hides the showcase and resets the bomb toggle and animations through resetBomb.
 */
package uk.co.sollatia.trouserbomb.tutorial;

import android.app.Activity;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import uk.co.sollatia.trouserbomb.lite.R;

/**
 * Last step. It does not implement OnShowcaseEventListener, so show() attaches its listener
 * directly.
 */
public class RipperTutorial extends TutorialStep {

    public RipperTutorial(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        ShowcaseView s = new ShowcaseView.Builder(activity)
                .setTarget(new ViewTarget(ripperButton))
                .setContentTitle(activity.getString(R.string.tutorial_random_ripper_title))
                .setContentText(activity.getString(R.string.tutorial_random_ripper_text))
                .setStyle(showcaseTheme)
                .build();
        s.setButtonText(activity.getString(R.string.tutorial_button_text_exit));
        // The handler needs the built view s so that it can hide it, so it is created only after
        // build().
        RipperTutorialClickListener listener = new RipperTutorialClickListener(this, s);
        s.overrideButtonClick(listener);
    }
}
