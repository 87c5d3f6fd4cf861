/*
 * Callback event that carries the second phone string, fixed at construction, to
 * onSecondPhoneSubmitted exactly as given.
 */
package app.screens.account;

import java.util.function.Consumer;

import app.taxi.core.logic.user.edit.EditUserScreen;

public final class SubmitSecondPhoneEvent implements Consumer<EditUserScreen.EditUserScreenCallback> {
    public final String phone;

    public SubmitSecondPhoneEvent(String phone) {
        this.phone = phone;
    }

    @Override
    public void accept(EditUserScreen.EditUserScreenCallback callback) {
        callback.onSecondPhoneSubmitted(phone);
    }
}
