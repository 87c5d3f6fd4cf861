package lib.taxi.app.ui.screen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch, so the form under the overlay cannot be used.
 */
public enum ConfirmBookingTouchBlocker implements View.OnTouchListener {
    INSTANCE;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
