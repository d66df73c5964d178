/*
 * Second tutorial step. It showcases the bomb toggle, and its button runs
 * ToggleTutorialClickListener, which refreshes the bomb fragment, hides this showcase and shows
 * RipperTutorial.
 */
package uk.co.sollatia.trouserbomb.tutorial;

import android.app.Activity;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import uk.co.sollatia.trouserbomb.bomb.Refreshable;
import uk.co.sollatia.trouserbomb.lite.R;

public class BombToggleTutorial extends TutorialStep implements OnShowcaseEventListener {

    public BombToggleTutorial(Activity activity) {
        super(activity);
    }

    /**
     * Finds the fragment with id fragmentBomb and casts it to Refreshable, so that fragment must
     * exist in the activity layout and implement the interface, as BombFragment does.
     */
    final Refreshable getBombFragment() {
        return (Refreshable) activity.getFragmentManager().findFragmentById(R.id.fragmentBomb);
    }

    @Override
    public void show() {
        // Unlike the intro step, no content title is set, and the builder's default parent is
        // kept.
        ShowcaseView s = new ShowcaseView.Builder(activity)
                .setTarget(new ViewTarget(bombToggle))
                .setContentText(activity.getString(R.string.tutorial_bomb_toggle_on_text))
                .setShowcaseEventListener(this)
                .setStyle(showcaseTheme)
                .build();
        s.setButtonText(activity.getString(R.string.tutorial_button_text_continue));
    }

    @Override
    public void onShowcaseViewShow(ShowcaseView showcase) {
        ToggleTutorialClickListener listener = new ToggleTutorialClickListener(this, showcase);
        showcase.overrideButtonClick(listener);
    }

    /**
     * Left empty; only onShowcaseViewShow needs handling.
     */
    @Override
    public void onShowcaseViewHide(ShowcaseView showcase) {}

    @Override
    public void onShowcaseViewDidHide(ShowcaseView showcase) {}
}
