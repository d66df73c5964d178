package uk.co.sollatia.trouserbomb.bomb.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import uk.co.sollatia.trouserbomb.lite.R;

/**
 * An AsyncTask subclass that writes a specified shake
 * sensitivity value to the preferences file.
 */
public class SensitivitySaver extends AsyncTask<Float, Integer, Void> {

    /**
     * The weak reference to the parent activity.
     */
    private final WeakReference<Activity> activityRef;

    /**
     * Initialises the SensitivitySaver instance, setting
     * a reference to the parent activity.
     *
     * @param activity the parent activity
     */
    public SensitivitySaver(Activity activity) {
        // Initialise the activity reference
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Executed in a background thread, saves a Float
     * shake sensitivity value to the application's
     * communal SharedPreferences file.
     *
     * @param params an array containing a single Float
     *               representing the user-assigned shake
     *               sensitivity level
     * @return null
     */
    protected Void saveSensitivity(Float... params) {
        // Get a reference to the prefs file
        SharedPreferences prefs = activityRef
                .get().getSharedPreferences(
                        activityRef
                                .get().getString(R.string.prefs_file_name), Context.MODE_PRIVATE
                );
        // Get the SharedPreferences editor and
        // add the sensitivity value
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Only params[0] is written, and any further values are ignored. Unlike the loaders, the
        // file name and key come from string resources rather than params.
        prefsEditor.putFloat(
                activityRef
                        .get().getString(R.string.prefs_key_sensitivity), params[0]
        );
        // Apply the preference change
        prefsEditor.apply();
        // apply() updates the in-memory prefs at once and writes to disk asynchronously. A later
        // load sees the value, but disk write failures are not reported.
        return null;
    }

    @Override
    protected Void doInBackground(Float... params) {
        // No onPostExecute is overridden, so nobody is notified when the save completes.
        return saveSensitivity(params);
    }
}
