package uk.co.sollatia.trouserbomb.tutorial;

import android.view.View;

import com.a.a.a.u;

class RipperTutorialClickListener implements View.OnClickListener {
    final RipperTutorial owner;
    final u showcase;

    RipperTutorialClickListener(RipperTutorial owner, u showcase) {
        this.owner = owner;
        this.showcase = showcase;
    }

    @Override
    public void onClick(View view) {
        // Ends the chain; resetBomb leaves the toggle unchecked.
        view.setEnabled(false);
        showcase.c();
        owner.resetBomb();
    }
}
