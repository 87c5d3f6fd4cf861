/*
 * An event that hands a picked image to a screen callback's onImageResult, so it can be sent with
 * notifyCallback.
 */
package app.screens.account;

import java.util.function.Consumer;

import app.taxi.core.logic.screens.ImageData;
import app.taxi.core.logic.screens.ScreenBase;

public final class ActivityResultEvent implements Consumer<ScreenBase.ScreenBaseCallback> {
    public final ImageData image;

    public ActivityResultEvent(ImageData image) {
        this.image = image;
    }

    @Override
    public void accept(ScreenBase.ScreenBaseCallback callback) {
        callback.onImageResult(image);
    }
}
