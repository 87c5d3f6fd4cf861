/*
 * Cleanup step for a finished card animation: removes the given ValueAnimator from the wallet
 * screen's shared runningAnimators collection.
 */
package app.screens.account;

import android.animation.ValueAnimator;

public final class CardAnimationEnd implements Runnable {
    public final WalletScreen<?, ?, ?> screen;
    public final ValueAnimator animator;

    public CardAnimationEnd(WalletScreen<?, ?, ?> screen, ValueAnimator animator) {
        this.screen = screen;
        this.animator = animator;
    }

    @Override
    public void run() {
        screen.runningAnimators.remove(animator);
    }
}
