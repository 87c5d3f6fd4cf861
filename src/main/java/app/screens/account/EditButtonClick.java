/*
 * A click on this button reaches the edit-user callback as onSaveClicked, through CallbackClick.
 */
package app.screens.account;

import app.taxi.core.logic.user.edit.EditUserScreen;

public final class EditButtonClick extends CallbackClick<EditUserScreen.EditUserScreenCallback> {
    public EditButtonClick(EditUserInfoScreen<?, ?, ?> screen) {
        super(screen, EditUserScreen.EditUserScreenCallback::onSaveClicked);
    }
}
