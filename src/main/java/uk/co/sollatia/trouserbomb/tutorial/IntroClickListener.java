package uk.co.sollatia.trouserbomb.tutorial;

import android.view.View;

import com.a.a.a.u;

/**
 * Moves from the intro step to the toggle step.
 */
class IntroClickListener implements View.OnClickListener {
    final BombIntroTutorial owner;
    final u showcase;

    IntroClickListener(BombIntroTutorial owner, u showcase) {
        this.owner = owner;
        this.showcase = showcase;
    }

    @Override
    public void onClick(View view) {
        // Disabled first so a second tap cannot open the next step twice.
        view.setEnabled(false);
        showcase.c();
        new BombToggleTutorial(owner.activity).show();
    }
}
