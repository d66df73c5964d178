package uk.co.sollatia.trouserbomb.bomb.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask subclass that loads a named boolean preference
 * value and delivers it to a BooleanCallback instance.
 */
public class BooleanLoader extends AsyncTask<String, Integer, Boolean> {

    /**
     * The weak reference to the parent activity.
     */
    private final WeakReference<Activity> activityRef;

    /**
     * A reference to the object implementing the callback's
     * interface.
     */
    private final BooleanCallback callback;

    /**
     * Initialises the BooleanLoader instance, setting
     * a reference to the parent activity and its interface
     * implementation.
     *
     * @param activity the parent activity
     * @param callback the parent activity's interface implementation
     */
    public BooleanLoader(Activity activity,
                         BooleanCallback callback) {
        // Initialise the activity reference and set
        // the callback
        this.activityRef = new WeakReference<>(activity);
        // Only the activity is held weakly. The callback is held strongly for the task's lifetime.
        this.callback = callback;
    }

    /**
     * Executed in a background thread, loads and returns
     * the boolean preference value stored in the application's
     * communal SharedPreferences instance.
     *
     * @param params an array containing the prefs file name
     *               and the boolean pref name
     * @return the boolean value as a Boolean
     */
    protected Boolean loadBoolean(String... params) {
        // Initialise a default value to be returned
        // if the task is cancelled
        boolean value = true;
        // If cancelled before loading, true is returned without reading the prefs. The same true
        // is returned when the key is absent.
        if (!isCancelled()) {
            // Get a reference to the prefs file
            SharedPreferences prefs = activityRef
                    .get().getSharedPreferences(params[0], Context.MODE_PRIVATE);
            // Retrieve the stored boolean value
            value = prefs
                    .getBoolean(params[1], true);
        }
        return value;
    }

    /**
     * Delivers the retrieved boolean as a Boolean
     * to the onBooleanLoaded() method via the callback
     * interface.
     *
     * @param value the retrieved boolean value
     */
    protected void deliverBoolean(Boolean value) {
        // This runs from onPostExecute on the UI thread. AsyncTask skips it when the task was
        // cancelled, so the callback then gets nothing.
        callback.onBooleanLoaded(value);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // When not cancelled, params[0] must be the prefs file name and params[1] the key. Fewer
        // than two values throws.
        return loadBoolean(params);
    }

    @Override
    protected void onPostExecute(Boolean value) {
        deliverBoolean(value);
    }

}
