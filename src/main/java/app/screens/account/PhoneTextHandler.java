/*
 * The changed text is not used; each change only triggers the screen's submitPhone, so the screen
 * decides what gets submitted.
 */
package app.screens.account;

import java.util.function.Consumer;

/**
 * Each edit of the local number re-submits the whole phone with the selected country.
 */
public final class PhoneTextHandler implements Consumer<String> {
    public final EditUserInfoScreen<?, ?, ?> screen;

    public PhoneTextHandler(EditUserInfoScreen<?, ?, ?> screen) {
        this.screen = screen;
    }

    @Override
    public void accept(String text) {
        screen.submitPhone();
    }
}
