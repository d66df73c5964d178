package uk.co.sollatia.trouserbomb.bomb.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask subclass that loads the current shake sensitivity
 * value and delivers it to a SensitivityCallback instance.
 */
public class SensitivityLoader extends AsyncTask<String, Integer, Float> {

    /**
     * The weak reference to the parent activity.
     */
    private final WeakReference<Activity> activityRef;

    /**
     * A reference to the object implementing the callback's
     * interface.
     */
    private final SensitivityCallback callback;

    /**
     * Initialises the SensitivityLoader instance, setting
     * a reference to the parent activity and its interface
     * implementation.
     *
     * @param activity the parent activity
     * @param callback the parent activity's interface implementation
     */
    public SensitivityLoader(Activity activity,
                                 SensitivityCallback callback) {
        // Initialise the activity reference and set
        // the callback
        this.activityRef = new WeakReference<>(activity);
        // Only the activity is held weakly. The callback is held strongly for the task's lifetime.
        this.callback = callback;
    }

    /**
     * Executed in a background thread, loads and returns
     * the sensitivity value stored in the application's
     * communal SharedPreferences instance.
     *
     * @param params an array containing the prefs file name
     *               and the sensitivity pref name
     * @return the sensitivity value as a Float
     */
    protected Float loadSensitivity(String... params) {
        // Initialise a default value to be returned
        // if the task is cancelled
        float sensitivity = 7.0f;
        // If cancelled before loading, 7.0 is returned without reading the prefs. The same 7.0 is
        // returned when the key is absent.
        if (!isCancelled()) {
            // Get a reference to the prefs file
            SharedPreferences prefs = activityRef
                    .get().getSharedPreferences(params[0], Context.MODE_PRIVATE);
            // Retrieve the stored sensitivity value
            sensitivity = prefs
                    .getFloat(params[1], 7.0f);
        }
        return sensitivity;
    }

    /**
     * Delivers the retrieved sensitivity value as a Float
     * to the onSensitivityLoaded method via the callback
     * interface.
     *
     * @param sensitivity the retrieved sensitivity value
     */
    protected void deliverSensitivity(Float sensitivity) {
        // This runs from onPostExecute on the UI thread. AsyncTask skips it when the task was
        // cancelled, so the callback then gets nothing.
        callback.onSensitivityLoaded(sensitivity);
    }

    @Override
    protected Float doInBackground(String... params) {
        // When not cancelled, params[0] must be the prefs file name and params[1] the key. Fewer
        // than two values throws.
        return loadSensitivity(params);
    }

    @Override
    protected void onPostExecute(Float sensitivity) {
        deliverSensitivity(sensitivity);
    }

}
