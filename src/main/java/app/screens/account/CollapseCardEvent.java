/*
 * Callback event that reports the card at the captured index as collapsed; the index is fixed when
 * the event is created.
 */
package app.screens.account;

import java.util.function.Consumer;

import app.taxi.client.logic.wallet.screen.CardScreen;

public final class CollapseCardEvent implements Consumer<CardScreen.CardScreenCallback> {
    public final int index;

    public CollapseCardEvent(int index) {
        this.index = index;
    }

    @Override
    public void accept(CardScreen.CardScreenCallback callback) {
        callback.onCardCollapsed(index);
    }
}
