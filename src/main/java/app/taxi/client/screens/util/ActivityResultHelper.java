/*
 * Starts camera or gallery picks and turns their results into ImageData. The request code given to
 * startActivityForResult must reach readResultImage unchanged. That method takes the camera bitmap
 * from the result extras or decodes the picked URI at reduced size, then fits the image to the
 * requested bounds.
 */
package app.taxi.client.screens.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import app.taxi.core.logic.screens.ImageData;

public final class ActivityResultHelper {
    /**
     * Distinct codes let readResultImage tell the two sources apart; any other code yields null.
     */
    public static final int REQUEST_CAMERA = 101, REQUEST_GALLERY = 102;

    public static void openCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public static void openGallery(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    public static ImageData readResultImage(int requestCode, int resultCode, Intent data, Context context,
                                            boolean keepAspect, int maxWidth, int maxHeight) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        Bitmap bitmap;
        if (requestCode == REQUEST_CAMERA) {
            Bundle extras = data.getExtras();
            // An image-capture intent without an output URI returns a small bitmap in the "data"
            // extra; anything else in that extra gives null.
            bitmap = extras != null && extras.get("data") instanceof Bitmap captured ? captured : null;
        } else if (requestCode == REQUEST_GALLERY) {
            bitmap = decode(context, data.getData(), maxWidth, maxHeight);
        } else {
            return null;
        }
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (keepAspect) {
            // The scale never exceeds 1, so small images are not enlarged. Example: 2000x1500
            // within 1000x1000 gives min(0.5, 0.667) = 0.5, so the result is 1000x750.
            float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true);
            }
        } else if (width != maxWidth || height != maxHeight) {
            // Without keepAspect the image is stretched to exactly maxWidth by maxHeight.
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        }
        return new ImageData(bitmap);
    }

    public static Bitmap decode(Context context, Uri uri, int maxWidth, int maxHeight) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample size while one more halving still leaves both sides at least the
            // target. For 4000x3000 with a 1000x1000 target it stops at 2 and decodes about
            // 2000x1500. Non-positive bounds skip the loop.
            while (maxWidth > 0 && maxHeight > 0
                    && options.outWidth / (sample * 2) >= maxWidth
                    && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            // Fresh options leave inJustDecodeBounds off, and the stream is reopened because the
            // bounds pass consumed the first one.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            // Any I/O or runtime failure while opening or decoding returns null instead of
            // propagating.
            return null;
        }
    }
}
