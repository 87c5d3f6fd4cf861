/*
 * Form screen for editing a user's name, email, avatar and two phone numbers, each number split
 * into a country picker and a local part. onCreate binds the views and gives each field a handler
 * object tied to this screen. Values set from the logic side fill the fields, and phone changes
 * flow back as full numbers through submitPhone and submitSecondPhone, which join the selected
 * country with the trimmed text. phoneCountry and secondPhoneCountry hold the current selection
 * and are set only by showPhoneCountry and showSecondCountry, which fall back to a default
 * country. The state passed to applyNavigationState decides whether back closes, goes back or does
 * nothing.
 */
package app.screens.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.screens.helper.ScreenHelper;
import app.taxi.client.screens.account.views.AvatarLoader;
import app.taxi.client.screens.util.CountryData;
import app.taxi.core.logic.actor.ActorType;
import app.taxi.core.logic.actor.ChildManagerType;
import app.taxi.core.logic.screens.ImageData;
import app.taxi.core.logic.screens.image.ImageSource;
import app.taxi.core.logic.user.edit.EditUserScreen;
import app.taxi.ui.android.controls.TextFieldPresenter;

import com.lanviren.taxi.android.presentation.UserAvatarView;
import com.lanviren.taxi.android.presentation.widget.ProgressButton;

import common.util.ViewUtils;

import lk.com.tuktuk.hailing.client.R;

import widgets.android.listener.ClickListenerAdapter;

