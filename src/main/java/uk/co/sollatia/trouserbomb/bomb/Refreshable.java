package uk.co.sollatia.trouserbomb.bomb;

/**
 * The interface implemented by refreshable UI components
 * or classes.
 */
public interface Refreshable {

    /**
     * Refreshes a UI component or class specified by the
     * implementing class.
     */
    void refresh();

}
