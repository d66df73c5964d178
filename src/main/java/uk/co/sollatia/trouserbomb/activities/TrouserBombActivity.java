package uk.co.sollatia.trouserbomb.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import uk.co.sollatia.trouserbomb.bomb.prefs.BooleanPrefClearer;
import uk.co.sollatia.trouserbomb.bomb.prefs.SensitivitySaver;
import uk.co.sollatia.trouserbomb.bomb.SettingsCallbacks;
import uk.co.sollatia.trouserbomb.task.RandomRipperTask;
import uk.co.sollatia.trouserbomb.fragments.InfoDialogListener;
import uk.co.sollatia.trouserbomb.fragments.BombFragment;
import uk.co.sollatia.trouserbomb.callback.BombStateListener;
import uk.co.sollatia.trouserbomb.fragments.InfoDialogFragment;
import uk.co.sollatia.trouserbomb.fragments.SensitivityDialogFragment;
import uk.co.sollatia.trouserbomb.tutorial.BombIntroTutorial;
import uk.co.sollatia.trouserbomb.tutorial.TutorialStep;
import uk.co.sollatia.trouserbomb.lite.R;
import uk.co.sollatia.trouserbomb.settings.SensitivityListener;
import uk.co.sollatia.trouserbomb.settings.ShakeDetector;
import uk.co.sollatia.trouserbomb.settings.ShakeListener;
import uk.co.sollatia.trouserbomb.tutorials.SequenceListener;
import uk.co.sollatia.trouserbomb.tutorials.detonation.TrouserShake;
import uk.co.sollatia.trouserbomb.tutorials.setup.TrouserSlideIn;

/**
 * This activity hosts the main UI for the app, where the user is able to arm the bomb. It is also
 * able to bring up the options menu for the tutorial, the sensitivity and the pro version.
 */
