/*
 * Holds in memory the passenger's profile, saved cards with an optional selected index, the
 * current booking and the trip rating, all shared by every screen's logic. Cards come from user
 * input through Card.parse. Removal goes through removeCard so that the selected index keeps
 * pointing at the same card.
 */
package app.passenger.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.taxi.client.logic.wallet.cards.CardTypes;
import app.taxi.core.logic.actor.ChildManagerType;

import lib.taxi.app.model.VehicleClass;

/**
 * The passenger's data, kept in memory as the taxi backend would hold it.
 */
public class PassengerState implements ChildManagerType {
    public Profile profile = new Profile();
    public final List<Card> cards = new ArrayList<>();
    /**
     * An index into cards, or null when paying cash; getSelectedCard indexes without a range
     * check, so this must stay within the list.
     */
    public Integer selectedCard;
    /**
     * Null until the confirm-booking logic creates a booking.
     */
    public Booking booking;
    public Float tripRating;

    public Card getSelectedCard() {
        return selectedCard == null ? null : cards.get(selectedCard);
    }

    /**
     * The selection stays on the same card: it is cleared with that card and moves up with the
     * cards after the removed one.
     */
    public void removeCard(int index) {
        cards.remove(index);
        if (selectedCard == null) return;
        // For example, with cards A, B and C and C selected at index 2, removing index 0 leaves B
        // and C with the selection at 1.
        if (selectedCard == index) selectedCard = null;
        else if (selectedCard > index) selectedCard--;
    }

    public static final class Profile {
        public String name;
        public String email;
        public String phone;
        public String secondPhone;
        public String referralCode;
        public byte[] avatar;

        /**
         * The strings are immutable, but avatar refers to the same byte array; the shown logic
         * only ever replaces that array, never edits it.
         */
        public Profile copy() {
            Profile copy = new Profile();
            copy.name = name;
            copy.email = email;
            copy.phone = phone;
            copy.secondPhone = secondPhone;
            copy.referralCode = referralCode;
            copy.avatar = avatar;
            return copy;
        }
    }

    public static final class Card {
        public final String number;
        public final int month;
        public final int year;

        public Card(String number, int month, int year) {
            this.number = number;
            this.month = month;
            this.year = year;
        }

        public static Card parse(String number, String expiry) {
            // Requires a number CardTypes recognizes and an expiry of exactly MM/YY with a month
            // from 01 to 12, so "07/29" passes while "7/29" and "13/29" fail.
            if (CardTypes.typeOf(number) == null || !expiry.matches("(0[1-9]|1[0-2])/\\d\\d")) return null;
            // Spaces and dashes are stripped from the stored number, and YY is read as 20YY, so
            // "07/29" becomes month 7 of 2029.
            return new Card(number.replaceAll("[ -]", ""), Integer.parseInt(expiry.substring(0, 2)), 2000 + Integer.parseInt(expiry.substring(3)));
        }

        /**
         * A card is valid to the end of its expiry month.
         */
        public boolean isExpired(Calendar now) {
            int thisYear = now.get(Calendar.YEAR);
            // Calendar months run from 0 to 11, hence the +1. In March 2029, for example, a 03/29
            // card is still valid and a 02/29 card has expired.
            return year < thisYear || year == thisYear && month < now.get(Calendar.MONTH) + 1;
        }

        public String getMasked() {
            // Keeps only the last four characters of the number after the mask.
            return "**** " + number.substring(number.length() - 4);
        }

        public String getExpiry() {
            // Turns the stored values back into MM/YY, e.g. month 7 of 2029 gives "07/29".
            return String.format(Locale.US, "%02d/%02d", month, year % 100);
        }
    }

    public static final class Booking {
        public final String pickup;
        public String dropoff;
        public final String estimate;
        public final String couponValue;
        public final String couponCurrency;
        public boolean couponApplied;
        /**
         * Defaults to the first declared vehicle class.
         */
        public VehicleClass vehicleClass = VehicleClass.values()[0];
        public String pickupTime;
        public String notes;
        /**
         * True from a confirmed request until it is cancelled.
         */
        public boolean requesting;

        public Booking(String pickup, String dropoff, String estimate, String couponValue, String couponCurrency) {
            this.pickup = pickup;
            this.dropoff = dropoff;
            this.estimate = estimate;
            this.couponValue = couponValue;
            this.couponCurrency = couponCurrency;
        }
    }
}
