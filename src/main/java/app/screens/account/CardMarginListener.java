/*
 * Per-frame update for a margin animation: writes the animated value into the shared bottomMargin
 * and requests a layout of the view. The animator must produce Integer values, as
 * ValueAnimator.ofInt does, or the cast fails.
 */
package app.screens.account;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class CardMarginListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.MarginLayoutParams params;
    public final View view;

    public CardMarginListener(ViewGroup.MarginLayoutParams params, View view) {
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        params.bottomMargin = (Integer) animation.getAnimatedValue();
        view.requestLayout();
    }
}
