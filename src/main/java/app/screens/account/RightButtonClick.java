/*
 * Click listener for the edit-user right button, reported to the callback as onRightButtonClicked
 * through CallbackClick.
 */
package app.screens.account;

import app.taxi.core.logic.user.edit.EditUserScreen;

public final class RightButtonClick extends CallbackClick<EditUserScreen.EditUserScreenCallback> {
    public RightButtonClick(EditUserInfoScreen<?, ?, ?> screen) {
        super(screen, EditUserScreen.EditUserScreenCallback::onRightButtonClicked);
    }
}
