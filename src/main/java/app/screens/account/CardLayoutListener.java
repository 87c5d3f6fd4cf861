package app.screens.account;

/**
 * Lays the cards out again once the loading dialog that covered a change is dismissed.
 */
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
