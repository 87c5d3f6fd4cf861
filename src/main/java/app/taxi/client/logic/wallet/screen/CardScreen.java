/*
 * Two-way contract for the wallet card list. The screen side adds and removes card views and sets
 * the title, texts, loading state and selection. CardScreenCallback receives lifecycle, card and
 * button events. Positions and indexes identify cards in both directions.
 */
package app.taxi.client.logic.wallet.screen;

import app.taxi.client.logic.wallet.cards.CardTypes;
import app.taxi.client.screens.account.views.CardView;

public interface CardScreen {
    void addCardView(int position, CardTypes.CardType type);

    void setTitle(String title);

    void setLoading(boolean enabled);

    void setAddVisible(boolean visible);

    void removeCardAt(int position);

    /**
     * CardView's default delete action calls this with the card's index among its parent's
     * children.
     */
    void onCardDeleteClicked(int index);

    void setEmptyText(String text);

    void setSelectedIndex(Integer selected);

    void setExpiredText(String text);

    void setExpiredVisible(boolean visible);

    interface CardScreenCallback {
        void onStart(CardScreen screen);

        void onCardViewAdded(int position, CardView view);

        void onCardDelete(CardScreen screen, int index);

        void onCardExpanded(int index);

        void onCardCollapsed(int index);

        void onAddClicked();

        void onExpiredClicked();

        void onBackClicked();
    }
}
