package uk.co.sollatia.trouserbomb.tutorials.setup;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.tutorials.AnimationStep;

/**
 * An implementation of AnimationStep that animates the toggle
 * button growing in place and notifies the activity that the
 * sequence has finished upon completion.
 */
public class ToggleGrow extends AnimationStep implements
		Animation.AnimationListener {


    /**
     * Initialises the subclass instance by supplying a reference
     * to the parent activity.
     *
     * @param activity the parent activity
     */
	public ToggleGrow(TrouserBombActivity activity) {
		super(activity);
	}

    @Override
    public void play() {
        // Reveal the bomb image and create
        // the animation instance, setting this
        // class as its listener
        bombImage.setVisibility(View.VISIBLE);
        // The bomb is shown before the toggle animation starts, so it stays visible while the
        // button grows.
        Animation toggleGrowRotate = AnimationUtils.loadAnimation(activity,
                R.anim.toggle_grow_rotate);
        // The listener must be set before start(). Without it, the clang, the reveal and the
        // finish notice are all lost.
        toggleGrowRotate.setAnimationListener(this);
        // Start the animation
        toggleButton.setAnimation(toggleGrowRotate);
        toggleGrowRotate.start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reveal the toggle button and raise the
        // tutorial sequence end notification
        toggleButton.setVisibility(View.VISIBLE);
        // This is the last step of the setup chain. The button becomes visible and the sequence is
        // reported finished only after the grow has ended.
        activity.onSequenceFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
    	// Play the animation sound
        if (!activity.isTutorialActive()) {
            // The clang plays only while the tutorial is not active.
            sound.playSound(R.raw._bomb_clang);
        }
    }



}
