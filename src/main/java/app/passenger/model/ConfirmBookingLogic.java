/*
 * Drives the confirm-booking screen. The constructor builds a Booking from the Intent extras and
 * puts it into the shared PassengerState. onScreenCreated then paints every field from that
 * booking, and each click handler edits the booking and repaints only its own field through the
 * matching show method. Payment is repainted on restart because the wallet screen, opened from the
 * payment row, can change the selected card in the same state. Confirming moves the booking
 * through a short dialog phase into a requesting phase; cancel and back leave it again.
 */
package app.passenger.model;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

import app.data.delegate.ScreenDelegate;

import com.lanviren.taxi.passenger.presentation.PassengerConfirmBookingActivity;
import com.lanviren.taxi.passenger.presentation.PassengerWalletActivity;

import lib.taxi.app.model.VehicleClass;
import lib.taxi.app.ui.view.ConfirmBookingView;

import lk.com.tuktuk.hailing.client.R;

/**
 * The booking about to be requested, fed by the starting Intent's extras. The payment method is
 * the wallet's selected card, else cash.
 */
public class ConfirmBookingLogic implements ConfirmBookingView.Listener, ScreenDelegate {
    /**
     * These are the extra keys a caller must use; every value is read as a String, so the estimate
     * and coupon value travel as text.
     */
    public static final String EXTRA_PICKUP = "pickup";
    public static final String EXTRA_DROPOFF = "dropoff";
    public static final String EXTRA_ESTIMATE = "estimate";
    public static final String EXTRA_COUPON_VALUE = "couponValue";
    public static final String EXTRA_COUPON_CURRENCY = "couponCurrency";

    public final PassengerState state;
    public final PassengerConfirmBookingActivity screen;
    public final PassengerState.Booking booking;

    public ConfirmBookingLogic(PassengerState state, PassengerConfirmBookingActivity screen) {
        this.state = state;
        this.screen = screen;
        Intent intent = screen.getIntent();
        // This replaces any earlier booking in the shared state. A missing extra becomes null, and
        // a null pickup later keeps Confirm disabled.
        booking = state.booking = new PassengerState.Booking(intent.getStringExtra(EXTRA_PICKUP), intent.getStringExtra(EXTRA_DROPOFF),
                intent.getStringExtra(EXTRA_ESTIMATE), intent.getStringExtra(EXTRA_COUPON_VALUE), intent.getStringExtra(EXTRA_COUPON_CURRENCY));
    }

    @Override
    public void onScreenCreated() {
        screen.getPickupAddress().setAddress(booking.pickup);
        showDropoff();
        screen.setVehicleClassVisible(true);
        showVehicleClass();
        showPayment();
        showCoupon();
        // The row starts with the localized "now" text, while booking.pickupTime stays null until
        // the user picks a time.
        screen.setPickupTime(screen.getString(R.string.ConfirmBooking_Now));
        screen.setPickupTimeVisible(true);
        showNotes();
        screen.setTripInfo(booking.estimate);
        // Confirm needs only a pickup; a missing dropoff shows the add-dropoff entry instead.
        screen.setConfirmEnabled(booking.pickup != null);
    }

    @Override
    public void onScreenRestarted() {
        // Only the payment method can change while this screen is stopped, through the wallet
        // screen started by onPaymentMethodsClicked.
        showPayment();
    }

    public void showDropoff() {
        screen.getDropoffAddress().setAddress(booking.dropoff);
        // The add-dropoff entry is visible only while no dropoff is set.
        screen.setAddDropoffVisible(booking.dropoff == null);
    }

