/*
 * Wallet screen that shows payment cards stacked in a vertical list, each card overlapping the one
 * before it, with at most one card expanded to reveal it. Cards are added and removed by position
 * from the callback side. Clicks and setSelectedIndex change selectedCard, which collapses the old
 * card and expands the new one by changing its bottom margin. Margins animate only while the
 * screen is started; otherwise they jump to the end value. runningAnimators blocks clicks until
 * the animations finish. onStop removes all card views and clears the selection, so nothing from
 * before the stop remains.
 */
package app.screens.account;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.HashSet;

import app.screens.DpUtils;
import app.screens.helper.ScreenHelper;
import app.taxi.client.logic.wallet.cards.CardTypes;
import app.taxi.client.logic.wallet.screen.CardScreen;
import app.taxi.client.screens.account.views.CardCovers;
import app.taxi.client.screens.account.views.CardView;
import app.taxi.client.screens.util.AnimatorListenerWrapper;
import app.taxi.core.logic.actor.ActorType;
import app.taxi.core.logic.actor.ChildManagerType;

import lk.com.tuktuk.hailing.client.R;

import widgets.android.listener.ClickListenerAdapter;

public abstract class WalletScreen <TActor extends ActorType, TChildManager extends ChildManagerType, TCallback extends CardScreen.CardScreenCallback>
        extends BaseScreen<TActor, TChildManager, TCallback>
        implements CardScreen {

    public final static int NONE = 0;
    public TextView addButton;
    public LinearLayout cardList;
    public View selectedCard;
    public boolean started;
    public LoadingDialog progressDialog;
    /**
     * A negative top margin, -150dp converted to pixels, that pulls each card after the first up
     * over the one before it.
     */
    public int itemTopMargin;
    /**
     * Bottom margin for an expanded card, 165dp in pixels. Against the -150dp overlap, the next
     * card ends 15dp below the expanded one, uncovering it.
     */
    public int cardOverlapMargin;
    public int animationDuration;
    public TextView emptyText;
    public TextView expiredButton;
    /**
     * Listeners with no overridden methods, shared by every card view created here.
     */
    public CardView.CardActionListener actionButtonsListener = new CardView.CardActionListener() { };
    public CardCovers.CardCoverListener coverButtonListener = new CardCovers.CardCoverListener() { };

    /**
     * Animators still running; onCardClicked ignores taps while this is non-empty. Each animator
     * is handed to a CardAnimationEnd listener together with this screen.
     */
    public HashSet<ValueAnimator> runningAnimators = new HashSet<>();

    @Override
    public void addCardView(int position, CardTypes.CardType type) {
        // Only credit-card entries get a view; any other type is ignored.
        if (type != CardTypes.CardType.CREDIT_CARD) return;
        CardView cardView = new CardView(this);
        cardView.setActionButtonsClickListener(actionButtonsListener);
        // The callback receives the new view before it is attached to the list.
        notifyCallback(new AddCardEvent(position, cardView));

        cardList.addView(cardView, position);
        // Margins are recomputed for all children, since the inserted card may now be first or no
        // longer first.
        updateItemMargins();

        cardView.setOnCoverButtonClickListener(coverButtonListener);
        cardView.setOnClickListener(new ClickListenerAdapter(view -> {
            onCardClicked(view);
        }));
    }

    @Override
    public void onBackPressed() {
        notifyCallback(BackEvent.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops setup when the activity is already finishing, leaving the views unbound.
        if (isFinishing()) {
            return;
        }

        ScreenHelper.setContentLayout(this, R.layout.wallet);
        ScreenHelper.initToolbar(this);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        addButton = toolbar.findViewById(R.id.toolbar_button_right);
        addButton.setText(R.string.General_Button_Add);
        addButton.setOnClickListener(new ClickListenerAdapter(new AddButtonClick(this)));

        // -150dp and 165dp converted to pixels for this screen's density.
        itemTopMargin = DpUtils.dpToPx(this, -150.0F);
        cardOverlapMargin = DpUtils.dpToPx(this, 165.0F);
        animationDuration = getResources().getInteger(R.integer.wallet_select_item_animation_duration);

        cardList = findViewById(R.id.wallet_list_content);
        emptyText = findViewById(R.id.wallet_empty_text);

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getString(R.string.General_Progress));
        progressDialog.setCancelable(false);

        expiredButton = findViewById(R.id.wallet_expired_button);
        expiredButton.setOnClickListener(new ClickListenerAdapter(new ExpiredButtonClick(this)));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            notifyCallback(BackEvent.INSTANCE);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleText = toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(title);
    }

    @Override
    public void onStart() {
        // started is still false at this point, so selection changes made during this notification
        // set margins directly without animation.
        notifyCallback(new StartEvent(this));
        super.onStart();
        this.started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        // Views are dropped on stop, and the selection is cleared so it does not point at a
        // detached card.
        cardList.removeAllViews();
        selectedCard = null;
    }

    @Override
    public void setLoading(boolean enabled) {
        if (enabled) {
            // A new CardLayoutListener is attached each time the dialog is shown.
            progressDialog.listener = new CardLayoutListener(this);
            progressDialog.showFor(this);
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setAddVisible(boolean visible) {
        addButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeCardAt(int position) {
        // The selection is cleared first when the removed card is the selected one, so it is not
        // collapsed later.
        if (cardList.getChildAt(position) == selectedCard) {
            selectedCard = null;
        }

        cardList.removeViewAt(position);
        updateItemMargins();
    }

    public void updateItemMargins() {
        int childCount = cardList.getChildCount();

        for (int i = 0; i < childCount; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardList.getChildAt(i).getLayoutParams();
            // Example: with three cards, the first gets 0 and the other two get itemTopMargin.
            params.topMargin = i > 0 ? itemTopMargin : NONE;
        }
    }

    @Override
    public void onCardDeleteClicked(int index) {
        notifyCallback(new CardClickEvent(this, index));
    }

    public void onCardClicked(View view) {
        // Taps during an animation are ignored, so a margin is never animated from a half-finished
        // value.
        if (!runningAnimators.isEmpty()) return;
        // Tapping the expanded card collapses it and leaves no selection. Tapping another card
        // collapses the old one first.
        if (view == selectedCard) {
            collapseCard(view);
            selectedCard = null;
        } else {
            if (selectedCard != null) collapseCard(selectedCard);

            selectedCard = view;
            expandCard(view);
        }
    }

    @Override
    public void setEmptyText(String text) {
        emptyText.setText(text);
        emptyText.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectedIndex(Integer selected) {
        View newSelection;
        if (selected != null) {
            // An index past the end gives null from getChildAt, which expandCard ignores and which
            // then clears the selection.
            newSelection = cardList.getChildAt(selected);
            // If the same card is already selected, nothing animates. A null selectedCard passed
            // to collapseCard below is ignored.
            if (newSelection == selectedCard) return;

            collapseCard(selectedCard);
            expandCard(newSelection);
        } else {
            if (selectedCard == null) return;

            collapseCard(selectedCard);
            newSelection = null;
        }

        selectedCard = newSelection;
    }

    public void expandCard(View view) {
        if (view == null) return;

        int index = cardList.indexOfChild(view);
        // The callback hears of the expand even for the last card, which then returns without
        // moving.
        notifyCallback(new ExpandCardEvent(index));

        int count = cardList.getChildCount();

        // The last card is not moved
        if (view == cardList.getChildAt(count - 1)) return;

        // The bottom margin grows from its current value to cardOverlapMargin, pushing later cards
        // down.
        animateBottomMargin(view, cardOverlapMargin);
    }

    public void collapseCard(View view) {
        if (view != null) {
            int index = cardList.indexOfChild(view);
            notifyCallback(new CollapseCardEvent(index));

            animateBottomMargin(view, NONE);
        }
    }

    public final void animateBottomMargin(View view, int end) {
        if (started) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Starts from the current margin, so a card still mid-move continues from where it is.
            final ValueAnimator animator = ValueAnimator.ofInt(params.bottomMargin, end);
            runningAnimators.add(animator);
            animator.addUpdateListener(new CardMarginListener(params, view));
            animator.addListener(new AnimatorListenerWrapper(null, new CardAnimationEnd(this, animator)));
            animator.setDuration(animationDuration).start();
        } else {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = end;
            // Without animation the margin is set at once, and a layout pass is requested to apply
            // it.
            view.requestLayout();
        }
    }

    @Override
    public void setExpiredText(String text) {
        expiredButton.setText(text);
    }

    @Override
    public void setExpiredVisible(boolean visible) {
        expiredButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
