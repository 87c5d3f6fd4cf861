package app.passenger.handler;

import android.view.View;

import java.util.function.Consumer;

import com.lanviren.taxi.passenger.presentation.PassengerTripSummaryActivity;

/**
 * A click on the total row flips the arrow, as a click on the arrow does.
 */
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
