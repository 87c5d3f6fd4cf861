/*
 * Binds the generic ProfileScreen to the passenger model and state, and supplies the back-arrow
 * drawable as its navigation icon.
 */
package com.lanviren.taxi.passenger.presentation;

import app.passenger.model.PassengerModel;
import app.passenger.model.PassengerState;
import app.screens.account.ProfileScreen;

import lk.com.tuktuk.hailing.client.R;

public class PassengerProfileActivity extends ProfileScreen<PassengerModel, PassengerState> {

  @Override
  public int getNavigationIconRes() {
    return R.drawable.ic_header_back_arrow_a;
  }
}
