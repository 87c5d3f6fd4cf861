/*
 * Click listener for the second phone's country button, reported to the callback as
 * onSecondCountryButtonClicked through CallbackClick.
 */
package app.screens.account;

import app.taxi.core.logic.user.edit.EditUserScreen;

public final class SecondCountryClick extends CallbackClick<EditUserScreen.EditUserScreenCallback> {
    public SecondCountryClick(EditUserInfoScreen<?, ?, ?> screen) {
        super(screen, EditUserScreen.EditUserScreenCallback::onSecondCountryButtonClicked);
    }
}
