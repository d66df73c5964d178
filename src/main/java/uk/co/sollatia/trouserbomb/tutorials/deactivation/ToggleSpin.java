package uk.co.sollatia.trouserbomb.tutorials.deactivation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.tutorials.AnimationStep;

/**
 * An implementation of AnimationStep that animates the toggle
 * button spinning.
 */
public class ToggleSpin extends AnimationStep implements
        Animation.AnimationListener {


    /**
     * Initialises the subclass instance by supplying a reference
     * to the parent activity.
     *
     * @param activity the parent activity
     */
    public ToggleSpin(TrouserBombActivity activity) {
        super(activity);
    }

    @Override
    public void play() {
        // Create the animation instance and set
        // this class as its listener
        Animation toggleSpinAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.toggle_spin);
        // The listener must be set before start(). Without it, the sound does not play and the
        // button is never shown or enabled.
        toggleSpinAnimation.setAnimationListener(this);
        // Start the animation
        toggleButton.setAnimation(toggleSpinAnimation);
        toggleSpinAnimation.start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Show the toggle button and enable it
        toggleButton.setVisibility(View.VISIBLE);
        // The button is shown and enabled only after the spin ends, so it cannot be pressed
        // mid-spin.
        toggleButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        // Play the animation sound
        if (activity.isSoundEnabled()) {
            // The sound depends on the sound setting, not on the tutorial flag.
            sound.playSound(R.raw._deactivate_toggle);
        }
    }


}
