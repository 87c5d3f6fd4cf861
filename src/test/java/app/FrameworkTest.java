/*
 * Checks shared screen behaviour. With the delegate removed, back and clicks on the wallet and
 * confirm booking screens do nothing. The wallet's loading dialog re-applies the card list's item
 * top margin once it is dismissed.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import com.lanviren.taxi.passenger.presentation.PassengerConfirmBookingActivity;
import com.lanviren.taxi.passenger.presentation.PassengerWalletActivity;

public class FrameworkTest extends AppTest {
    @Test
    public void eventsWithoutLogicAreDropped() {
        PassengerWalletActivity wallet = start(PassengerWalletActivity.class, null);
        assertTrue(wallet.hasCallback());
        // hasCallback is true while delegate is set; once it is cleared, neither back nor the add
        // button finishes the screen or opens a dialog.
        wallet.delegate = null;
        wallet.onBackPressed();
        wallet.addButton.performClick();
        assertFalse(wallet.isFinishing());
        assertEquals(null, dialog());

        PassengerConfirmBookingActivity booking = ConfirmBookingTest.open();
        booking.delegate = null;
        booking.onBackPressed();
        booking.confirmButton.performClick();
        assertFalse(booking.isFinishing());
        assertFalse(booking.bookingDialog.isShowing());
    }

    @Test
    public void theLoadingDialogLaysTheCardsOutAgainWhenDismissed() {
        PassengerWalletActivity wallet = start(PassengerWalletActivity.class, null);
        wallet.setLoading(true);
        assertTrue(wallet.progressDialog.isShowing());
        View card = new View(wallet);
        wallet.cardList.addView(card);
        wallet.cardList.addView(new View(wallet));
        wallet.setLoading(false);
        idle();
        // The second child gets itemTopMargin after the dismissal and an idle.
        assertEquals(wallet.itemTopMargin, ((android.widget.LinearLayout.LayoutParams) wallet.cardList.getChildAt(1).getLayoutParams()).topMargin);
    }
}
