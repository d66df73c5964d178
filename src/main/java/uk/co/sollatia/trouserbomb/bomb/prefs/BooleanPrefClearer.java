package uk.co.sollatia.trouserbomb.bomb.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask subclass that sets a named boolean value
 * to 'false'.
 */
public class BooleanPrefClearer extends AsyncTask<String, Integer, Void> {

    /**
     * The weak reference to the parent activity.
     */
    private final WeakReference<Activity> activityRef;

    /**
     * Initialises the BooleanPrefClearer instance, setting
     * a reference to the parent activity.
     *
     * @param activity the parent activity
     */
    public BooleanPrefClearer(Activity activity) {
        // Initialise the activity reference
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Executed in a background thread, sets a boolean
     * preference value in the given shared preferences file
     * to false and returns null.
     *
     * @param params an array containing the prefs file name
     *               and the named preference
     * @return null
     */
    protected Void clearBoolean(String... params) {
        // Get a reference to the prefs file
        SharedPreferences prefs = activityRef
                .get().getSharedPreferences(params[0], Context.MODE_PRIVATE);
        // Get the SharedPreferences editor and
        // add the boolean value
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // This writes false rather than removing the key. A BooleanLoader reading it afterwards
        // gets false instead of its default true.
        prefsEditor.putBoolean(params[1], false);
        // Apply the preference change
        prefsEditor.apply();
        return null;

    }

    @Override
    protected Void doInBackground(String... params) {
        // params[0] must be the prefs file name and params[1] the key. Fewer than two values
        // throws, and no result is delivered.
        return clearBoolean(params);
    }
}
