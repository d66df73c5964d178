package uk.co.sollatia.trouserbomb.fragments;

/**
 * Helper callback interface eliminating direct dependency with the Activity class.
 */
public interface InfoDialogListener {
    /**
     * Called when the info dialog's button is pressed.
     */
    void onInfoDismissed();
}
