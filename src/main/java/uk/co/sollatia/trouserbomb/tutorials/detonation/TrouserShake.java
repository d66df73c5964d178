package uk.co.sollatia.trouserbomb.tutorials.detonation;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.tutorials.AnimationStep;

/**
 * An implementation of AnimationStep that animates the
 * trousers shaking.
 */
public class TrouserShake extends AnimationStep {

    /**
     * Initialises the subclass instance by supplying a reference
     * to the parent activity.
     *
     * @param activity the parent activity
     */
    public TrouserShake(TrouserBombActivity activity) {
        super(activity);
    }

    /**
     * No listener is attached, so nothing chains from this step and no sound plays. The animation
     * runs on the trouser image only.
     */
    @Override
    public void play() {
        // Create the animation instance
        Animation trouserShake = AnimationUtils.loadAnimation(activity,
                R.anim.trouser_shake);
        // Start the animation
        trouserImage.setAnimation(trouserShake);
        trouserShake.start();
    }

}
