/*
 * A single stateless Consumer that calls onCancelRequestClicked on the listener it receives.
 * ConfirmBookingCancelAction passes it in place of a method reference.
 */
package lib.taxi.app.ui.screen;

import java.util.function.Consumer;

import lib.taxi.app.ui.view.ConfirmBookingView;

public enum CancelRequestAction implements Consumer<ConfirmBookingView.Listener> {
    INSTANCE;

    @Override
    public void accept(ConfirmBookingView.Listener listener) {
        listener.onCancelRequestClicked();
    }
}
