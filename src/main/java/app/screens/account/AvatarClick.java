/*
 * Handles a tap on the edit-user screen's avatar by checking the avatar view's loading flags, then
 * either handing the tap to AvatarClickListener or notifying the screen's callback.
 */
package app.screens.account;

import android.view.View;

import java.util.function.Consumer;

import app.taxi.core.logic.user.edit.EditUserScreen;

import com.lanviren.taxi.android.presentation.UserAvatarView;

/**
 * While the stored avatar is still loading, the click only tells so; otherwise the logic picks
 * the picture's source.
 */
public final class AvatarClick implements Consumer<View> {
    public final EditUserInfoScreen<?, ?, ?> screen;

    public AvatarClick(EditUserInfoScreen<?, ?, ?> screen) {
        this.screen = screen;
    }

    @Override
    public void accept(View view) {
        UserAvatarView avatar = screen.avatarView;
        // Only a load that is running and not yet finished takes this branch; a loaded image, or
        // one that never started loading, goes to the callback.
        if (!avatar.imageLoaded && avatar.loadingImage) {
            new AvatarClickListener(avatar).onClick(view);
        } else {
            screen.notifyCallback(EditUserScreen.EditUserScreenCallback::onAvatarClicked);
        }
    }
}
