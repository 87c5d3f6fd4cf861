/*
 * Carries a Bitmap in a final field, so image results pass as one value.
 */
package app.taxi.core.logic.screens;

import android.graphics.Bitmap;

public final class ImageData {
    public final Bitmap bitmap;

    public ImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
