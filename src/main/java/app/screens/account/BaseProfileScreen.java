/*
 * Base for profile screens that shows a loading dialog, opens the camera or gallery on request,
 * and turns a picked image into an event for the screen callback. onCreate must run before
 * setLoading, because it builds the dialog that setLoading shows and dismisses. A picker result
 * returns through onActivityResult, which reads it at 512 by 512 and notifies the callback only
 * when an image was produced.
 */
package app.screens.account;

import android.content.Intent;
import android.os.Bundle;

import app.taxi.client.screens.util.ActivityResultHelper;
import app.taxi.core.logic.actor.ActorType;
import app.taxi.core.logic.actor.ChildManagerType;
import app.taxi.core.logic.screens.ImageData;
import app.taxi.core.logic.screens.ScreenBase;
import app.taxi.core.logic.screens.ScreenResults;

import lk.com.tuktuk.hailing.client.R;

public abstract class BaseProfileScreen<TActor extends ActorType, TChildManager extends ChildManagerType, TCallback extends ScreenBase.ScreenBaseCallback> extends BaseScreen<TActor, TChildManager, TCallback> implements ScreenBase {

    public final static int DEFAULT_VALUE = 0;
    public LoadingDialog progressDialog;

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading)
            progressDialog.showFor(this);
        else
            progressDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the helper yields no image for this result, the null check below means no event is
        // sent.
        ImageData image = ActivityResultHelper.readResultImage(
                requestCode, resultCode, data, this, true, 512, 512
        );

        if (image != null) {
            notifyCallback(new ActivityResultEvent(image));
        }
    }

    @Override
    public void onStateChanged(ScreenResults.ResultState resultState) {
        // Any state other than CAMERA or GALLERY does nothing.
        if (resultState != ScreenResults.ResultState.CAMERA) {
            if (resultState == ScreenResults.ResultState.GALLERY) {
                ActivityResultHelper.openGallery(this);
            }
        } else {
            ActivityResultHelper.openCamera(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(this);
        // The dialog cannot be cancelled by the user, so it stays up until setLoading(false)
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.General_Progress));
    }
}
