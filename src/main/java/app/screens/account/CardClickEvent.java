/*
 * Both the card screen and the index are captured when the event is built. The delete later
 * reported to onCardDelete therefore names the card position as it was at click time.
 */
package app.screens.account;

import java.util.function.Consumer;

import app.taxi.client.logic.wallet.screen.CardScreen;

/**
 * A click on a card's delete control.
 */
public final class CardClickEvent implements Consumer<CardScreen.CardScreenCallback> {
    public final CardScreen screen;
    public final int index;

    public CardClickEvent(CardScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void accept(CardScreen.CardScreenCallback callback) {
        callback.onCardDelete(screen, index);
    }
}
