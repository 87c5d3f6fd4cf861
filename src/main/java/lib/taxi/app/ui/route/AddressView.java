/*
 * A view that is given one address string to show.
 */
package lib.taxi.app.ui.route;

public interface AddressView {
    void setAddress(String address);
}
