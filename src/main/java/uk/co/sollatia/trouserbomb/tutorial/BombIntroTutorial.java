/*
 * First tutorial step. It showcases the action bar home button with intro text and, once the
 * showcase appears, replaces its button click with an IntroClickListener, which hides the showcase
 * and shows BombToggleTutorial.
 */
package uk.co.sollatia.trouserbomb.tutorial;

import android.app.Activity;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionViewTarget;

import uk.co.sollatia.trouserbomb.lite.R;

public class BombIntroTutorial extends TutorialStep implements OnShowcaseEventListener {

    public BombIntroTutorial(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        // The showcase is parented to the decor view and uses the shared showcaseTheme style.
        ShowcaseView s = new ShowcaseView.Builder(activity)
                .setTarget(new ActionViewTarget(activity, ActionViewTarget.Type.HOME))
                .setContentTitle(activity.getString(R.string.tutorial_start_title))
                .setContentText(activity.getString(R.string.tutorial_start_text))
                .setShowcaseEventListener(this)
                .setStyle(showcaseTheme)
                .useDecorViewAsParent()
                .build();
        s.setButtonText(activity.getString(R.string.tutorial_button_text_continue));
    }

    @Override
    public void onShowcaseViewShow(ShowcaseView showcase) {
        // The step is registered as the showcase event listener in show(), so this runs when the
        // showcase appears and installs a new click handler.
        showcase.overrideButtonClick(new IntroClickListener(this, showcase));
    }

    /**
     * Left empty; only onShowcaseViewShow needs handling.
     */
    @Override
    public void onShowcaseViewHide(ShowcaseView showcase) {}

    @Override
    public void onShowcaseViewDidHide(ShowcaseView showcase) {}
}
