/*
 * Passes the booking screen and a reference to onDropoffClicked to CallbackClick, and adds no
 * behavior of its own.
 */
package lib.taxi.app.ui.screen;

import app.screens.account.CallbackClick;

import com.lanviren.taxi.passenger.presentation.PassengerConfirmBookingActivity;

import lib.taxi.app.ui.view.ConfirmBookingView;

public final class ConfirmBookingDropoffAction extends CallbackClick<ConfirmBookingView.Listener> {
    public ConfirmBookingDropoffAction(PassengerConfirmBookingActivity screen) {
        super(screen, ConfirmBookingView.Listener::onDropoffClicked);
    }
}
