/*
 * Checks the avatar picker on the user info screen. Item 1 of the chooser asks the gallery for
 * content and item 0 asks the camera, and a picked image is scaled to fit within 512 pixels. A
 * click while the stored avatar is still loading only shows a toast. The paused AsyncTask executor
 * is overridden to hold the load or to run it at once.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.taxi.client.screens.util.ActivityResultHelper;

import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;

public class AvatarTest extends AppTest {
    @Test
    public void aPictureFromTheGalleryIsReadWithin512AndShown() throws Exception {
        PassengerUserInfoActivity screen = start(PassengerUserInfoActivity.class, null);
        screen.avatarView.performClick();
        clickItem(1);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());

        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Scaling 2048 by 1024 to fit within 512 keeps the 2:1 ratio: dividing both sides by 4
            // gives 512 by 256, as asserted below.
            Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Bitmap shown = ((BitmapDrawable) screen.avatarView.getDrawable()).getBitmap();
        assertEquals(512, shown.getWidth());
        assertEquals(256, shown.getHeight());
        assertTrue(screen.avatarView.imageLoaded);

        screen.avatarView.performClick();
        clickItem(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        // A cancelled camera result yields no image; this is checked on the helper directly with
        // the same 512 by 512 bound.
        assertNull(ActivityResultHelper.readResultImage(ActivityResultHelper.REQUEST_CAMERA, Activity.RESULT_CANCELED, new Intent(), screen, true, 512, 512));
    }

    @Test
    public void aClickWhileTheStoredAvatarLoadsSaysItIsNotLoaded() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        state().profile.avatar = png.toByteArray();
        // An executor that drops every task keeps the stored avatar loading, so the screen stays
        // in its loading state.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        PassengerUserInfoActivity screen = start(PassengerUserInfoActivity.class, null);
        assertTrue(screen.avatarView.loadingImage);
        screen.avatarView.performClick();
        assertEquals("The picture is still loading", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());

        // Running tasks inline lets a fresh screen finish loading the avatar during start.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen = start(PassengerUserInfoActivity.class, null);
        assertTrue(screen.avatarView.imageLoaded);
    }
}
