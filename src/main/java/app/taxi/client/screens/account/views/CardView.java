/*
 * Card face built entirely in code: a padded vertical layout with a minimum height and a card
 * background, holding the number, expiry and delete texts in that order. The two listener setters
 * wire the delete text and the number text to their listeners, and each listener receives this
 * card.
 */
package app.taxi.client.screens.account.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.screens.DpUtils;
import app.taxi.client.logic.wallet.screen.CardScreen;

import common.util.ViewUtils;

import lk.com.tuktuk.hailing.client.R;

public class CardView extends LinearLayout {
    public final TextView numberText;
    public final TextView expiryText;
    public final TextView deleteButton;

    public CardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DpUtils.dpToPx(context, 16);
        setPadding(padding, padding, padding, padding);
        setMinimumHeight(DpUtils.dpToPx(context, 190));
        setBackgroundResource(R.drawable.card_background);
        numberText = addText(context, R.style.style_text_card);
        expiryText = addText(context, R.style.style_text_card);
        deleteButton = addText(context, R.style.style_text_highlight);
        deleteButton.setText(R.string.Wallet_Delete);
    }

    public final TextView addText(Context context, int styleRes) {
        TextView text = new TextView(context);
        ViewUtils.setTextAppearance(context, text, styleRes);
        addView(text);
        return text;
    }

    public void setCard(String number, String expiry, boolean expired) {
        numberText.setText(number);
        expiryText.setText(expiry);
        // The style is reapplied on every call, so a card shown as expired returns to the normal
        // style when reused for a valid card.
        ViewUtils.setTextAppearance(getContext(), expiryText, expired ? R.style.style_text_error : R.style.style_text_card);
    }

    public void setActionButtonsClickListener(CardActionListener listener) {
        deleteButton.setOnClickListener(view -> listener.onDeleteClicked(this));
    }

    public void setOnCoverButtonClickListener(CardCovers.CardCoverListener listener) {
        // Only the number text acts as the cover; taps elsewhere on the card are not routed here.
        numberText.setOnClickListener(view -> listener.onCoverClicked(this));
    }

    /**
     * By default a delete reaches the card screen that holds the card, with the card's position.
     */
    public interface CardActionListener {
        /**
         * The default needs the card attached to a parent and created with a Context that
         * implements CardScreen, or the casts fail. The index counts all of the parent's children,
         * so it shifts as earlier cards are removed.
         */
        default void onDeleteClicked(CardView card) {
            ((CardScreen) card.getContext()).onCardDeleteClicked(((ViewGroup) card.getParent()).indexOfChild(card));
        }
    }
}
