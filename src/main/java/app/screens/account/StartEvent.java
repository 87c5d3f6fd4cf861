/*
 * Callback event that calls onStart and passes the card screen captured at construction as the
 * screen being started.
 */
package app.screens.account;

import java.util.function.Consumer;

import app.taxi.client.logic.wallet.screen.CardScreen;

public final class StartEvent implements Consumer<CardScreen.CardScreenCallback> {
    public final CardScreen screen;

    public StartEvent(CardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void accept(CardScreen.CardScreenCallback callback) {
        callback.onStart(screen);
    }
}
