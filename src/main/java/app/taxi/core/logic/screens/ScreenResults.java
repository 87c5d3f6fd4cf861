package app.taxi.core.logic.screens;

public final class ScreenResults {
    /**
     * BaseProfileScreen picks the helper by ordinal: 0 camera, 1 gallery.
     */
    public enum ResultState {
        CAMERA, GALLERY
    }
}
