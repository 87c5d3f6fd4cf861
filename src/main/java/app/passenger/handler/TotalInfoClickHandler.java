/*
 * A click consumer for the trip summary that toggles the total-info arrow widget on every click;
 * which view was clicked does not matter.
 */
package app.passenger.handler;

import android.view.View;

import java.util.function.Consumer;

import com.lanviren.taxi.passenger.presentation.PassengerTripSummaryActivity;

public final class TotalInfoClickHandler implements Consumer<View> {
    public final PassengerTripSummaryActivity screen;

    public TotalInfoClickHandler(PassengerTripSummaryActivity screen) {
        this.screen = screen;
    }

    @Override
    public void accept(View view) {
        screen.getTotalInfoArrow().toggle();
    }
}
