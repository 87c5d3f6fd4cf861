/*
 * Fills the summary view once, in onScreenCreated, from the extras of the Intent that started the
 * activity, then drives the payment area from the payByCard flag. showPayment shows card options
 * while the flag is set, and driver payment plus rating once it is clear. payWithCard clears the
 * flag on success, settleAsCash clears it after a decline, and rate stores the chosen rating in
 * the model before closing the activity.
 */
package app.screens.account.summary;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.delegate.ScreenDelegate;
import app.data.fee.FeeItem;
import app.data.payment.CardPaymentService;
import app.passenger.model.PassengerModel;
import app.passenger.view.summary.TripSummaryView;

import base.ui.section.SectionWidget;
import base.ui.section.list.item.ListItem;
import base.ui.view.LabelView;
import base.ui.view.StyledLabelView;

import domain.ItemKey;

import lk.com.tuktuk.hailing.client.R;

/**
 * The finished trip, from the starting Intent's extras: its total, its details and its payment.
 * A card payment the service refuses leaves paying the driver directly, which settles the trip
 * as cash.
 */
public class TripSummaryDelegate implements ScreenDelegate {
    /**
     * Extra keys the launching Intent must use: amounts and distance as double extras, duration as
     * an int, fee names and fee amounts as parallel arrays, and payByCard as a boolean.
     */
    public static final String EXTRA_PICKUP = "pickup";
    public static final String EXTRA_DROPOFF = "dropoff";
    public static final String EXTRA_DRIVER = "driver";
    public static final String EXTRA_VEHICLE_CLASS = "vehicleClass";
    public static final String EXTRA_DISTANCE_KM = "distanceKm";
    public static final String EXTRA_DURATION_MIN = "durationMin";
    public static final String EXTRA_TRIP_COST = "tripCost";
    public static final String EXTRA_EXTRA_COST = "extraCost";
    public static final String EXTRA_DISCOUNT = "discount";
    public static final String EXTRA_TIPS = "tips";
    public static final String EXTRA_FEE_NAMES = "feeNames";
    public static final String EXTRA_FEE_AMOUNTS = "feeAmounts";
    public static final String EXTRA_CURRENCY = "currency";
    public static final String EXTRA_PAY_BY_CARD = "payByCard";

    public final TripSummaryView view;
    public final Activity screen;
    public final PassengerModel model;
    public final Intent trip;
    public final String currency;
    /**
     * Starts from the extra and is only ever cleared, either by a successful card payment or by
     * settleAsCash; showPayment reads it to choose what is visible.
     */
    public boolean payByCard;
    /**
     * Last value from the rating control, which rate saves; it stays 0 until the user rates.
     */
    public float rating;

    public TripSummaryDelegate(TripSummaryView view, Activity screen, PassengerModel model) {
        this.view = view;
        this.screen = screen;
        this.model = model;
        trip = screen.getIntent();
        currency = trip.getStringExtra(EXTRA_CURRENCY);
        payByCard = trip.getBooleanExtra(EXTRA_PAY_BY_CARD, false);
    }

    /**
     * A missing extra reads as 0, so an absent line both hides its label and adds nothing to the
     * total.
     */
    public double getAmount(String extra) {
        return trip.getDoubleExtra(extra, 0);
    }

    /**
     * An absent fee array becomes an empty one, so callers can loop without null checks.
     */
    public double[] getFees() {
        double[] fees = trip.getDoubleArrayExtra(EXTRA_FEE_AMOUNTS);
        return fees != null ? fees : new double[0];
    }

    public double getTotal() {
        // Example: trip 500, extra 50, tips 20, discount 70 and fees of 30 and 10 give 500 + 50 +
        // 20 - 70 + 40 = 540.
        double total = getAmount(EXTRA_TRIP_COST) + getAmount(EXTRA_EXTRA_COST) + getAmount(EXTRA_TIPS) - getAmount(EXTRA_DISCOUNT);
        for (double fee : getFees()) total += fee;
        return total;
    }

    public String money(double amount) {
        // Locale.US keeps the decimal point a dot on every device; currency "USD" and 540 give
        // "USD 540.00".
        return String.format(Locale.US, "%s %.2f", currency, amount);
    }

    public void showValue(LabelView label, double value, String text) {
        // A zero value hides the label, but its text is still set.
        label.setVisible(value != 0);
        label.setValue(text);
    }

    public void showMoney(LabelView label, String extra) {
        showValue(label, getAmount(extra), money(getAmount(extra)));
    }

    public void showSection(SectionWidget section, int titleRes, String value) {
        section.setVisible(value != null);
        section.setSections(screen.getString(titleRes), value);
    }

