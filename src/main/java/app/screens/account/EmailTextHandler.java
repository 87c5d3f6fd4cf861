/*
 * Email field listener: every text change is passed on unchanged as onEmailChanged through the
 * screen's notifyCallback, with no checks here.
 */
package app.screens.account;

import java.util.function.Consumer;

public final class EmailTextHandler implements Consumer<String> {
    public final EditUserInfoScreen<?, ?, ?> screen;

    public EmailTextHandler(EditUserInfoScreen<?, ?, ?> screen) {
        this.screen = screen;
    }

    @Override
    public void accept(String text) {
        screen.notifyCallback(callback -> callback.onEmailChanged(text));
    }
}
