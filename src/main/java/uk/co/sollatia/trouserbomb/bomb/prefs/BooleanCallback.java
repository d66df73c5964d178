package uk.co.sollatia.trouserbomb.bomb.prefs;

/**
 * The interface declaring a means of delivering a
 * loaded Boolean value via a consumer method.
 */
public interface BooleanCallback {

    /**
     * Called when the boolean preference value has
     * been loaded and is ready to be used.
     *
     * @param value the loaded Boolean preference value
     */
    void onBooleanLoaded(Object value);

}
