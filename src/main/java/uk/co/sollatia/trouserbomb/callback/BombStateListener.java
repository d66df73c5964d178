/*
 * Callback that the host Activity implements to learn when the bomb toggle is switched on or off.
 */
package uk.co.sollatia.trouserbomb.callback;

public interface BombStateListener {
    void onBombToggled(boolean bombEnabled);
}
