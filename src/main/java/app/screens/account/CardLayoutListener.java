/*
 * Recomputes the wallet screen's item margins first, and only then requests a layout of cardList,
 * so the new margins apply in that pass.
 */
package app.screens.account;

public final class CardLayoutListener implements Runnable {
    public final WalletScreen<?, ?, ?> screen;

    public CardLayoutListener(WalletScreen<?, ?, ?> screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.updateItemMargins();
        screen.cardList.requestLayout();
    }
}
