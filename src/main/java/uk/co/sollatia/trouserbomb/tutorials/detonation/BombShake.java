package uk.co.sollatia.trouserbomb.tutorials.detonation;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.tutorials.AnimationStep;

/**
 * An implementation of AnimationStep that animates the
 * bomb shaking.
 */
public class BombShake extends AnimationStep {


    /**
     * Initialises the subclass instance by supplying a reference
     * to the parent activity.
     *
     * @param activity the parent activity
     */
	public BombShake(TrouserBombActivity activity) {
		super(activity);
	}

    /**
     * No listener is attached, so nothing chains from this step and no sound plays. It ends on its
     * own.
     */
    @Override
    public void play() {
        // Create the animation instance
        Animation bombShake = AnimationUtils.loadAnimation(activity,
                R.anim.bomb_shake);
        // Start the animation
        bombImage.setAnimation(bombShake);
        // The animation runs on the bomb image only.
        bombShake.start();
    }

}
