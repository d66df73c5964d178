package uk.co.sollatia.trouserbomb.tutorials.detonation;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.tutorials.AnimationStep;

/**
 * An implementation of AnimationStep that animates the toggle
 * button throbbing.
 */
public class ToggleThrob extends AnimationStep {

	/**
	 * Initialises the subclass instance by supplying a reference
	 * to the parent activity.
	 * 
	 * @param activity the parent activity
	 */
	public ToggleThrob(TrouserBombActivity activity) {
		super(activity);
	}

	/**
	 * No listener is attached, so nothing chains from this step. The throb runs as defined by the
	 * toggle_throb resource.
	 */
	@Override
	public void play() {
		// Create the animation instance
		Animation toggleThrob = AnimationUtils.loadAnimation(activity, 
				R.anim.toggle_throb);
		// Start the animation
		toggleButton.setAnimation(toggleThrob);
		toggleThrob.start();
	}


}
