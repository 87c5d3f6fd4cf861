package app.taxi.client.logic.wallet.cards;

public final class CardTypes {
    public enum CardType {
        CREDIT_CARD
    }

    /**
     * A number of 12 to 19 digits, spaces and dashes aside, is a credit card; anything else is
     * not a card.
     */
    public static CardType typeOf(String number) {
        return number.replaceAll("[ -]", "").matches("\\d{12,19}") ? CardType.CREDIT_CARD : null;
    }
}
