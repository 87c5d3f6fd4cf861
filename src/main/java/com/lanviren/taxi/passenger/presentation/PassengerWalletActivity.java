/*
 * Binds the generic WalletScreen to the passenger model, its state and the card screen callback
 * type, and adds nothing else.
 */
package com.lanviren.taxi.passenger.presentation;

import app.passenger.model.PassengerModel;
import app.passenger.model.PassengerState;
import app.screens.account.WalletScreen;
import app.taxi.client.logic.wallet.screen.CardScreen;

public class PassengerWalletActivity extends WalletScreen<PassengerModel, PassengerState, CardScreen.CardScreenCallback> {
}
