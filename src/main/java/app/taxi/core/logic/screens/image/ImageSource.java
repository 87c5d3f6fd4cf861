package app.taxi.core.logic.screens.image;

/**
 * Loads an encoded image into the screen that owns the source.
 */
public interface ImageSource {
    void load(byte[] encoded);
}
