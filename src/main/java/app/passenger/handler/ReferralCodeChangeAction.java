/*
 * An event that, applied to a user-info Listener, reports the captured referral code as a String.
 */
package app.passenger.handler;

import java.util.function.Consumer;

import app.passenger.view.account.UserInfoView;

public final class ReferralCodeChangeAction implements Consumer<UserInfoView.Listener> {
    public final CharSequence code;

    public ReferralCodeChangeAction(CharSequence code) {
        this.code = code;
    }

    @Override
    public void accept(UserInfoView.Listener listener) {
        // The text is read only when the event is delivered, so a CharSequence that changes in
        // between reports its newer contents.
        listener.onReferralCodeChanged(code.toString());
    }
}
