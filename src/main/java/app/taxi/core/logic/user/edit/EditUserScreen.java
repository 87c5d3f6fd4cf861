/*
 * Splits the user-edit screen into two directions. EditUserScreen lists what the logic sets on the
 * view: fields, enabled states, avatar, country codes, labels and navigation state.
 * EditUserScreenCallback lists what the view reports back: clicks, text changes and submitted
 * phones. Through ScreenBase the screen also takes loading and state calls, and the callback
 * inherits onImageResult.
 */
package app.taxi.core.logic.user.edit;

import app.taxi.core.logic.screens.ImageData;
import app.taxi.core.logic.screens.ScreenBase;
import app.taxi.core.logic.screens.image.ImageSource;

public interface EditUserScreen extends ScreenBase {
    void setSaveVisible(boolean visible);

    void setRightButtonLabel(String value);

    void applyNavigationState(boolean isTopLevel, boolean hasCallback);

    void setName(String name);

    void setEmailEnabled(boolean enabled);

    void setEmail(String value);

    void setPhoneEnabled(boolean enabled);

    void setPhone(String phone);

    void setSecondPhone(String phone);

    void setAvatarImage(ImageData image);

    /**
     * Unlike the setters here, this returns an ImageSource, which takes the avatar as encoded
     * bytes.
     */
    ImageSource getAvatarLoader();

    boolean isKnownCountryCode(String countryCode);

    void onCountryCodeChanged(String newCountryCode);

    void onSecondCountryCodeChanged(String code);

    interface EditUserScreenCallback extends ScreenBase.ScreenBaseCallback {
        void onCloseClicked();

        void onBackClicked();

        void onRightButtonClicked();

        void onSaveClicked();

        void onNameChanged(String name);

        void onEmailChanged(String email);

        void onPhoneSubmitted(String phone);

        void onSecondPhoneSubmitted(String phone);

        void onCountryButtonClicked();

        void onSecondCountryButtonClicked();

        void onAvatarClicked();
    }
}
