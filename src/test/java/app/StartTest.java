/*
 * Starts the app as its launcher does and follows where it leads. With no saved name, the launcher
 * opens user info as a top-level registration screen with a Skip button. After a name is saved it
 * opens the profile menu instead. Without a network it shows a dialog whose OK retries and whose
 * Exit closes the launcher. print dumps a screen's visible text for inspection.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.passenger.model.UserInfoLogic;

import com.lanviren.taxi.android.presentation.LauncherActivity;
import com.lanviren.taxi.passenger.presentation.PassengerProfileActivity;
import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;

public class StartTest extends AppTest {
    public static void print(View view) {
        // Visible text views print their text, or their hint in brackets when empty. The loop
        // recurses into each child of a group, and its condition is false for plain views, which
        // ends the walk.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    /**
     * The app's start as its host does it: the launcher, then the screen it opens, printed.
     */
    @Test
    public void launch() throws Exception {
        // setupActivity runs the launcher through resume, and the intent it started is read from
        // its shadow.
        Intent next = shadowOf(Robolectric.setupActivity(LauncherActivity.class)).getNextStartedActivity();
        PassengerUserInfoActivity screen = start(PassengerUserInfoActivity.class, next);
        print(screen.getWindow().getDecorView());
        assertTrue(screen.rightButton.isShown());
        assertEquals("Skip", text(screen.rightButton));
    }

    @Test
    public void opensRegistrationUntilANameIsSavedThenTheMenu() {
        Intent next = shadowOf(Robolectric.setupActivity(LauncherActivity.class)).getNextStartedActivity();
        assertTrue(next.getBooleanExtra(UserInfoLogic.EXTRA_TOP_LEVEL, false));
        PassengerUserInfoActivity registration = start(PassengerUserInfoActivity.class, next);
        registration.nameField.setText("Nimal");
        registration.saveButton.performClick();
        idle();
        assertTrue(registration.isFinishing());
        // A fresh launcher now finds the saved name in state and routes to the profile menu.
        next = shadowOf(Robolectric.setupActivity(LauncherActivity.class)).getNextStartedActivity();
        assertEquals(PassengerProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkOkRetriesAndExitCloses() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // A null active network makes the launcher treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        idle();
        AlertDialog offline = dialog();
        assertEquals("OK", text(offline.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("Exit", text(offline.getButton(DialogInterface.BUTTON_NEGATIVE)));
        // OK while still offline retries and shows a new dialog instead of reusing the same
        // instance.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(offline, dialog());

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // With the earlier network restored, OK proceeds and starts user info.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PassengerUserInfoActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // A network info that is present but DISCONNECTED also counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        launcher = Robolectric.setupActivity(LauncherActivity.class);
        idle();
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(launcher.isFinishing());
    }
}
