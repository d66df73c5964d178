package uk.co.sollatia.trouserbomb.tutorials.detonation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.tutorials.AnimationStep;

/**
 * An implementation of AnimationStep that animates the toggle
 * button for the bomb blast. When complete, it resets the shake
 * detector and chains the next animation step.
 */
public class BombBlast extends AnimationStep implements
		Animation.AnimationListener {

    /**
     * Initialises the subclass instance by supplying a reference
     * to the parent activity.
     *
     * @param activity the parent activity
     */
	public BombBlast(TrouserBombActivity activity) {
		super(activity);
	}

    @Override
    public void play() {
        // Create the animation instance and set
        // this class as its listener
        Animation bombBlast = AnimationUtils.loadAnimation(activity,
                R.anim.bomb_blast);
        // The listener must be set before start(). Without it, the countdown reset, the button
        // relabelling and the chain to ToggleThrob never run.
        bombBlast.setAnimationListener(this);
        // Start the animation
        toggleButton.setAnimation(bombBlast);
        bombBlast.start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Enable the toggle button, reset its
        // text, and chain the next animation
        // step to make the toggle button throb
        toggleButton.setVisibility(View.VISIBLE);
        toggleButton.setEnabled(true);
        toggleButton.setText(R.string.toggle_button_deactivate_text);
        // The shake detector is re-armed only after the blast has ended, just before the throb
        // begins.
        activity.getShakeDetector().onLoadFinished();
        // This chains the next step. The throb starts only once the blast has ended.
        new ToggleThrob(activity).play();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    /**
     * From start to end of the blast, the countdown is hidden and the button is disabled with the
     * boom label. The end handler restores it with the deactivate label.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    	// Hide the countdown text view, reset its text
    	// and disable the toggle button
        countdownText.setVisibility(View.INVISIBLE);
        countdownText.setText(activity.getString(R.string.textview_countdown_text));
        toggleButton.setEnabled(false);
        toggleButton.setText(R.string.toggle_button_boom_text);
        // Play the animation sound
        if (activity.isSoundEnabled()) {
            // Unlike the setup steps, this sound depends on the sound setting rather than the
            // tutorial flag.
            sound.playSound(R.raw._bomb_blast);
        }
    }


}
