package uk.co.sollatia.trouserbomb.tutorials.setup;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.tutorials.AnimationStep;

/**
 * An implementation of AnimationStep that animates the
 * trousers sliding into place and chains the next animation
 * step upon completion.
 */
public class TrouserSlideIn extends AnimationStep implements
        Animation.AnimationListener {

    /**
     * Initialises the subclass instance by supplying a reference
     * to the parent activity.
     *
     * @param activity the parent activity
     */
    public TrouserSlideIn(TrouserBombActivity activity) {
        super(activity);
    }

    @Override
    public void play() {
        // Create the animation instance and set
        // this class as the listener
        Animation trouserSlideIn = AnimationUtils.loadAnimation(activity,
                R.anim.trouser_slide_left);
        // The listener must be set before start(). Without it, neither the start sound nor the
        // chain to BombSlideDown runs.
        trouserSlideIn.setAnimationListener(this);
        // Start the animation
        trouserImage.setAnimation(trouserSlideIn);
        trouserSlideIn.start();
    }

    /**
     * Chaining from the end callback means the bomb only drops once the trousers have finished
     * sliding in.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    	// Play the next animation step
    	new BombSlideDown(activity).play();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
    	// Play the animation sound
        if (!activity.isTutorialActive()) {
            // The swoosh plays only while the tutorial is not active. During the tutorial the
            // slide is silent.
            sound.playSound(R.raw._swoosh);
        }
    }

}
