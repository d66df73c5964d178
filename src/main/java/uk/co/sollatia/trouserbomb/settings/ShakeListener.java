package uk.co.sollatia.trouserbomb.settings;

/**
 * The Context given to ShakeDetector is cast to this type, so that Context must implement it.
 */
public interface ShakeListener {

    /**
     * Override this to do something when we detect a shake event
     */
    public void onShake();
}
