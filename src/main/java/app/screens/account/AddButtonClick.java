/*
 * Connects a wallet screen's add button to the card callback's onAddClicked through CallbackClick.
 */
package app.screens.account;

import app.taxi.client.logic.wallet.screen.CardScreen;

public final class AddButtonClick extends CallbackClick<CardScreen.CardScreenCallback> {
    public AddButtonClick(WalletScreen<?, ?, ?> screen) {
        super(screen, CardScreen.CardScreenCallback::onAddClicked);
    }
}