public abstract class EditUserInfoScreen<TActor extends ActorType, TChildManager extends ChildManagerType, TCallback extends EditUserScreen.EditUserScreenCallback>
        extends BaseProfileScreen<TActor, TChildManager, TCallback>
        implements EditUserScreen {

    public final static int DEFAULT_VALUE = 0;
    public ProgressButton saveButton;
    public TextView countryCodeButton;
    public TextView secondCountryCodeButton;
    public EditText phoneField;
    public EditText secondPhoneField;
    public TextFieldPresenter phoneInput;
    public TextFieldPresenter secondPhoneInput;
    /**
     * Read by setLoading: when false, the country button, phone and email stay disabled even after
     * loading ends.
     */
    public boolean isEditable = true;

    public AvatarLoader avatarLoader;
    public EditText nameField;
    public TextFieldPresenter nameInput;
    public EditText emailField;
    public TextFieldPresenter emailInput;
    public UserAvatarView avatarView;

    public TextView rightButton;
    public CountryData.Country phoneCountry;
    public CountryData.Country secondPhoneCountry;
    public Toolbar toolbar;
    public boolean isTopLevel;
    /**
     * Set by applyNavigationState; onBackPressed sends a back event only when this is true and the
     * screen is not top level.
     */
    public boolean backCallbackEnabled;

    /**
     * Icon used as the toolbar navigation icon when resolveNavigationIcon allows it; subclasses
     * may return another drawable.
     */
    public int getCloseIconRes() {
        return R.drawable.ic_header_close_a;
    }

    @Override
    public void setSaveVisible(boolean visible) {
        saveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightButtonLabel(@Nullable String value) {
        rightButton.setText(value);
        rightButton.setVisibility(value != null ? View.VISIBLE : View.GONE);
        // A null label hides the button and removes its listener, so the hidden button sends no
        // clicks.
        rightButton.setOnClickListener(value != null ? new RightButtonClick(this) : null);
    }

    @Override
    public void applyNavigationState(boolean isTopLevel, boolean hasCallback) {
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isTopLevel);
        }

        this.backCallbackEnabled = hasCallback;
        this.isTopLevel = isTopLevel;

        // Here this returns isTopLevel, but subclasses can override resolveNavigationIcon to show
        // or hide the icon apart from the up-button flag.
        if (resolveNavigationIcon(isTopLevel)) {
            toolbar.setNavigationIcon(getCloseIconRes());
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    public boolean resolveNavigationIcon(boolean isTopLevel) {
        return isTopLevel;
    }

    @Override
    public void setName(String name) {
        nameInput.setValue(name);
        // The cursor is placed after the text so further typing appends to it.
        ViewUtils.moveCursorToEnd(nameField);
    }

    @Override
    public void setEmailEnabled(boolean enabled) {
        emailInput.setEnabled(enabled);
    }

    @Override
    public void setEmail(@Nullable String value) {
        emailInput.setValue(value);
        ViewUtils.moveCursorToEnd(emailField);
    }

    @Override
    public void setPhoneEnabled(boolean enabled) {
        phoneInput.setEnabled(enabled);
    }

    @Override
    public void setPhone(@Nullable String phone) {
        // When no country code is recognised, the default country is shown and the field is set to
        // null instead of the raw input.
        CountryData.CountryCode code = CountryData.CountryRegistry.parsePhone(phone);

        @Nullable String text = null;
        if (code != null) {
            showPhoneCountry(code.country);
            text = code.getNumber();
        } else showPhoneCountry(null);

        phoneInput.setValue(text);
        ViewUtils.moveCursorToEnd(phoneField);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Handles the dialog here instead of calling the base setLoading, then also locks the form
        // controls while loading.
        if (isLoading) progressDialog.showFor(this);
        else progressDialog.dismiss();

        saveButton.setWorking(isLoading);

        // The second phone follows only the loading flag, not isEditable.
        secondPhoneField.setEnabled(!isLoading);

        // Example: loading is false and isEditable is false, so enabled is false and the fields
        // stay locked.
        final boolean enabled = !isLoading && isEditable;
        countryCodeButton.setEnabled(enabled);
        phoneInput.setEnabled(enabled);
        emailInput.setEnabled(enabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or the lookups find no
        // views.
        ScreenHelper.setContentLayout(this, R.layout.user_info);
        ScreenHelper.initToolbar(this);

        toolbar = findViewById(R.id.toolbar);
        rightButton = toolbar.findViewById(R.id.toolbar_button_right);

        saveButton = findViewById(R.id.edit_info_next);
        saveButton.setOnClickListener(new EditButtonClick(this));

        phoneField = findViewById(R.id.phoneEdit);
        phoneInput = new TextFieldPresenter(phoneField);
        // Each field's valueHandler is given this screen, which links text changes back to the
        // screen.
        phoneInput.valueHandler = new PhoneTextHandler(this);

        countryCodeButton = findViewById(R.id.register_country_code_button);
        countryCodeButton.setOnClickListener(new CountryButtonClick(this));

        secondPhoneField = findViewById(R.id.phone_edit_second);
        secondPhoneInput = new TextFieldPresenter(secondPhoneField);
        secondPhoneInput.valueHandler = new SecondPhoneTextHandler(this);

        secondCountryCodeButton = findViewById(R.id.register_country_code_button_second);
        secondCountryCodeButton.setOnClickListener(new SecondCountryClick(this));

        avatarView = findViewById(R.id.edit_user_avatar);
        avatarView.setOnClickListener(
                new ClickListenerAdapter(new AvatarClick(this))
        );

        nameField = findViewById(R.id.name_edit);
        // The name and email presenters are built from the screen and a view id rather than from
        // the EditText fetched just above.
        nameInput = new TextFieldPresenter(this, R.id.name_edit);
        nameInput.valueHandler = new NameTextHandler(this);

        emailField = findViewById(R.id.edit_info_edit_email);
        emailInput = new TextFieldPresenter(this, R.id.edit_info_edit_email);
        emailInput.valueHandler = new EmailTextHandler(this);
    }

    @Override
    public void setAvatarImage(ImageData image) {
        avatarView.setImage(image);
    }

    @Override
    public void onDestroy() {
        // Avatar resources are released before the base teardown runs.
        avatarView.release();
        super.onDestroy();
    }

    @Override
    public ImageSource getAvatarLoader() {
        // Created on first request and reused afterwards.
        if (avatarLoader == null) {
            avatarLoader = new AvatarLoader(this);
        }

        return avatarLoader;
    }

    @Override
    public boolean isKnownCountryCode(String countryCode) {
        // A code counts as known when the phone parser recognises it.
        return CountryData.CountryRegistry.parsePhone(countryCode) != null;
    }

    @Override
    public void onCountryCodeChanged(@NonNull String newCountryCode) {
        // If the code equals the current country, nothing changes and no submit is sent. This
        // relies on phoneCountry having been set by an earlier setPhone or country change.
        if (phoneCountry.code.equals(newCountryCode)) return;

        // If the lookup yields null, showPhoneCountry falls back to the default country.
        showPhoneCountry(CountryData.CountryRegistry.countriesByCode.get(newCountryCode));
        submitPhone();
    }

    public final void showSecondCountry(@Nullable CountryData.Country country) {
        // Null falls back to the default country from CountryData, so secondPhoneCountry is never
        // left null by this method.
        if (country == null) country = CountryData.getDefault(this);

        secondPhoneCountry = country;

        secondCountryCodeButton.setText(country.getDisplayCode());
        // A flag resource of 0 means no flag, so the left drawable is cleared.
        Drawable flag = country.getFlagRes() != 0 ? ContextCompat.getDrawable(this, country.getFlagRes()) : null;
        secondCountryCodeButton.setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
    }

    @Override
    public void setSecondPhone(@Nullable String phone) {
        CountryData.CountryCode code = CountryData.CountryRegistry.parsePhone(phone);

        @Nullable String text = null;
        if (code != null) {
            showSecondCountry(code.country);
            text = code.getNumber();
        } else showSecondCountry(null);

        secondPhoneInput.setValue(text);
        ViewUtils.moveCursorToEnd(secondPhoneField);
    }

    @Override
    public void onSecondCountryCodeChanged(@NonNull String code) {
        if (secondPhoneCountry.code.equals(code)) return;

        showSecondCountry(CountryData.CountryRegistry.countriesByCode.get(code));
        submitSecondPhone();
    }

    public final void submitPhone() {
        // Nothing is sent until a country has been chosen.
        if (phoneCountry == null) return;

        // Example: the text " 771234567 " becomes "771234567" before formatPhone combines it with
        // the selected country.
        String phone = phoneField.getText().toString().trim();
        phone = CountryData.CountryRegistry.formatPhone(phoneCountry, phone);
        notifyCallback(new SubmitPhoneEvent(phone));
    }

    public final void submitSecondPhone() {
        if (secondPhoneCountry == null) return;

        String phone = secondPhoneField.getText().toString().trim();
        phone = CountryData.CountryRegistry.formatPhone(secondPhoneCountry, phone);
        notifyCallback(new SubmitSecondPhoneEvent(phone));
    }

    public final void showPhoneCountry(CountryData.Country country) {
        if (country == null) country = CountryData.getDefault(this);

        phoneCountry = country;

        countryCodeButton.setText(country.getDisplayCode());

        Drawable flag = country.getFlagRes() != 0 ? ContextCompat.getDrawable(this, country.getFlagRes()) : null;
        countryCodeButton.setCompoundDrawablesWithIntrinsicBounds(
                flag, null, null, null
        );
    }

    @Override
    public void onBackPressed() {
        // Top-level screens report a close; nested ones report a back only when a callback exists.
        // In every case super is not called, so the activity is not finished here.
        if (isTopLevel) {
            notifyCallback(EditUserScreen.EditUserScreenCallback::onCloseClicked);
        } else if (backCallbackEnabled) {
            notifyCallback(EditUserScreen.EditUserScreenCallback::onBackClicked);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow follows the same rules as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
