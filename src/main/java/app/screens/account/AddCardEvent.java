/*
 * An event carrying a newly created card view and its list position to the card callback, which
 * fills the view from the card at that position.
 */
package app.screens.account;

import java.util.function.Consumer;

import app.taxi.client.logic.wallet.screen.CardScreen;
import app.taxi.client.screens.account.views.CardView;

public final class AddCardEvent implements Consumer<CardScreen.CardScreenCallback> {
    public final int position;
    public final CardView view;

    public AddCardEvent(int position, CardView view) {
        this.position = position;
        this.view = view;
    }

    @Override
    public void accept(CardScreen.CardScreenCallback callback) {
        callback.onCardViewAdded(position, view);
    }
}