    public static String getName(VehicleClass vehicleClass) {
        // Locale.US keeps the lowercasing the same on every device locale. For example, a constant
        // named AB_CD becomes "ab cd" here and "Ab cd" after the next line.
        String name = vehicleClass.name().replace('_', ' ').toLowerCase(Locale.US);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public void showVehicleClass() {
        screen.setVehicleClass(getName(booking.vehicleClass), null, booking.vehicleClass);
    }

    public void showPayment() {
        PassengerState.Card card = state.getSelectedCard();
        // Shows the selected card's masked number, or the cash label when no card is selected.
        screen.setPaymentMethod(card != null ? card.getMasked() : screen.getString(R.string.General_Cash));
    }

    public void showCoupon() {
        boolean applied = booking.couponApplied;
        // The first argument is true whenever the intent carried a coupon value; the value and
        // currency are shown only while the coupon is applied.
        screen.setCoupon(booking.couponValue != null, applied ? booking.couponValue : null, applied ? booking.couponCurrency : null);
    }

    public void showNotes() {
        boolean hint = booking.notes == null;
        // With no notes, the hint text is shown and the true flag marks it as a hint.
        screen.setNotes(hint ? screen.getString(R.string.ConfirmBooking_NotesHint) : booking.notes, hint);
    }

    @Override
    public void onVehicleClassClicked() {
        VehicleClass[] classes = VehicleClass.values();
        String[] names = new String[classes.length];
        // Dialog items follow enum order, so the tapped index maps straight back to the constant
        // in classes.
        for (int i = 0; i < classes.length; i++) names[i] = getName(classes[i]);
        new AlertDialog.Builder(screen).setItems(names, (dialog, which) -> {
            booking.vehicleClass = classes[which];
            showVehicleClass();
        }).show();
    }

    @Override
    public void onPaymentMethodsClicked() {
        screen.startActivity(new Intent(screen, PassengerWalletActivity.class));
    }

    @Override
    public void onCouponClicked() {
        // Each click switches the coupon on or off; the coupon value itself never changes.
        booking.couponApplied = !booking.couponApplied;
        showCoupon();
    }

    @Override
    public void onPickupTimeClicked() {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(screen, (picker, hour, minute) -> {
            // Stored as a 24-hour HH:mm string, e.g. hour 9 and minute 5 give "09:05"; the picker
            // opens at the current time.
            booking.pickupTime = String.format(Locale.US, "%02d:%02d", hour, minute);
            screen.setPickupTime(booking.pickupTime);
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    /**
     * Shows a one-field dialog prefilled with value and passes the trimmed text on only when OK is
     * pressed; cancelling the dialog calls nothing.
     */
    public void askText(int titleRes, String value, Consumer<String> entered) {
        EditText field = new EditText(screen);
        field.setText(value);
        new AlertDialog.Builder(screen).setTitle(titleRes).setView(field)
                .setPositiveButton(R.string.General_Button_Ok, (dialog, which) -> entered.accept(field.getText().toString().trim()))
                .show();
    }

    @Override
    public void onNotesClicked() {
        askText(R.string.ConfirmBooking_Notes, booking.notes, notes -> {
            // Blank notes become null again, so showNotes brings back the hint.
            booking.notes = notes.isEmpty() ? null : notes;
            showNotes();
        });
    }

    @Override
    public void onDropoffClicked() {
        askText(R.string.ConfirmBooking_Dropoff, booking.dropoff, dropoff -> {
            // Once set, a dropoff cannot be cleared: blank input is refused with a toast and the
            // old value stays.
            if (dropoff.isEmpty()) {
                Toast.makeText(screen, R.string.ConfirmBooking_DropoffRequired, Toast.LENGTH_SHORT).show();
                return;
            }
            booking.dropoff = dropoff;
            showDropoff();
        });
    }

    @Override
    public void onAddDropoffClicked() {
        // Opens the same edit dialog as tapping the dropoff itself.
        onDropoffClicked();
    }

    /**
     * The booking dialog covers the request; then drivers are being asked until the passenger
     * cancels.
     */
    @Override
    public void onConfirmClicked() {
        screen.setBookingDialogShown(true);
        // The posted step runs on a later pass of the main loop, so the booking dialog is shown
        // only until then and is replaced by the requesting state.
        new Handler(Looper.getMainLooper()).post(() -> {
            screen.setBookingDialogShown(false);
            booking.requesting = true;
            screen.setRequestingDrivers(true, screen.getString(R.string.ConfirmBooking_RequestingDrivers));
        });
    }

    @Override
    public void onCancelRequestClicked() {
        booking.requesting = false;
        screen.setRequestingDrivers(false, null);
    }

    @Override
    public void onBackClicked() {
        // While requesting, back only cancels the request; a second back closes the screen.
        if (booking.requesting) onCancelRequestClicked();
        else screen.finish();
    }
}
