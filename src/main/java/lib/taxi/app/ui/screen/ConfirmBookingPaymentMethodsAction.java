/*
 * Passes the booking screen and a reference to onPaymentMethodsClicked to CallbackClick, and adds
 * no behavior of its own.
 */
package lib.taxi.app.ui.screen;

import app.screens.account.CallbackClick;

import com.lanviren.taxi.passenger.presentation.PassengerConfirmBookingActivity;

import lib.taxi.app.ui.view.ConfirmBookingView;

public final class ConfirmBookingPaymentMethodsAction extends CallbackClick<ConfirmBookingView.Listener> {
    public ConfirmBookingPaymentMethodsAction(PassengerConfirmBookingActivity screen) {
        super(screen, ConfirmBookingView.Listener::onPaymentMethodsClicked);
    }
}
