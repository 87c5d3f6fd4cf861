/*
 * Shows an address in a layout that must already contain a TextView with id
 * confirm_booking_address_line. That child is looked up again on every setAddress call.
 */
package com.lanviren.taxi.passenger.widget.route;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.taxi.app.ui.route.AddressView;

import lk.com.tuktuk.hailing.client.R;

public class ConfirmBookingAndroidAddressView extends LinearLayout implements AddressView {
    public ConfirmBookingAndroidAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAddress(String address) {
        ((TextView) findViewById(R.id.confirm_booking_address_line)).setText(address);
    }
}
