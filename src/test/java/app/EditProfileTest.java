/*
 * Exercises the user info screen as a draft over the stored profile. Field edits and country picks
 * stay on screen until save, which shows a progress dialog, disables itself and writes the merged
 * profile once the looper runs. Back leaves the profile untouched and delete clears it. The file
 * also checks how CountryData splits and formats phone numbers.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.passenger.model.PassengerState;
import app.taxi.client.screens.util.CountryData;

import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;

public class EditProfileTest extends AppTest {
    public static PassengerUserInfoActivity openWithProfile() {
        // These values are written into the shared state before start, so the screen loads them.
        PassengerState.Profile profile = state().profile;
        profile.name = "Nimal";
        profile.email = "nimal@example.com";
        profile.phone = "+94771234567";
        profile.referralCode = "REF1";
        return start(PassengerUserInfoActivity.class, null);
    }

    @Test
    public void editsTheDraftAndSaveStoresIt() {
        PassengerUserInfoActivity screen = openWithProfile();
        assertEquals("Nimal", text(screen.nameField));
        assertEquals("nimal@example.com", text(screen.emailField));
        // +94771234567 is split into the country code +94 and the local part 771234567.
        assertEquals("+94", text(screen.countryCodeButton));
        assertEquals("771234567", text(screen.phoneField));
        // An empty second phone still shows the default country's code.
        assertEquals(CountryData.getDefault(screen).getDisplayCode(), text(screen.secondCountryCodeButton));
        assertEquals("", text(screen.secondPhoneField));
        assertEquals(View.GONE, screen.referralCodeEdit.getVisibility());
        assertEquals(View.VISIBLE, screen.deleteProfileButton.getVisibility());
        assertEquals(View.VISIBLE, screen.emailDescription.getVisibility());

        screen.nameField.setText("Kamal");
        screen.secondPhoneField.setText("112345678");
        screen.countryCodeButton.performClick();
        // The list index comes from the registry, so the pick selects country code 91 whatever the
        // list order is.
        clickItem(CountryData.CountryRegistry.countries.indexOf(CountryData.CountryRegistry.countriesByCode.get("91")));
        assertEquals("+91", text(screen.countryCodeButton));
        // The stored profile still holds the old name, because edits stay in the draft until
        // saved.
        assertEquals("Nimal", state().profile.name);

        screen.saveButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.saveButton.isEnabled());
        idle();
        PassengerState.Profile saved = state().profile;
        assertEquals("Kamal", saved.name);
        // Saving joins the chosen code with the unchanged local part, +91 plus 771234567, and
        // fields the screen doesn't edit, such as the referral code, are kept.
        assertEquals("+91771234567", saved.phone);
        assertEquals(CountryData.getDefault(screen).getDisplayCode() + "112345678", saved.secondPhone);
        assertEquals("REF1", saved.referralCode);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeLeavesWithoutSavingAndDeleteClearsTheProfile() {
        PassengerUserInfoActivity screen = openWithProfile();
        screen.nameField.setText("Kamal");
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals("Nimal", state().profile.name);

        screen = openWithProfile();
        screen.deleteProfileButton.performClick();
        assertTrue(screen.isFinishing());
        assertNull(state().profile.name);
        assertNull(state().profile.phone);
    }

    @Test
    public void phonesSplitByCountryAndUnknownOnesFallBackToTheDefault() {
        // Spaces and dashes are dropped and the code 1 maps to US, leaving 242555 as the number.
        CountryData.CountryCode code = CountryData.CountryRegistry.parsePhone("+1 242-555");
        assertEquals("US", code.country.iso);
        assertEquals("242555", code.getNumber());
        assertEquals("+94771", CountryData.CountryRegistry.formatPhone(CountryData.CountryRegistry.countriesByCode.get("94"), " 77-1 "));
        // Input with no digits formats to the empty string rather than a bare code.
        assertEquals("", CountryData.CountryRegistry.formatPhone(CountryData.CountryRegistry.countriesByCode.get("94"), " "));
        // A number without a leading + and an unknown code such as 999 both parse to null.
        assertNull(CountryData.CountryRegistry.parsePhone("0771234567"));
        assertNull(CountryData.CountryRegistry.parsePhone("+999"));

        PassengerUserInfoActivity screen = start(PassengerUserInfoActivity.class, null);
        // An unparsable number falls back to the default country and leaves the phone field empty.
        screen.setPhone("0771234567");
        assertEquals(CountryData.getDefault(screen), screen.phoneCountry);
        assertEquals("", text(screen.phoneField));
    }

    @Test
    public void backClosesATopLevelScreenAndIsIgnoredWithoutCallback() {
        PassengerUserInfoActivity screen = start(PassengerUserInfoActivity.class, null);
        // With both flags false back is ignored; setting only the second flag lets back finish the
        // screen.
        screen.applyNavigationState(false, false);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.applyNavigationState(false, true);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
