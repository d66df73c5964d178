package uk.co.sollatia.trouserbomb.bomb.prefs;

/**
 * The interface declaring a means of delivering the
 * loaded sensitivity value via a consumer method.
 */
public interface SensitivityCallback {

    /**
     * Called when the shake sensitivity value has
     * been loaded and is ready to be used.
     *
     * @param sensitivity the loaded sensitivity value
     */
    void onSensitivityLoaded(Object sensitivity);

}