public class TrouserBombActivity extends Activity implements

    // Interfaces
    SensitivityListener, ShakeListener, SequenceListener, SettingsCallbacks, BombStateListener,
    InfoDialogListener{

    private boolean tutorialActive;
    /**
     * While true, disarming does not show the interstitial. It is set in onPause and cleared in
     * onResume.
     */
    private boolean paused = false;

    private ShakeDetector shakeDetector;
    private ToggleButton bombToggle;
    private TutorialStep tutorialManager;
    private short retryCount = 0;
    private boolean soundEnabled = true;

    // Interstitial ad, shown when the bomb is disarmed
    private InterstitialAd interstitialAd;
    /**
     * Overwritten in onCreate from the intent extra, which defaults to 10.0 when missing.
     */
    private float sensitivity = 0;

    // Menu items
    private MenuItem tutorialMenuItem;

    /**
     * Returns true during a tutorial
     * @return true if a tutorial is happening now, else false
     */
    public boolean isTutorialActive(){
        return tutorialActive;
    }

    /**
     * Returns true if the sound preference is enabled
     * @return true if sounds are enabled, else false
     */
    public boolean isSoundEnabled(){
        return soundEnabled;
    }

    /**
     * Shows an information dialog to the user with the given message
     * @param message is the body of text to be displayed for the user
     */
    private void showInfoDialog(String message) {
        // Create an instance of the dialog fragment and show it
        InfoDialogFragment informationDialog = new InfoDialogFragment();
        Bundle dialogMessage = new Bundle();
        dialogMessage.putString("Message", message);
        informationDialog.setArguments(dialogMessage);
        informationDialog.show(getFragmentManager(), "InfoDialog");
    }

    /**
     * Enables or disables the random ripper button
     */
    private void setButtonsEnabled(boolean value) {
        Button btn = (Button) findViewById(R.id.buttonRandomRipper);

        // the button is not present in every layout
        if (btn != null)
        btn.setEnabled(value);
    }

    /**
     * Starts the tutorial if it is required
     */
    private void startTutorialIfNeeded() {
        // Also sets tutorialActive as a side effect of readTutorialExtra.
        if (readTutorialExtra()){
            tutorialManager.show();
        }
    }

    /**
     * Sets up an ad request and also registers an ad listener object
     */
    final void setupAds(){
        // Request a new ad using the builder.
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Called from onCreate and again from InterstitialCloseListener. Each call issues a new
        // request and replaces the listener.
        interstitialAd.loadAd(interstitialRequest);

        // Listener that requests the next ad
        interstitialAd.setAdListener(new InterstitialCloseListener(this));
    }

    /**
     * Runs the preference task for the tutorial status
     */
    private void clearTutorialStatus(){
        // Runs before super.onCreate. The tutorial status this activity acts on arrives as an
        // intent extra, not from this file.
        new BooleanPrefClearer(this).execute(
                getString(R.string.prefs_file_name),
                getString(R.string.prefs_key_tutorial_status)
        );
    }

    /**
     * Reads extras from the calling activity intent.
     */
    private boolean readTutorialExtra(){
        // defaults to false if the extra is missing
        tutorialActive = getIntent().getBooleanExtra(
                getString(R.string.prefs_key_tutorial_status), false);
        return  tutorialActive;
    }

    private void playSetupSequence(){
        new TrouserSlideIn(this).play();
    }

    private void loadBannerAd(){
        // Unlike the random ripper button, this assumes the layout contains R.id.adView.
        AdView adView = (AdView) findViewById(R.id.adView);

        // Get a new banner advert
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Is shakedetection available?
     */
    private void checkShakeSupport() {
        // check if shake feature via the accelerometer works
        if (!shakeDetector.hasAccelerometer()) {
            showInfoDialog(getString(R.string.dialog_info_warning_text));
                // Without an accelerometer the bomb cannot be armed. onInfoDismissed disables it
                // again.
                bombToggle.setEnabled(false);

        }
    }

    /**
     * Starts the tutorial.
     */
    private void launchTutorial() {
        // The fragment at R.id.fragmentBomb must be a BombFragment, or the cast throws.
        tutorialManager.show();
        ((BombFragment)getFragmentManager().findFragmentById(R.id.fragmentBomb))
                .refresh();
    }

    /**
     * Shows the sensitivity control to the user.
     */
    private void showSensitivityDialog(){
        // Create an instance of the dialog fragment and show it
        SensitivityDialogFragment sensitivityDialog = new SensitivityDialogFragment();
        Bundle sensitivityData = new Bundle();

        // Pass the current sensitivity to the dialog
        sensitivityData.putFloat(getString(R.string.prefs_key_sensitivity), sensitivity);
        sensitivityDialog.setArguments(sensitivityData);
        sensitivityDialog.show(getFragmentManager(), "InfoDialog");
    }

    /**
     * Returns true if the device should start listening for shake events i.e. if the bomb toggle is
     * checked and the detector is not listening yet.
     * @return true if the device should start listening for shake events, else false
     */
    private boolean shouldStartShaking(){
        // The toggle must be checked and the detector idle, which avoids registering the sensor
        // listener twice.
        return bombToggle.isChecked() && !shakeDetector.isListening();
    }

    /**
     * Opens up google play for the user so they can install pro.
     */
    private void openProStore(){

        String proId = getString(R.string.app_package_name_pro);

        try {
            // If no app handles the store URL, the web URL is used instead. The second
            // startActivity is not caught.
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_store_url) + proId)));
        } catch (ActivityNotFoundException anfe){
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_store_url_web) + proId)));
        }
    }

    @Override
    public void onInfoDismissed(){
        bombToggle.setEnabled(false);
    }

    @Override
    public void onShake(){
        // ShakeDetector has already stopped listening before this runs. Every shake starts both
        // the task and the TrouserShake sequence.
        new RandomRipperTask(this, this).execute();
        new TrouserShake(this).play();
    }

    @Override
    public void onSequenceFinished() {
        // do nothing
    }

    @Override
    public void onSensitivityChanged(float sensitivity) {
        // Threshold is 8.2 plus the sensitivity, so a higher value makes shakes harder to trigger.
        // With 10.0 the threshold is 18.2, and |x+y| must exceed it.
        shakeDetector.setThreshold(8.2f + sensitivity);

        // Cache the value and save it in a sharedPreferences file
        this.sensitivity = sensitivity;
        // The value is saved asynchronously. The cached field is what the sensitivity dialog
        // receives next time.
        new SensitivitySaver(this).execute(sensitivity);
    }

    @Override
    public void onBombToggled(boolean isToggled) {
        if (isToggled){
            setButtonsEnabled(false);
            // tutorialMenuItem is assigned in onCreateOptionsMenu, so the menu must exist before
            // the bomb is toggled.
            tutorialMenuItem.setEnabled(false);
        } else {
            // disarm the bomb and show the interstitial ad
            if (!paused && interstitialAd.isLoaded()){
                interstitialAd.show();
            }
            setButtonsEnabled(true);
            tutorialMenuItem.setEnabled(true);
            // Disarming stops detection. Arming does not start it here; listening starts via
            // onLoadFinished or onResume.
            shakeDetector.stopListening();
        }
    }

    @Override
    public void onLoadStarted() {
        // do nothing
    }

    @Override
    public void onLoadFinished() {
        // Guards against a second registerListener call while already listening.
        if (!shakeDetector.isListening()){
            shakeDetector.startListening();
        }
    }

    @Override
    public void onReset(){
        // do nothing
    }

    public ShakeDetector getShakeDetector(){
        return shakeDetector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        clearTutorialStatus();

        // create advert
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // retrieve the sensitivity value passed from the loading activity
        sensitivity = getIntent().getFloatExtra(getString(R.string.prefs_key_sensitivity), 10.0f);
        // Passing this works because the activity implements ShakeListener.
        shakeDetector = new ShakeDetector(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouser_bomb);
        tutorialManager = new BombIntroTutorial(this);

        // get the view components for use
        bombToggle = (ToggleButton) findViewById(R.id.toggleButtonBomb);

        loadBannerAd();
        playSetupSequence();
        // Must follow the tutorialManager and bombToggle assignments. The checkShakeSupport call
        // below may disable the toggle.
        startTutorialIfNeeded();
        // check that the users device has an accelerometer
        checkShakeSupport();

        // need to create an ad request and register the appropriate ad listener
        setupAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.actionbar_menu, menu);

        //get the tutorial item
        tutorialMenuItem = menu.findItem(R.id.menuItemLaunchTutorial);
        return true; // must return true for the menu to be displayed
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        final int id = item.getItemId();

        switch (id){
            case R.id.menuItemLaunchTutorial:
                launchTutorial();
                return true;
            case R.id.menuItemAdjustSensitivity:
                showSensitivityDialog();
                return true;
            case R.id.menuItemGoPro:
                openProStore();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause(){
        super.onPause();

        // Stop listening for shake events if listening at the moment
        if (shakeDetector.isListening()){
            // Unregisters the sensor while paused. onResume re-registers only if the bomb toggle
            // is still checked.
            shakeDetector.stopListening();
        }

        paused = true;
    }

    @Override
    protected void onResume(){
        super.onResume();

        if (shouldStartShaking()){
            if (!shakeDetector.isListening())
                shakeDetector.startListening();
        }
        // Cleared only after the listening state is restored, which re-allows the interstitial on
        // disarm.
        paused = false;
    }
}
