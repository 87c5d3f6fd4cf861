/*
 * Checks the passenger profile menu. It labels its info entry, hides the car, work and documents
 * entries, and opens user info as a nested screen. The menu finishes on back after its navigation
 * icon is hidden.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import app.passenger.model.UserInfoLogic;

import com.lanviren.taxi.passenger.presentation.PassengerProfileActivity;
import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;

import lk.com.tuktuk.hailing.client.R;

public class ProfileMenuTest extends AppTest {
    @Test
    public void infoOpensNestedEditingAndBackClosesTheMenu() {
        state().profile.name = "Nimal";
        PassengerProfileActivity menu = start(PassengerProfileActivity.class, null);
        assertEquals("Personal info", text(menu.findViewById(R.id.profile_info_button_text)));
        // Each of the three entries must be GONE, not just invisible.
        for (int id : new int[]{R.id.profile_car_button, R.id.work_profile_button, R.id.profile_documents_button}) {
            assertEquals(View.GONE, menu.findViewById(id).getVisibility());
        }

        menu.findViewById(R.id.profile_info_button).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // The menu starts user info with EXTRA_TOP_LEVEL false, so that screen shows a back arrow
        // and no right button, and back closes it.
        assertFalse(next.getBooleanExtra(UserInfoLogic.EXTRA_TOP_LEVEL, false));
        PassengerUserInfoActivity editing = start(PassengerUserInfoActivity.class, next);
        assertEquals(View.GONE, editing.rightButton.getVisibility());
        assertEquals(R.drawable.ic_header_back_arrow_a, editing.getCloseIconRes());
        editing.onBackPressed();
        assertTrue(editing.isFinishing());

        assertFalse(menu.isFinishing());
        // Hiding the navigation icon through its controller removes it from the toolbar; back
        // still finishes the menu.
        menu.navigationIconController.setVisible(false);
        assertNull(menu.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getNavigationIcon());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
