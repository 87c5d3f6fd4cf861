/*
 * By default onCoverClicked calls performClick, so the card's own OnClickListener, if set, handles
 * a cover tap.
 */
package app.taxi.client.screens.account.views;

public final class CardCovers {
    /**
     * The cover is the card's face: tapping it acts as tapping the card.
     */
    public interface CardCoverListener {
        default void onCoverClicked(CardView card) {
            card.performClick();
        }
    }
}
