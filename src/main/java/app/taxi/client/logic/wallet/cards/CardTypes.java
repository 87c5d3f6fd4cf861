/*
 * Removes spaces and hyphens, then treats 12 to 19 remaining digits as a credit card; anything
 * else yields null.
 */
package app.taxi.client.logic.wallet.cards;

public final class CardTypes {
    public enum CardType {
        CREDIT_CARD
    }

    public static CardType typeOf(String number) {
        return number.replaceAll("[ -]", "").matches("\\d{12,19}") ? CardType.CREDIT_CARD : null;
    }
}
