/*
 * Drives the wallet screen under Robolectric. The addCard helper opens the add-card dialog, fills
 * its two fields and confirms. One test walks through adding, expanding, deleting and
 * bulk-removing expired cards, checking both the views and the shared passenger state. A second
 * test checks card parsing, expiry, type detection and how removing a card shifts the selected
 * index.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.passenger.model.PassengerState;
import app.taxi.client.logic.wallet.cards.CardTypes;
import app.taxi.client.screens.account.views.CardView;

import com.lanviren.taxi.passenger.presentation.PassengerWalletActivity;

public class WalletTest extends AppTest {
    public static void addCard(PassengerWalletActivity wallet, String number, String expiry) {
        wallet.addButton.performClick();
        // The dialog's view must hold the number field at child 0 and the expiry field at child 1.
        ViewGroup fields = (ViewGroup) shadowOf(dialog()).getView();
        ((EditText) fields.getChildAt(0)).setText(number);
        ((EditText) fields.getChildAt(1)).setText(expiry);
        clickButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void addsExpandsDeletesAndRemovesExpiredCards() {
        PassengerWalletActivity wallet = start(PassengerWalletActivity.class, null);
        assertEquals("No cards yet", text(wallet.emptyText));
        // An empty number is rejected with a toast and adds no card, so only the next two calls
        // count toward the list size of 2.
        addCard(wallet, "", "12/40");
        assertEquals("Enter a card number and its expiry as MM/YY", ShadowToast.getTextOfLatestToast());
        addCard(wallet, "4111 1111 1111 1111", "12/40");
        // Expiry 01/20 is already past while 12/40 is ahead, which makes this the single card
        // counted by the expired button.
        addCard(wallet, "5500000000000004", "01/20");
        assertEquals(2, wallet.cardList.getChildCount());
        assertEquals(View.GONE, wallet.emptyText.getVisibility());
        CardView first = (CardView) wallet.cardList.getChildAt(0);
        // Spaces in the entered number do not stop it being masked to its last four digits.
        assertEquals("**** 1111", text(first.numberText));
        // A negative top margin makes the second card overlap the first.
        assertTrue(((LinearLayout.LayoutParams) wallet.cardList.getChildAt(1).getLayoutParams()).topMargin < 0);
        assertEquals("Remove expired cards (1)", text(wallet.expiredButton));

        for (int click = 0; click < 3; click++) {
            first.performClick();
            idle();
            // Clicks alternate: click 0 expands, click 1 collapses and click 2 expands again, so
            // card 0 is still selected when it is deleted.
            boolean expanded = click != 1;
            assertEquals(expanded ? Integer.valueOf(0) : null, state().selectedCard);
            assertEquals(expanded ? wallet.cardOverlapMargin : 0, ((LinearLayout.LayoutParams) first.getLayoutParams()).bottomMargin);
        }
        first.deleteButton.performClick();
        idle();
        assertEquals(1, wallet.cardList.getChildCount());
        assertEquals("5500000000000004", state().cards.get(0).number);
        // Deleting the selected card clears the selection.
        assertNull(state().selectedCard);

        // Only the expired card remains, so removing expired cards empties the list and hides the
        // button.
        wallet.expiredButton.performClick();
        idle();
        assertEquals(0, wallet.cardList.getChildCount());
        assertEquals(View.GONE, wallet.expiredButton.getVisibility());
        assertEquals(View.VISIBLE, wallet.emptyText.getVisibility());
        wallet.onBackPressed();
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void cardRules() {
        Calendar now = Calendar.getInstance();
        // On 16 December 2026 a card expiring 12/26 is still valid in its own month, while 11/26
        // has expired.
        now.set(2026, Calendar.DECEMBER, 16);
        assertTrue(!PassengerState.Card.parse("4111111111111111", "12/26").isExpired(now));
        assertTrue(PassengerState.Card.parse("4111111111111111", "11/26").isExpired(now));
        assertNull(PassengerState.Card.parse("4111111111111111", "13/26"));
        // Dashes are accepted. Five digits are too short, and a letter makes the number
        // unrecognised.
        assertEquals(CardTypes.CardType.CREDIT_CARD, CardTypes.typeOf("4111-1111-1111"));
        assertNull(CardTypes.typeOf("41111"));
        assertNull(CardTypes.typeOf("4111x111111111"));

        PassengerState state = new PassengerState();
        for (int i = 0; i < 3; i++) state.cards.add(PassengerState.Card.parse("411111111111111" + i, "12/40"));
        state.selectedCard = 2;
        // Removing a card before the selected one shifts the selection from 2 to 1. Removing the
        // selected card then clears it.
        state.removeCard(0);
        assertEquals(Integer.valueOf(1), state.selectedCard);
        state.removeCard(1);
        assertNull(state.selectedCard);
    }
}
