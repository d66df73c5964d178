package uk.co.sollatia.trouserbomb.tutorials.detonation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.tutorials.AnimationStep;

/**
 * An implementation of AnimationStep that animates the toggle
 * button shrinking in place and hides it upon completion.
 */
public class ToggleShrink extends AnimationStep implements
		Animation.AnimationListener {


    /**
     * Initialises the subclass instance by supplying a reference
     * to the parent activity.
     *
     * @param activity the parent activity
     */
    public ToggleShrink(TrouserBombActivity activity) {
        super(activity);
    }

    @Override
    public void play() {
        // Create the animation instance and set
        // this class as its listener
        Animation toggleShrinkRotate = AnimationUtils.loadAnimation(activity,
                R.anim.toggle_shrink_rotate);
        // The listener drives the disable at start and the hide and re-enable at end. Without it,
        // the button stays visible and enabled throughout.
        toggleShrinkRotate.setAnimationListener(this);
        // Start the animation
        toggleButton.setAnimation(toggleShrinkRotate);
        toggleShrinkRotate.start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hide the toggle button and re-enable it
        toggleButton.setVisibility(View.INVISIBLE);
        // The button is re-enabled only after it has been hidden, so it is ready again the next
        // time it is shown.
        toggleButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    /**
     * Disabling here blocks presses for the whole length of the shrink.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // Disable the toggle button
        toggleButton.setEnabled(false);
    }


}
