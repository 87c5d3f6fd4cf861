/*
 * Gives the screen tests shared helpers: reaching the application's state, reading view text,
 * running the paused main looper, starting a screen and clicking in the latest alert dialog. start
 * keeps the last controller so a test can drive that screen's lifecycle later. Each helper that
 * acts runs the looper afterwards, so posted work finishes before the assertions.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.passenger.model.PassengerModel;
import app.passenger.model.PassengerState;

/**
 * Runs screens as the program does: the manifest's PassengerModel gives them their logic.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static PassengerState state() {
        // The cast fails unless the application object is a PassengerModel.
        return ((PassengerModel) RuntimeEnvironment.getApplication()).state;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static and overwritten by every start, so it only refers to the most recently started
     * screen.
     */
    public static ActivityController<?> controller;

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        controller = started;
        idle();
        return started.get();
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void clickItem(int index) {
        shadowOf(dialog()).clickOnItem(index);
        idle();
    }

    public static void clickButton(int which) {
        dialog().getButton(which).performClick();
        idle();
    }
}
