/*
 * Click listener for the wallet's expired-card control, reported to the callback as
 * onExpiredClicked.
 */
package app.screens.account;

import app.taxi.client.logic.wallet.screen.CardScreen;

public final class ExpiredButtonClick extends CallbackClick<CardScreen.CardScreenCallback> {
    public ExpiredButtonClick(WalletScreen<?, ?, ?> screen) {
        super(screen, CardScreen.CardScreenCallback::onExpiredClicked);
    }
}
