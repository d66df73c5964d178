package uk.co.sollatia.trouserbomb.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import uk.co.sollatia.trouserbomb.bomb.prefs.BooleanCallback;
import uk.co.sollatia.trouserbomb.bomb.prefs.BooleanLoader;
import uk.co.sollatia.trouserbomb.bomb.prefs.SensitivityCallback;
import uk.co.sollatia.trouserbomb.bomb.prefs.SensitivityLoader;
import uk.co.sollatia.trouserbomb.lite.R;

/**
 * This class serves as the activity entry point. It displays a loading screen with a trouser that slides
 * in and then launches the TrouserBombActivity.
 */
public class LoadScreenActivity extends Activity implements Animation.AnimationListener,
        SensitivityCallback, BooleanCallback  {

    /**
     * Package-private so that LoadScreenLauncher can read both values when it runs.
     */
    boolean  tutorialEnabled;
    float sensitivity;

    private final Handler handler = new Handler();

    /**
     * Sets up Google Analytics for this app.
     */
    private void setUpAnalytics(){
        // Get the GoogleAnalytics singleton.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

        // Set the dispatch interval to 30 minutes (1800 secs).
        analytics.setLocalDispatchPeriod(1800);
        analytics.a(false);

        Tracker t = analytics.newTracker(R.xml.app_tracker);
        t.a(true);
        t.c(true);
        t.b(true);
    }

    private void loadTutorialStatus(){
        // The loads are chained: tutorial status, then sensitivity, then scheduleMainScreen. The
        // launcher therefore runs only after both fields are set.
        new BooleanLoader(this, this).execute(
                getString(R.string.prefs_file_name),
                getString(R.string.prefs_key_tutorial_status));
    }

    private void loadSensitivity(){
        new SensitivityLoader(this, this).execute(
                getString(R.string.prefs_file_name),
                getString(R.string.prefs_key_sensitivity)
        );
    }

    private void startSlideAnimation(){
        // Setup animation
        Animation anim = AnimationUtils.loadAnimation(
                this, R.anim.trouser_slide_left);

        // add listener to animation
        anim.setAnimationListener(this);

        // run animation
        ImageView iview = (ImageView) findViewById(R.id.imgViewBombLoad);
        iview.setAnimation(anim);
        anim.start();
    }

    private void scheduleMainScreen(){
        // The launch happens 2500 ms after the sensitivity load finishes, not after the animation.
        handler.postDelayed(new LoadScreenLauncher(this), 2500);
    }

    public void onTutorialStatusLoaded(Boolean result){
        // Unboxing: a null result throws NullPointerException.
        tutorialEnabled = result;
        loadSensitivity();
    }

    public void onSensitivityLoaded(Float sensitivity) {
        this.sensitivity = sensitivity;
        scheduleMainScreen();
    }

    @Override
    public void onBooleanLoaded(Object result) {
        onTutorialStatusLoaded((Boolean) result);
    }

    @Override
    public void onSensitivityLoaded(Object object) {
        // The cast selects the Float overload. Without it, this method would call itself
        // endlessly.
        onSensitivityLoaded((Float)object);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // displays the progress bar after animation
        ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar);
        // The progress bar becomes visible only once the slide animation has ended.
        bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUpAnalytics();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_screen);
        loadTutorialStatus();
    }

    @Override
    protected void onDestroy() {
        // Back or a rotation during the delay must not launch the main screen from this instance.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        // Only play animation when we have focus
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            // Runs every time the window regains focus, so the slide can replay.
            startSlideAnimation();
        }
    }
}
