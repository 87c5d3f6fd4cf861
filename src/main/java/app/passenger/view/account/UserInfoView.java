/*
 * Adds passenger-only controls to the shared edit-user screen: the referral code, the visibility
 * of email, delete-profile and referral fields, and the close icon. Its Listener adds the matching
 * referral-code and delete events.
 */
package app.passenger.view.account;

import app.taxi.core.logic.user.edit.EditUserScreen;

public interface UserInfoView extends EditUserScreen {
    void setReferralCode(String code);

    void setEmailVisible(boolean visible);

    void setDeleteProfileVisible(boolean visible);

    void setCloseIconShown(boolean show);

    void setReferralCodeVisible(boolean show);

    interface Listener extends EditUserScreen.EditUserScreenCallback {
        void onReferralCodeChanged(String code);

        void onDeleteProfileClicked();
    }
}
