/*
 * Decodes encoded avatar bytes in a DecodeTask and hands the bitmap to the edit screen. load sets
 * the avatar view's loading flag first; when the task finishes it either passes the bitmap to
 * setAvatarImage or clears the flag.
 */
package app.taxi.client.screens.account.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.screens.account.EditUserInfoScreen;
import app.taxi.core.logic.screens.ImageData;
import app.taxi.core.logic.screens.image.ImageSource;

import lib.taxi.android.util.AsyncTasks;

public class AvatarLoader implements ImageSource {
    public final EditUserInfoScreen<?, ?, ?> screen;

    public AvatarLoader(EditUserInfoScreen<?, ?, ?> screen) {
        this.screen = screen;
    }

    @Override
    public void load(byte[] encoded) {
        // Null input starts nothing and leaves the loading flag untouched.
        if (encoded == null) return;
        screen.avatarView.loadingImage = true;
        AsyncTasks.execute(new DecodeTask(), "AvatarLoader", new byte[][]{encoded});
    }

    public class DecodeTask extends AsyncTask<byte[], Void, Bitmap> {
        @Override
        public Bitmap doInBackground(byte[]... data) {
            // BitmapFactory returns null for bytes it cannot decode, and onPostExecute handles
            // that case.
            return BitmapFactory.decodeByteArray(data[0], 0, data[0].length);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A destroyed screen gets nothing, not even the flag reset.
            if (screen.isDestroyed()) return;
            if (bitmap != null) screen.setAvatarImage(new ImageData(bitmap));
            else screen.avatarView.loadingImage = false;
        }
    }
}
