/*
 * Lists the calls logic makes on any screen, plus the callback a screen uses to hand back an
 * image.
 */
package app.taxi.core.logic.screens;

public interface ScreenBase {
    void setLoading(boolean isLoading);

    void onStateChanged(ScreenResults.ResultState resultState);

    interface ScreenBaseCallback {
        void onImageResult(ImageData image);
    }
}
