/*
 * Click handler for an avatar view that shows a short toast saying the picture has not loaded, but
 * only while a load is still in progress and no image has arrived yet.
 */
package app.screens.account;

import android.view.View;
import android.widget.Toast;

import com.lanviren.taxi.android.presentation.UserAvatarView;

import lk.com.tuktuk.hailing.client.R;

public final class AvatarClickListener implements View.OnClickListener {
    public final UserAvatarView avatarView;

    public AvatarClickListener(UserAvatarView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public final void onClick(View view) {
        if(!avatarView.imageLoaded && avatarView.loadingImage) {
            Toast.makeText(avatarView.getContext(), R.string.UserAvatar_Toast_NotLoaded, Toast.LENGTH_SHORT).show();
        }
    }
}
