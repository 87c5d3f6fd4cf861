/*
 * Runs as a global layout listener for the booking screen. It reads the screen's rootView and
 * requestingDrivers flag, and appends BlurTask objects to the screen's blurTasks deque, which it
 * shares with those tasks.
 */
package lib.taxi.app.ui.screen;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanviren.taxi.passenger.presentation.PassengerConfirmBookingActivity;

/**
 * After each layout of the form, while no request is shown, queues a blur of its snapshot; the
 * task starts at once when the queue was empty.
 */
public final class ConfirmBookingRootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PassengerConfirmBookingActivity screen;

    public ConfirmBookingRootLayoutListener(PassengerConfirmBookingActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onGlobalLayout() {
        View root = screen.rootView;
        // Skips the snapshot while drivers are being requested, and while the root has no size,
        // since there is nothing to draw then.
        if (screen.requestingDrivers || root.getWidth() == 0 || root.getHeight() == 0) return;
        // Destroying the cache first forces getDrawingCache to draw the current layout instead of
        // returning an older bitmap.
        root.destroyDrawingCache();
        Bitmap snapshot = root.getDrawingCache();
        if (snapshot == null) return;
        // The next layout destroys this cache again, so the task gets its own immutable ARGB_8888
        // copy of the snapshot.
        PassengerConfirmBookingActivity.BlurTask task = screen.new BlurTask(snapshot.copy(Bitmap.Config.ARGB_8888, false));
        screen.blurTasks.add(task);
        if (screen.blurTasks.peekFirst() == task) task.start();
    }
}
