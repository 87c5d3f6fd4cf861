/*
 * Click listener for the edit-user country button; the click reaches the callback as
 * onCountryButtonClicked through the CallbackClick path.
 */
package app.screens.account;

import app.taxi.core.logic.user.edit.EditUserScreen;

public final class CountryButtonClick extends CallbackClick<EditUserScreen.EditUserScreenCallback> {
    public CountryButtonClick(EditUserInfoScreen<?, ?, ?> screen) {
        super(screen, EditUserScreen.EditUserScreenCallback::onCountryButtonClicked);
    }
}
