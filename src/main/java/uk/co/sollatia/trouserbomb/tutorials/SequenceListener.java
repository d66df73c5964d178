package uk.co.sollatia.trouserbomb.tutorials;

/**
 * The interface declaring a method to be called when a tutorial
 * sequence ends.
 */
public interface SequenceListener {
    /**
     * Called when the last animation step of a sequence has ended.
     */
    void onSequenceFinished();
}
