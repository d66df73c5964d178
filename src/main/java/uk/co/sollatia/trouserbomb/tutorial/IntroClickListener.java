/*
 * Click handler for the intro showcase button: it disables the button against repeat clicks, hides
 * the showcase and opens the bomb toggle step on the same activity.
 */
package uk.co.sollatia.trouserbomb.tutorial;

import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;

class IntroClickListener implements View.OnClickListener {
    final BombIntroTutorial owner;
    final ShowcaseView showcase;

    IntroClickListener(BombIntroTutorial owner, ShowcaseView showcase) {
        this.owner = owner;
        this.showcase = showcase;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        showcase.hide();
        new BombToggleTutorial(owner.activity).show();
    }
}
