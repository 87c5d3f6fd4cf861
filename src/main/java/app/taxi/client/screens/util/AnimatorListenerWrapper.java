/*
 * Adapts two optional Runnables to the animator's start and end; a null Runnable is skipped.
 * onAnimationEnd also fires after a cancel, so onEnd runs in that case too.
 */
package app.taxi.client.screens.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorListenerWrapper extends AnimatorListenerAdapter {
    public final Runnable onStart;
    public final Runnable onEnd;

    public AnimatorListenerWrapper(Runnable onStart, Runnable onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (onStart != null) onStart.run();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (onEnd != null) onEnd.run();
    }
}
