/*
 * Runs once after the load screen's delay, handing the loaded tutorial flag and sensitivity to the
 * main activity and then closing the load screen.
 */
package uk.co.sollatia.trouserbomb.activities;

import android.content.Intent;

import uk.co.sollatia.trouserbomb.lite.R;

class LoadScreenLauncher implements Runnable {
    final LoadScreenActivity loadScreen;

    LoadScreenLauncher(LoadScreenActivity loadActivity) {
        loadScreen = loadActivity;
    }

    @Override
    public void run() {
        Intent launchMainIntent = new Intent(loadScreen, TrouserBombActivity.class);
            // The preference key strings double as extra names, so the main activity reads them
            // back under the same keys.
            launchMainIntent.putExtra(loadScreen.getString(R.string.prefs_key_tutorial_status), loadScreen.tutorialEnabled);
            launchMainIntent.putExtra(loadScreen.getString(R.string.prefs_key_sensitivity), loadScreen.sensitivity);
        loadScreen.startActivity(launchMainIntent);
        // Finishing keeps Back from returning to the load screen.
        loadScreen.finish();
    }
}
