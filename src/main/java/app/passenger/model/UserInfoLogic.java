/*
 * Edits the passenger's profile through a draft. The constructor copies the stored profile into
 * the draft, and the screen's fields are filled from the stored profile. Each field callback
 * writes its normalized value into the draft, and only save puts the draft into the shared state,
 * so leaving by back, close or skip throws the edits away. Delete replaces the profile with an
 * empty one. The avatar-source and country choices are plain dialogs whose result goes back to the
 * screen.
 */
package app.passenger.model;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.Consumer;

import app.data.delegate.ScreenDelegate;
import app.passenger.view.account.UserInfoView;
import app.taxi.client.screens.util.CountryData;
import app.taxi.core.logic.screens.ImageData;
import app.taxi.core.logic.screens.ScreenResults;

import com.lanviren.taxi.passenger.presentation.PassengerProfileActivity;
import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;

import lk.com.tuktuk.hailing.client.R;

/**
 * Profile editing. The screen's fields feed a draft of the stored profile; save stores the draft.
 * Started with EXTRA_TOP_LEVEL it is the registration: close icon, a Skip button and a referral
 * code field, and no delete.
 */
public class UserInfoLogic implements UserInfoView.Listener, ScreenDelegate {
    public static final String EXTRA_TOP_LEVEL = "topLevel";

    public final PassengerState state;
    public final PassengerUserInfoActivity screen;
    public final boolean topLevel;
    public final PassengerState.Profile draft;

    public UserInfoLogic(PassengerState state, PassengerUserInfoActivity screen) {
        this.state = state;
        this.screen = screen;
        // Defaults to false, so a screen started without the extra is plain profile editing.
        topLevel = screen.getIntent().getBooleanExtra(EXTRA_TOP_LEVEL, false);
        draft = state.profile.copy();
    }

    /**
     * Trims the text and turns null, empty or whitespace-only input into null, e.g. " ab " gives
     * "ab" and "   " gives null.
     */
    public static String emptyToNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }

    @Override
    public void onScreenCreated() {
        // The fields are filled from the stored profile rather than the draft; at this point both
        // hold the same values.
        PassengerState.Profile profile = state.profile;
        screen.setCloseIconShown(topLevel);
        screen.applyNavigationState(true, true);
        screen.setRightButtonLabel(topLevel ? screen.getString(R.string.UserInfo_Skip) : null);
        screen.setSaveVisible(true);
        screen.setName(profile.name);
        screen.setEmailVisible(true);
        screen.setEmail(profile.email);
        screen.setPhone(profile.phone);
        screen.setSecondPhone(profile.secondPhone);
        screen.setReferralCodeVisible(topLevel);
        screen.setReferralCode(profile.referralCode);
        screen.setDeleteProfileVisible(!topLevel);
        screen.getAvatarLoader().load(profile.avatar);
    }

    @Override
    public void onImageResult(ImageData image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encodes the picked bitmap as lossless PNG, where the quality value has no effect, and
        // keeps the bytes in the draft only.
        image.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        draft.avatar = out.toByteArray();
        screen.setAvatarImage(image);
    }

    @Override
    public void onAvatarClicked() {
        String[] sources = {screen.getString(R.string.UserInfo_Camera), screen.getString(R.string.UserInfo_Gallery)};
        // The tapped index selects a ResultState by ordinal, so its first two constants must match
        // camera and gallery in that order.
        new AlertDialog.Builder(screen).setItems(sources, (dialog, which) -> screen.onStateChanged(ScreenResults.ResultState.values()[which])).show();
    }

    @Override
    public void onNameChanged(String name) {
        draft.name = emptyToNull(name);
    }

    @Override
    public void onEmailChanged(String email) {
        draft.email = emptyToNull(email);
    }

    @Override
    public void onPhoneSubmitted(String phone) {
        // Phone numbers go into the draft as submitted, while a country code choice goes to the
        // screen, not the draft.
        draft.phone = emptyToNull(phone);
    }

    @Override
    public void onSecondPhoneSubmitted(String phone) {
        draft.secondPhone = emptyToNull(phone);
    }

    @Override
    public void onReferralCodeChanged(String code) {
        draft.referralCode = emptyToNull(code);
    }

    @Override
    public void onCountryButtonClicked() {
        chooseCountry(screen::onCountryCodeChanged);
    }

    @Override
    public void onSecondCountryButtonClicked() {
        chooseCountry(screen::onSecondCountryCodeChanged);
    }

    public void chooseCountry(Consumer<String> chosen) {
        List<CountryData.Country> countries = CountryData.CountryRegistry.countries;
        String[] names = new String[countries.size()];
        // Each item shows the country name and its display code; only the chosen country's code
        // goes to the callback.
        for (int i = 0; i < names.length; i++) names[i] = countries.get(i).name + " " + countries.get(i).getDisplayCode();
        new AlertDialog.Builder(screen).setItems(names, (dialog, which) -> chosen.accept(countries.get(which).code)).show();
    }

    @Override
    public void onSaveClicked() {
        screen.setLoading(true);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Stored on a later pass of the main loop, behind the loading indicator, after which
            // the screen closes.
            state.profile = draft;
            screen.setLoading(false);
            screen.finish();
        });
    }

    @Override
    public void onDeleteProfileClicked() {
        // Throws away both the stored profile and the draft edits, leaving a profile whose fields
        // are all null.
        state.profile = new PassengerState.Profile();
        screen.finish();
    }

    @Override
    public void onRightButtonClicked() {
        // Skip opens the profile menu and finishes the registration screen, so back does not
        // return to it.
        screen.startActivity(new Intent(screen, PassengerProfileActivity.class));
        screen.finish();
    }

    @Override
    public void onCloseClicked() {
        screen.finish();
    }

    @Override
    public void onBackClicked() {
        screen.finish();
    }
}
