/*
 * A single call hands an image to its loader as encoded bytes.
 */
package app.taxi.core.logic.screens.image;

public interface ImageSource {
    void load(byte[] encoded);
}
