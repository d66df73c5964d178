package uk.co.sollatia.trouserbomb.tutorials;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import uk.co.sollatia.trouserbomb.activities.TrouserBombActivity;
import uk.co.sollatia.trouserbomb.audio.SoundPlayer;
import uk.co.sollatia.trouserbomb.lite.R;

/**
 * The abstract superclass of all animation steps within the tutorial
 * sequence, providing access to the animatable components of the tutorial
 * screen and to the sound playback implementation.
 */
public abstract class AnimationStep {

    /**
     * The parent activity.
     */
    protected final TrouserBombActivity activity;

    /**
     * The SoundPlayer.
     */
    protected final SoundPlayer sound;

    /**
     * The trouser image.
     */
    protected final ImageView trouserImage;

    /**
     * The bomb image.
     */
    protected final ImageView bombImage;

    /**
     * The toggle button.
     */
    protected final ToggleButton toggleButton;

    /**
     * The countdown text view.
     */
    protected final TextView countdownText;

    /**
     * Initialises the subclass instance by supplying a reference
     * to the parent activity and retrieving references to its
     * child views.
     *
     * @param activity the parent activity
     */
    protected AnimationStep(TrouserBombActivity activity) {
        this.activity = activity;
        // A new SoundPlayer is created for every step, so each step in a chain holds its own
        // player bound to the activity.
        this.sound = new SoundPlayer(activity);
        // Views are looked up once, when the step is built. The activity's content view must
        // already contain these ids, or findViewById returns null and later calls on the view
        // fail.
        this.trouserImage = (ImageView) activity.findViewById(R.id.imgViewTrousers);
        this.bombImage = (ImageView) activity.findViewById(R.id.imgViewBomb);
        this.toggleButton = (ToggleButton) activity.findViewById(R.id.toggleButtonBomb);
        this.countdownText = (TextView) activity.findViewById(R.id.textViewCountdown);
    }

    /**
     * Play the animation step.
     */
    public abstract void play();

}
