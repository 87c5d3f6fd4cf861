/*
 * The two ResultState values, CAMERA and GALLERY, reach screens through ScreenBase.onStateChanged.
 */
package app.taxi.core.logic.screens;

public final class ScreenResults {
    public enum ResultState {
        CAMERA, GALLERY
    }
}
