/*
 * An image view that records in two flags whether an avatar is shown or still loading. setImage
 * and release both clear loadingImage; nothing in this class sets it.
 */
package com.lanviren.taxi.android.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.taxi.core.logic.screens.ImageData;

public class UserAvatarView extends AppCompatImageView {
    public boolean imageLoaded;
    public boolean loadingImage;

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(ImageData image) {
        // image must not be null, since its bitmap is read directly.
        setImageBitmap(image.bitmap);
        imageLoaded = true;
        loadingImage = false;
    }

    public void release() {
        // Clearing the drawable drops the view's reference to the bitmap and resets both flags.
        setImageDrawable(null);
        imageLoaded = false;
        loadingImage = false;
    }
}
