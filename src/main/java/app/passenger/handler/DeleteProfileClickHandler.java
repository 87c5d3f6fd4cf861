/*
 * Hands the user-info screen and the Listener's onDeleteProfileClicked method reference to
 * CallbackClick, which pairs that screen's click with this delete event.
 */
package app.passenger.handler;

import app.passenger.view.account.UserInfoView;
import app.screens.account.CallbackClick;

import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;

public final class DeleteProfileClickHandler extends CallbackClick<UserInfoView.Listener> {
    public DeleteProfileClickHandler(PassengerUserInfoActivity screen) {
        super(screen, UserInfoView.Listener::onDeleteProfileClicked);
    }
}
