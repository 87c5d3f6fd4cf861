/*
 * The changed text is not used; each change of the second phone field only triggers the screen's
 * submitSecondPhone.
 */
package app.screens.account;

import java.util.function.Consumer;

public final class SecondPhoneTextHandler implements Consumer<String> {
    public final EditUserInfoScreen<?, ?, ?> screen;

    public SecondPhoneTextHandler(EditUserInfoScreen<?, ?, ?> screen) {
        this.screen = screen;
    }

    @Override
    public void accept(String text) {
        screen.submitSecondPhone();
    }
}
