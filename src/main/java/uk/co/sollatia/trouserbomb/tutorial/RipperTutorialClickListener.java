/*
 * Ends the tutorial: on click it disables the button, hides the last showcase and resets the bomb
 * through TutorialStep.resetBomb, which unchecks the toggle.
 */
package uk.co.sollatia.trouserbomb.tutorial;

import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;

class RipperTutorialClickListener implements View.OnClickListener {
    final RipperTutorial owner;
    final ShowcaseView showcase;

    RipperTutorialClickListener(RipperTutorial owner, ShowcaseView showcase) {
        this.owner = owner;
        this.showcase = showcase;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        showcase.hide();
        owner.resetBomb();
    }
}
