/*
 * Fade and height animations for views. Fades use the view's ViewPropertyAnimator and cancel any
 * running fade first, so each new fade starts from a known alpha. Height changes use a
 * ValueAnimator that rewrites the layout height each frame and restores WRAP_CONTENT at the end.
 */
package app.screens.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ViewAnimations {
    public static void animateShow(Context context, View view, int duration, boolean fromHidden) {
        float alpha = view.getAlpha();
        // Cancelling may run a pending hide's end action, which resets the alpha.
        view.animate().cancel();
        // fromHidden forces a start at 0; otherwise the fade continues from the alpha read before
        // cancelling, so a half-faded view doesn't jump.
        view.setAlpha(fromHidden ? 0f : alpha);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration);
    }

    public static void animateHide(Context context, View view, int duration, int hiddenVisibility, boolean fromShown) {
        float alpha = view.getAlpha();
        view.animate().cancel();
        view.setAlpha(fromShown ? 1f : alpha);
        // The end action applies the caller's hidden visibility and restores alpha 1, so a later
        // plain setVisibility(VISIBLE) shows the view opaque.
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            view.setVisibility(hiddenVisibility);
            view.setAlpha(1f);
        });
    }

    public static void animateExpand(View view, int duration) {
        View parent = (View) view.getParent();
        int width = parent != null ? parent.getWidth() : 0;
        // Measuring at the parent's exact width gives the height that wrapped content needs; with
        // no parent or a zero width, the measure is unconstrained.
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The height is set to 0 before the view becomes VISIBLE, so it never shows a full-height
        // frame before growing.
        setHeight(view, 0);
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, view.getMeasuredHeight(), duration, View.VISIBLE);
    }

    public static void animateCollapse(View view, int duration) {
        animateHeight(view, view.getHeight(), 0, duration, View.GONE);
    }

    public static void animateHeight(View view, int from, int to, int duration, int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(duration);
        animator.addUpdateListener(animation -> setHeight(view, (Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the view always ends with
                // endVisibility and a WRAP_CONTENT height that lets it size to later content.
                view.setVisibility(endVisibility);
                setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.start();
    }

    /**
     * setLayoutParams is called, not just the field change, so a new layout is requested; the view
     * must already have layout params.
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
