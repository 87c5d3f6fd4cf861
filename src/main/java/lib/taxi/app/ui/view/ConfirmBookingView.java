/*
 * Holds the booking-confirmation screen contract in two parts. ConfirmBookingView lists what the
 * logic sets on the screen: payment, addresses, notes, pickup time, vehicle class, coupon, trip
 * info and request state. Listener lists the clicks the screen reports back.
 */
package lib.taxi.app.ui.view;

import lib.taxi.app.model.VehicleClass;
import lib.taxi.app.ui.route.AddressView;

public interface ConfirmBookingView {
    void setPaymentMethod(String text);

    AddressView getPickupAddress();

    AddressView getDropoffAddress();

    void setNotes(String notes, boolean setHint);

    void setAddDropoffVisible(boolean visible);

    void setPickupTime(String text);

    void setPickupTimeVisible(boolean visible);

    void setConfirmEnabled(boolean enabled);

    void setVehicleClassVisible(boolean visible);

    void setVehicleClass(String name, String subName, VehicleClass vehicleClass);

    void setCoupon(boolean visible, String value, String currency);

    void setTripInfo(String msg);

    void setRequestingDrivers(boolean requestingDriver, String status);

    void setBookingDialogShown(boolean shown);

    /**
     * Each method here is called through one of the small action classes in
     * lib.taxi.app.ui.screen.
     */
    interface Listener {
        void onBackClicked();

        void onCancelRequestClicked();

        void onConfirmClicked();

        void onAddDropoffClicked();

        void onDropoffClicked();

        void onCouponClicked();

        void onNotesClicked();

        void onPaymentMethodsClicked();

        void onPickupTimeClicked();

        void onVehicleClassClicked();
    }
}
