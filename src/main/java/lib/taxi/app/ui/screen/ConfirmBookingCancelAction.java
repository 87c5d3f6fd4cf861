/*
 * Passes the booking screen and CancelRequestAction.INSTANCE to CallbackClick, which has the same
 * effect as a reference to onCancelRequestClicked.
 */
package lib.taxi.app.ui.screen;

import app.screens.account.CallbackClick;

import com.lanviren.taxi.passenger.presentation.PassengerConfirmBookingActivity;

import lib.taxi.app.ui.view.ConfirmBookingView;

public final class ConfirmBookingCancelAction extends CallbackClick<ConfirmBookingView.Listener> {
    public ConfirmBookingCancelAction(PassengerConfirmBookingActivity screen) {
        super(screen, CancelRequestAction.INSTANCE);
    }
}
