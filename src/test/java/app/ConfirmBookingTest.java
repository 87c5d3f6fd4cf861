/*
 * Drives the confirm booking screen from an intent carrying pickup, estimate and coupon extras. It
 * checks each control's effect on the shown booking and the confirm flow through the booking
 * dialog to the requesting-drivers panel and its cancel. It also covers the queue of blur tasks
 * and the layout of the coupon and vehicle class icons. open and enter are the shared steps; enter
 * types into the latest dialog's view and presses its positive button.
 */
package app;

import static app.passenger.model.ConfirmBookingLogic.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.passenger.model.PassengerState;

import com.lanviren.taxi.passenger.presentation.PassengerConfirmBookingActivity;
import com.lanviren.taxi.passenger.presentation.PassengerWalletActivity;

import lib.taxi.app.model.VehicleClass;

import lk.com.tuktuk.hailing.client.R;

public class ConfirmBookingTest extends AppTest {
    public static PassengerConfirmBookingActivity open() {
        // The coupon value and currency travel as strings and reappear unchanged in the coupon
        // views.
        Intent intent = new Intent().putExtra(EXTRA_PICKUP, "1 Galle Road").putExtra(EXTRA_ESTIMATE, "About LKR 450")
                .putExtra(EXTRA_COUPON_VALUE, "50").putExtra(EXTRA_COUPON_CURRENCY, "LKR");
        return start(PassengerConfirmBookingActivity.class, intent);
    }

    public static void enter(String text) {
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        // The cast above needs the latest dialog's view to be an EditText; the positive button
        // then submits that text.
        clickButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void eachControlChangesTheBookingAndConfirmRequestsUntilCancelled() {
        // One saved card, selected by index 0, makes the payment line show its masked last four
        // digits, **** 1111.
        state().cards.add(PassengerState.Card.parse("4111111111111111", "12/40"));
        state().selectedCard = 0;
        // Background tasks run inline as soon as they are executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PassengerConfirmBookingActivity screen = open();
        assertEquals("1 Galle Road", text(screen.pickupAddress.findViewById(R.id.confirm_booking_address_line)));
        assertEquals(View.VISIBLE, screen.addDropoffButton.getVisibility());
        assertEquals("Economy", text(screen.vehicleClassName));
        assertEquals("**** 1111", text(screen.paymentMethodsText));
        assertEquals("Apply coupon", text(screen.couponTitle));
        assertEquals("Now", text(screen.pickupTimeText));
        assertEquals("Add notes", text(screen.notesText));
        assertEquals("About LKR 450", text(screen.tripInfo));
        assertTrue(screen.confirmButton.isEnabled());

        ((View) screen.vehicleClassName.getParent()).performClick();
        // Item 17 of the vehicle class list is expected to be Middle tow truck.
        clickItem(17);
        assertEquals("Middle tow truck", text(screen.vehicleClassName));
        screen.couponLayout.performClick();
        assertEquals("50", text(screen.couponDiscount));
        assertEquals("LKR", text(screen.couponCurrency));
        screen.notesText.performClick();
        enter("Gate 2");
        assertEquals("Gate 2", text(screen.notesText));
        screen.addDropoffButton.performClick();
        // Blank input only raises a toast, so the button is clicked again for a real address.
        enter(" ");
        assertEquals("Enter the dropoff address", ShadowToast.getTextOfLatestToast());
        screen.addDropoffButton.performClick();
        enter("Airport");
        assertEquals("Airport", text(screen.dropoffAddress.findViewById(R.id.confirm_booking_address_line)));
        assertEquals(View.GONE, screen.addDropoffButton.getVisibility());
        screen.pickupTimeLayout.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's positive button and then an idle must run before the 24-hour text 14:05
        // appears.
        picker.updateTime(14, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("14:05", text(screen.pickupTimeText));
        screen.paymentMethodsLayout.performClick();
        assertEquals(PassengerWalletActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        state().selectedCard = null;
        // Clearing the selection and cycling the lifecycle through restart shows that the screen
        // rereads payment from state when it returns, falling back to Cash.
        controller.pause().stop().restart().start().resume();
        assertEquals("Cash", text(screen.paymentMethodsText));

        // The booking dialog shows right after the click and is gone only after the looper runs,
        // when the requesting panel and the blurred background are in place.
        screen.confirmButton.performClick();
        assertTrue(screen.bookingDialog.isShowing());
        idle();
        assertFalse(screen.bookingDialog.isShowing());
        assertEquals(View.VISIBLE, screen.requestingDriversContainer.getVisibility());
        assertEquals("Requesting drivers…", text(screen.requestingDriversText));
        assertNotNull(screen.blurredBitmap);
        assertTrue(screen.requestingDriversImage.getDrawable() instanceof BitmapDrawable);

        // Cancelling hides the panel as INVISIBLE, not GONE; the back press that follows then
        // finishes the screen.
        screen.requestingDriversContainer.findViewById(R.id.toolbar_cancel).performClick();
        idle();
        assertEquals(View.INVISIBLE, screen.requestingDriversContainer.getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blursRunInQueueOrderAndStopCancelsThem() {
        // Dropping executor tasks keeps the blurs from running on their own, so the test drives
        // the queue by hand.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        PassengerConfirmBookingActivity screen = open();
        // Clearing removes any blurs queued during start, leaving only the two added below.
        screen.blurTasks.clear();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        PassengerConfirmBookingActivity.BlurTask first = screen.new BlurTask(bitmap);
        PassengerConfirmBookingActivity.BlurTask second = screen.new BlurTask(bitmap);
        screen.blurTasks.add(first);
        screen.blurTasks.add(second);
        first.start();
        assertFalse(second.started);
        // Finishing the first task starts the next one in the queue and stores its result as the
        // blurred bitmap.
        first.onPostExecute(bitmap);
        assertTrue(second.started);
        assertEquals(bitmap, screen.blurredBitmap);
        // onStop cancels the waiting task and empties the queue.
        screen.onStop();
        assertTrue(second.isCancelled());
        assertTrue(screen.blurTasks.isEmpty());
    }

    @Test
    public void couponSitsOverTheButtonsAndClassesWithoutIconUseTheBusinessOne() {
        PassengerConfirmBookingActivity screen = open();
        ViewGroup.MarginLayoutParams buttons = (ViewGroup.MarginLayoutParams) screen.optionButtonsContainer.getLayoutParams();
        // The buttons' top margin is 55 percent of the coupon layout's height, so the coupon
        // overlaps them; a 100 pixel coupon gives 55, and the int cast truncates any fraction.
        assertEquals((int) (screen.couponLayout.getHeight() * 0.55d), buttons.topMargin);
        assertTrue(buttons.topMargin > 0);
        // Hiding the coupon drops the margin to 0 once the looper runs.
        screen.setCoupon(false, null, null);
        idle();
        assertEquals(0, buttons.topMargin);

        // A class passed with a null icon shows the business icon; getCurrent unwraps a
        // state-dependent drawable to the one currently shown.
        screen.setVehicleClass("Taxi", null, VehicleClass.TAXI);
        Bitmap business = ((BitmapDrawable) ContextCompat.getDrawable(screen, R.drawable.ic_option_vc_business_a)).getBitmap();
        assertTrue(((BitmapDrawable) screen.vehicleClassImage.getDrawable().getCurrent()).getBitmap().sameAs(business));
        // HANDYMAN with a null icon must not fall back to the business image.
        screen.setVehicleClass("Handyman", null, VehicleClass.HANDYMAN);
        assertFalse(((BitmapDrawable) screen.vehicleClassImage.getDrawable().getCurrent()).getBitmap().sameAs(business));
    }
}
