/*
 * Declares the two hooks a screen's logic receives; handling a restart is optional and does
 * nothing by default.
 */
package app.data.delegate;

/**
 * A screen's logic. The screen calls it once its views are built, and again when it comes back
 * to the front after being stopped.
 */
public interface ScreenDelegate {
    void onScreenCreated();

    default void onScreenRestarted() {
    }
}
