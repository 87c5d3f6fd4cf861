/*
 * Opens the trip summary with fixed trip extras and checks both payment paths. A cash trip shows
 * its totals, expands into details and lets the rating close the screen. A card trip whose payment
 * fails turns the title and the payment text to the error color and can switch to paying the
 * driver. CardPaymentService.setPaid decides whether the card charge succeeds.
 */
package app;

import static app.screens.account.summary.TripSummaryDelegate.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.data.payment.CardPaymentService;

import com.lanviren.taxi.passenger.presentation.PassengerTripSummaryActivity;

import lk.com.tuktuk.hailing.client.R;

public class TripSummaryTest extends AppTest {
    public static PassengerTripSummaryActivity open(boolean payByCard) {
        // The extras add up to the asserted total: 400 cost minus 50 discount plus 20 tips plus
        // fees of 100 and 30 gives 500, shown as LKR 500.00.
        Intent trip = new Intent().putExtra(EXTRA_PICKUP, "1 Galle Road").putExtra(EXTRA_DRIVER, "Sunil")
                .putExtra(EXTRA_DISTANCE_KM, 12.5).putExtra(EXTRA_DURATION_MIN, 25)
                .putExtra(EXTRA_TRIP_COST, 400.0).putExtra(EXTRA_DISCOUNT, 50.0)
                .putExtra(EXTRA_TIPS, 20.0).putExtra(EXTRA_CURRENCY, "LKR")
                .putExtra(EXTRA_FEE_NAMES, new String[]{"Airport", "Toll"})
                .putExtra(EXTRA_FEE_AMOUNTS, new double[]{100, 30}).putExtra(EXTRA_PAY_BY_CARD, payByCard);
        return start(PassengerTripSummaryActivity.class, trip);
    }

    @Test
    public void cashTripShowsTotalAndDetailsAndRatingClosesIt() {
        PassengerTripSummaryActivity screen = open(false);
        assertEquals("LKR 500.00", text(screen.totalInfoCost.view));
        assertEquals("25 min · 12.5 km", text(screen.durationAndDistance.view));
        assertEquals("Pay the driver directly: LKR 500.00", text(screen.payDirectlyToDriver.view));
        assertEquals(View.GONE, screen.payWithCard.view.getVisibility());
        View details = screen.findViewById(R.id.trip_summary_detailed_summary_container);
        assertEquals(View.GONE, details.getVisibility());

        // Clicking the total info expands the details and, after an idle, makes the general
        // summary INVISIBLE.
        screen.findViewById(R.id.trip_summary_total_info).performClick();
        idle();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(View.INVISIBLE, screen.generalSummaryContainer.view.getVisibility());
        assertEquals("Sunil", text(screen.driverInfoWidget.value));
        // No dropoff extra is given, so the dropoff waypoint stays GONE.
        assertEquals(View.GONE, screen.dropoffWaypoint.getVisibility());
        assertEquals(View.GONE, screen.extraCostWidget.view.getVisibility());
        assertEquals("Trip cost: LKR 400.00", text(screen.tripCostWidget.view));
        RecyclerView fees = screen.findViewById(R.id.trip_summary_fees_recycler);
        assertEquals(2, fees.getAdapter().getItemCount());
        // The recycler needs a measure and layout pass before its children exist; child 1 is the
        // second fee.
        fees.measure(0, 0);
        fees.layout(0, 0, 400, 400);
        assertEquals("Toll: LKR 30.00", text(fees.getChildAt(1)));

        // Clicking the arrow toggles it back to unchecked and collapses the details.
        screen.totalInfoArrow.view.performClick();
        idle();
        assertFalse(screen.totalInfoArrow.checked);
        assertEquals(View.GONE, details.getVisibility());

        // Back alone doesn't close the summary, and rating stays disabled until stars are set.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertFalse(screen.rateButton.view.isEnabled());
        ((PassengerTripSummaryActivity.RatingWidget) screen.ratingWidget).ratingBar.setRating(4f);
        assertTrue(screen.rateButton.view.isEnabled());
        screen.rateButton.view.performClick();
        assertEquals(Float.valueOf(4f), state().tripRating);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnpaidCardTripTurnsToErrorAndOffersPayingTheDriver() {
        PassengerTripSummaryActivity screen = open(true);
        assertEquals(View.VISIBLE, screen.payWithCard.view.getVisibility());
        // While the card payment is pending, the rate button is INVISIBLE.
        assertEquals(View.INVISIBLE, screen.rateButton.view.getVisibility());
        screen.payWithCard.view.performClick();
        // Progress shows while the charge runs and goes away once the looper idles, here ending in
        // failure.
        assertEquals(View.VISIBLE, screen.paymentProgress.view.getVisibility());
        idle();
        assertEquals(View.GONE, screen.paymentProgress.view.getVisibility());
        assertEquals("Card payment failed", text(screen.paymentWidget.view));
        assertEquals(screen.getColor(R.color.text_error), screen.toolbarTitle.view.getCurrentTextColor());
        assertEquals(screen.getColor(R.color.text_error), screen.paymentWidget.view.getCurrentTextColor());

        // Tapping the payment text switches to cash, which shows the pay-directly line and the
        // rate button.
        screen.paymentText.view.performClick();
        assertEquals("Cash", text(screen.paymentWidget.view));
        assertEquals(View.VISIBLE, screen.payDirectlyToDriver.view.getVisibility());
        assertEquals(View.VISIBLE, screen.rateButton.view.getVisibility());

        CardPaymentService.setPaid(true);
        screen = open(true);
        screen.payWithCard.view.performClick();
        idle();
        // setPaid is global, so it is reset to false before the assertion so that later tests
        // start from the unpaid state.
        CardPaymentService.setPaid(false);
        assertEquals(screen.getColor(R.color.text_success), screen.toolbarTitle.view.getCurrentTextColor());
    }
}
