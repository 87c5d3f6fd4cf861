/*
 * Name field listener: every text change is passed on unchanged as onNameChanged through the
 * screen's notifyCallback, with no checks here.
 */
package app.screens.account;

import java.util.function.Consumer;

public final class NameTextHandler implements Consumer<String> {
    public final EditUserInfoScreen<?, ?, ?> screen;

    public NameTextHandler(EditUserInfoScreen<?, ?, ?> screen) {
        this.screen = screen;
    }

    @Override
    public void accept(String text) {
        screen.notifyCallback(callback -> callback.onNameChanged(text));
    }
}
