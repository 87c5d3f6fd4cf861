/*
 * A single shared event that tells the card callback back was pressed; it holds no state, so one
 * enum instance serves every screen.
 */
package app.screens.account;

import java.util.function.Consumer;

import app.taxi.client.logic.wallet.screen.CardScreen;

public enum BackEvent implements Consumer<CardScreen.CardScreenCallback> {
    INSTANCE;

    @Override
    public void accept(CardScreen.CardScreenCallback callback) {
        callback.onBackClicked();
    }
}
