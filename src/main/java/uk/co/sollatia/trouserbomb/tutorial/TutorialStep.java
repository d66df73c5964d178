/*
 * Base class for the tutorial steps. The constructor looks up the bomb image, the toggle and the
 * ripper button from the activity's current layout once, so a step must be built after those views
 * exist.
 */
package uk.co.sollatia.trouserbomb.tutorial;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import uk.co.sollatia.trouserbomb.lite.R;

public abstract class TutorialStep {
    final Activity activity;
    final ToggleButton bombToggle;
    final Button ripperButton;
    private final ImageView bombImage;
    /**
     * The field is static and reassigned by every constructor; subclasses pass it to setStyle.
     */
    static int showcaseTheme;

    TutorialStep(Activity activity) {
        this.activity = activity;
        bombImage = (ImageView) activity.findViewById(R.id.imgViewBomb);
        bombToggle = (ToggleButton) activity.findViewById(R.id.toggleButtonBomb);
        ripperButton = (Button) activity.findViewById(R.id.buttonRandomRipper);
        showcaseTheme = R.style.CustomShowcaseTheme;
    }

    public abstract void show();

    void resetBomb() {
        bombToggle.clearAnimation();
        bombImage.clearAnimation();
        bombToggle.setChecked(false);
    }
}
