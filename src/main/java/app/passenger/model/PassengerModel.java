/*
 * Acts as the Android Application and as the actor every screen asks for its logic: BaseScreen
 * casts getApplication() to the actor and calls createLogic. A single PassengerState lives here,
 * so every screen's logic reads and edits the same data for the life of the process.
 */
package app.passenger.model;

import android.app.Activity;
import android.app.Application;

import app.data.delegate.ScreenDelegate;
import app.screens.account.summary.TripSummaryDelegate;
import app.taxi.core.logic.actor.ActorType;

import com.lanviren.taxi.passenger.presentation.PassengerConfirmBookingActivity;
import com.lanviren.taxi.passenger.presentation.PassengerProfileActivity;
import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;
import com.lanviren.taxi.passenger.presentation.PassengerWalletActivity;

/**
 * The program's actor, one per process as its Application: it keeps the passenger's state and
 * creates each screen's logic. The trip summary makes its own, a TripSummaryDelegate.
 */
public class PassengerModel extends Application implements ActorType {
    public final PassengerState state = new PassengerState();

    @Override
    public ScreenDelegate createLogic(Activity screen) {
        // Chooses the logic by the concrete screen class; each logic gets the shared state except
        // the profile menu, which needs none.
        if (screen instanceof PassengerUserInfoActivity) {
            return new UserInfoLogic(state, (PassengerUserInfoActivity) screen);
        } else if (screen instanceof PassengerProfileActivity) {
            return new ProfileMenuLogic((PassengerProfileActivity) screen);
        } else if (screen instanceof PassengerWalletActivity) {
            return new WalletLogic(state, (PassengerWalletActivity) screen);
        } else if (screen instanceof PassengerConfirmBookingActivity) {
            return new ConfirmBookingLogic(state, (PassengerConfirmBookingActivity) screen);
        }
        // Any other screen gets null, and BaseScreen then skips its hooks and drops its events
        // unless that screen supplies its own logic.
        return null;
    }
}
