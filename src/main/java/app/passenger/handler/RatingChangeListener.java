/*
 * Passes a RatingBar's new value to whatever consumer the trip summary's rating widget holds at
 * that moment.
 */
package app.passenger.handler;

import android.widget.RatingBar;

import com.lanviren.taxi.passenger.presentation.PassengerTripSummaryActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final PassengerTripSummaryActivity.RatingWidget widget;

    public RatingChangeListener(PassengerTripSummaryActivity.RatingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The fromUser flag is ignored, so ratings set by code are passed on too; with no listener
        // set, the change is dropped.
        if (widget.ratingListener != null) widget.ratingListener.accept(rating);
    }
}
