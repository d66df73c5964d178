/*
 * Moves the tutorial from the toggle step to the ripper step.
 */
package uk.co.sollatia.trouserbomb.tutorial;

import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;

import uk.co.sollatia.trouserbomb.bomb.Refreshable;

class ToggleTutorialClickListener implements View.OnClickListener {
    final BombToggleTutorial owner;
    final ShowcaseView showcase;

    ToggleTutorialClickListener(BombToggleTutorial owner, ShowcaseView showcase) {
        this.owner = owner;
        this.showcase = showcase;
    }

    @Override
    public void onClick(View view) {
        Refreshable bomb = owner.getBombFragment();
        // When the fragment is BombFragment, refreshing cancels any countdown started during this
        // step and unchecks the toggle before the next showcase appears.
        bomb.refresh();
        view.setEnabled(false);
        showcase.hide();
        new RipperTutorial(owner.activity).show();
    }
}
