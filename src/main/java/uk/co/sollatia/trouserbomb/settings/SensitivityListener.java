package uk.co.sollatia.trouserbomb.settings;

/**
 * Any class that must be informed of sensitivity changes must implement this listener.
 */
public interface SensitivityListener {

    /**
     * Called when the shake sensitivity of the app changes
     * @param sensitivity is a float representing the new sensitivity
     */
    public void onSensitivityChanged(float sensitivity);
}
