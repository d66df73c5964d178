package uk.co.sollatia.trouserbomb.bomb;

/**
 * The interface declaring settings load and reset callback methods.
 */
public interface SettingsCallbacks {

    /**
     * Implementers are told when a settings load starts and finishes, and when settings are reset.
     */
    void onLoadStarted();

    void onLoadFinished();

    void onReset();

}