    @Override
    public void onScreenCreated() {
        // The same getTotal feeds the total, the pay-by-card hint and the pay-the-driver text, so
        // all three always show one amount.
        view.getTotalCost().setValue(money(getTotal()));
        double distance = getAmount(EXTRA_DISTANCE_KM);
        int duration = trip.getIntExtra(EXTRA_DURATION_MIN, 0);
        view.getDurationAndDistance().setValue(screen.getString(R.string.TripSummary_DurationAndDistance, duration, distance));
        double discount = getAmount(EXTRA_DISCOUNT);
        showValue(view.getSummaryDiscount(), discount, screen.getString(R.string.TripSummary_DiscountApplied, money(discount)));
        view.getPageTitle().setValue(screen.getString(R.string.TripSummary_Title));

        showSection(view.getPickupWaypoint(), R.string.TripSummary_Pickup, trip.getStringExtra(EXTRA_PICKUP));
        showSection(view.getDropoffWaypoint(), R.string.TripSummary_Dropoff, trip.getStringExtra(EXTRA_DROPOFF));
        showSection(view.getDriverInfo(), R.string.TripSummary_Driver, trip.getStringExtra(EXTRA_DRIVER));
        showSection(view.getVehicleClass(), R.string.TripSummary_VehicleClass, trip.getStringExtra(EXTRA_VEHICLE_CLASS));
        showValue(view.getDistance(), distance, String.format(Locale.US, "%.1f km", distance));
        showValue(view.getDuration(), duration, duration + " min");
        showMoney(view.getTripCost(), EXTRA_TRIP_COST);
        showMoney(view.getExtraCost(), EXTRA_EXTRA_COST);
        showMoney(view.getDiscount(), EXTRA_DISCOUNT);
        showMoney(view.getTips(), EXTRA_TIPS);
        String[] names = trip.getStringArrayExtra(EXTRA_FEE_NAMES);
        double[] fees = getFees();
        List<ListItem<FeeItem, ItemKey>> items = new ArrayList<>();
        // Keys are array positions, so the adapter matches fees by index; the names array must
        // have at least as many entries as the amounts array.
        for (int i = 0; i < fees.length; i++) items.add(new ListItem<>(new ItemKey(String.valueOf(i)), new FeeItem(names[i], money(fees[i]))));
        view.getFees().setItems(items);
        // The whole fee list is hidden when there are no fees.
        view.getFees().setVisible(!items.isEmpty());

        // The listener is attached before setValue(false), and showDetails(false) is still called
        // directly, so the summary starts collapsed whether or not setValue fires the listener.
        view.getTotalInfoArrow().setOnChangeListener(this::showDetails);
        view.getTotalInfoArrow().setValue(false);
        showDetails(false);
        view.getPaymentProgress().setVisible(false);
        view.getRating().setOnChangeListener(value -> {
            rating = value;
            // The rate button is enabled only for a positive rating; going back to 0 disables it
            // again.
            view.getRateButton().setEnabled(value > 0);
        });
        view.getRateButton().setValue(screen.getString(R.string.TripSummary_Rate));
        view.getRateButton().setEnabled(false);
        view.getRateButton().setOnClickListener(this::rate);
        view.getPayWithCard().setValue(screen.getString(R.string.TripSummary_PayWithCard));
        view.getPayWithCard().setOnClickListener(this::payWithCard);
        view.getPayWithCardHint().setValue(screen.getString(R.string.TripSummary_PayWithCardHint, money(getTotal())));
        view.getPaymentText().setValue(screen.getString(R.string.TripSummary_PayDriverInstead));
        view.getPaymentText().setOnClickListener(this::settleAsCash);
        // The offer to pay the driver stays hidden until a card payment is declined.
        view.getPaymentText().setVisible(false);
        showPayment();
    }

    public void showDetails(boolean expanded) {
        view.getDetailedSummary().setVisible(expanded);
        view.getGeneralSummary().setVisible(!expanded);
    }

    /**
     * Cash trips are paid to the driver and can be rated; card trips first offer paying by card.
     */
    public void showPayment() {
        // Each call sets every element's visibility from payByCard, so calling it again after the
        // flag changes redraws the whole payment area.
        view.getPayment().setValue(screen.getString(payByCard ? R.string.TripSummary_PaymentCard : R.string.General_Cash));
        view.getPayWithCard().setVisible(payByCard);
        view.getPayWithCardHint().setVisible(payByCard);
        view.getPayDirectlyToDriver().setValue(screen.getString(R.string.TripSummary_PayDriverDirectly, money(getTotal())));
        view.getPayDirectlyToDriver().setVisible(!payByCard);
        view.getRating().setVisible(!payByCard);
        view.getRateButton().setVisible(!payByCard);
    }

    public void payWithCard() {
        // Disabling the button blocks a second payment while this one is pending.
        view.getPayWithCard().setEnabled(false);
        view.getPaymentProgress().setVisible(true);
        // The payment runs in a task posted to the main looper, so it starts after this click
        // handling returns. The progress is hidden and the button re-enabled before the result is
        // known.
        new Handler(Looper.getMainLooper()).post(() -> {
            view.getPaymentProgress().setVisible(false);
            view.getPayWithCard().setEnabled(true);
            boolean paid = CardPaymentService.pay(currency, getTotal());
            StyledLabelView.State state = paid ? StyledLabelView.State.SUCCESS : StyledLabelView.State.ERROR;
            view.getPageTitle().setState(state);
            view.getPayment().setState(state);
            if (paid) {
                // Clearing the flag without calling showPayment keeps the paid text instead of
                // switching the label to cash, while still revealing the rating.
                payByCard = false;
                view.getPayment().setValue(screen.getString(R.string.TripSummary_Paid));
                view.getPayWithCard().setVisible(false);
                view.getPayWithCardHint().setVisible(false);
                view.getRating().setVisible(true);
                view.getRateButton().setVisible(true);
            } else {
                // On a decline the card button stays visible and enabled, so the user can retry or
                // choose to pay the driver.
                view.getPayment().setValue(screen.getString(R.string.TripSummary_CardDeclined));
                view.getPaymentText().setVisible(true);
            }
        });
    }

    public void settleAsCash() {
        // Drops the decline colouring and hides the offer, then showPayment redraws everything as
        // a cash trip.
        payByCard = false;
        view.getPageTitle().setState(StyledLabelView.State.DEFAULT);
        view.getPayment().setState(StyledLabelView.State.DEFAULT);
        view.getPaymentText().setVisible(false);
        showPayment();
    }

    public void rate() {
        // Stores the rating in the shared model state, then closes the activity; nothing else is
        // saved here.
        model.state.tripRating = rating;
        screen.finish();
    }
}
