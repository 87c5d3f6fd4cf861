/*
 * Card-list logic for the wallet screen. onStart builds one card view per stored card and restores
 * the selection, and the list calls onCardViewAdded to fill each view from the card at the same
 * position. Expanding or collapsing a card moves the shared selectedCard. Adding, deleting and
 * removing expired cards all go through change, which runs the edit on a later pass of the main
 * loop behind the loading state and then refreshes the empty and expired counts. View positions
 * must mirror indices in state.cards, so every edit changes both at the same index.
 */
package app.passenger.model;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Calendar;

import app.data.delegate.ScreenDelegate;
import app.taxi.client.logic.wallet.cards.CardTypes;
import app.taxi.client.logic.wallet.screen.CardScreen;
import app.taxi.client.screens.account.views.CardView;

import com.lanviren.taxi.passenger.presentation.PassengerWalletActivity;

import lk.com.tuktuk.hailing.client.R;

/**
 * The wallet: the stored cards, the selected one being the booking's payment method. Changes
 * wait for the backend behind the loading dialog.
 */
public class WalletLogic implements CardScreen.CardScreenCallback, ScreenDelegate {
    public final PassengerState state;
    public final PassengerWalletActivity screen;

    public WalletLogic(PassengerState state, PassengerWalletActivity screen) {
        this.state = state;
        this.screen = screen;
    }

    @Override
    public void onScreenCreated() {
        screen.setTitle(screen.getString(R.string.Wallet_Title));
        screen.setAddVisible(true);
    }

    @Override
    public void onStart(CardScreen screen) {
        // Positions match list indices, which lets onCardViewAdded look each card up by position.
        for (int i = 0; i < state.cards.size(); i++) screen.addCardView(i, CardTypes.typeOf(state.cards.get(i).number));
        // Passes null when no card is selected.
        screen.setSelectedIndex(state.selectedCard);
        showCounts();
    }

    public void showCounts() {
        screen.setEmptyText(state.cards.isEmpty() ? screen.getString(R.string.Wallet_Empty) : null);
        int expired = 0;
        Calendar now = Calendar.getInstance();
        // Every card is checked against the same current time, and the count feeds both the label
        // and its visibility.
        for (PassengerState.Card card : state.cards) if (card.isExpired(now)) expired++;
        screen.setExpiredText(screen.getString(R.string.Wallet_RemoveExpired, expired));
        screen.setExpiredVisible(expired > 0);
    }

    @Override
    public void onCardViewAdded(int position, CardView view) {
        PassengerState.Card card = state.cards.get(position);
        view.setCard(card.getMasked(), card.getExpiry(), card.isExpired(Calendar.getInstance()));
    }

    @Override
    public void onCardExpanded(int index) {
        // Expanding a card makes it the payment method, replacing any earlier choice.
        state.selectedCard = index;
    }

    @Override
    public void onCardCollapsed(int index) {
        // Only collapsing the selected card clears the selection. The null check comes first
        // because comparing the Integer with an int unboxes it.
        if (state.selectedCard != null && state.selectedCard == index) state.selectedCard = null;
    }

    @Override
    public void onAddClicked() {
        EditText number = new EditText(screen);
        number.setHint(R.string.Wallet_CardNumber);
        EditText expiry = new EditText(screen);
        expiry.setHint(R.string.Wallet_Expiry);
        LinearLayout fields = new LinearLayout(screen);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(number);
        fields.addView(expiry);
        // The expiry is trimmed before parse's strict MM/YY check, while the number goes as typed.
        new AlertDialog.Builder(screen).setTitle(R.string.Wallet_AddCard).setView(fields)
                .setPositiveButton(R.string.General_Button_Add, (dialog, which) -> addCard(number.getText().toString(), expiry.getText().toString().trim()))
                .show();
    }

    public void addCard(String number, String expiry) {
        PassengerState.Card card = PassengerState.Card.parse(number, expiry);
        // Invalid input is refused at once with a toast, before any loading state is shown.
        if (card == null) {
            Toast.makeText(screen, R.string.Wallet_InvalidCard, Toast.LENGTH_SHORT).show();
            return;
        }
        change(() -> {
            state.cards.add(card);
            // The new card is appended, so its view goes at the new last position.
            screen.addCardView(state.cards.size() - 1, CardTypes.typeOf(card.number));
        });
    }

    @Override
    public void onCardDelete(CardScreen screen, int index) {
        // This uses the CardScreen passed in, which shadows the field of the same name.
        change(() -> {
            state.removeCard(index);
            screen.removeCardAt(index);
        });
    }

    @Override
    public void onExpiredClicked() {
        change(() -> {
            Calendar now = Calendar.getInstance();
            // Walks backwards so each removal does not shift the indices still to visit; with
            // cards 0 and 2 expired, card 2 goes first and index 0 stays valid.
            for (int i = state.cards.size() - 1; i >= 0; i--) {
                if (state.cards.get(i).isExpired(now)) {
                    state.removeCard(i);
                    screen.removeCardAt(i);
                }
            }
        });
    }

    /**
     * Shows loading, then on a later pass of the main loop runs the work, refreshes the counts and
     * hides loading, all on the main thread.
     */
    public void change(Runnable work) {
        screen.setLoading(true);
        new Handler(Looper.getMainLooper()).post(() -> {
            work.run();
            showCounts();
            screen.setLoading(false);
        });
    }

    @Override
    public void onBackClicked() {
        screen.finish();
    }
}
