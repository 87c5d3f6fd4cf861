/*
 * Returns true for every touch, so the view it is attached to consumes all touches and nothing
 * beneath receives them.
 */
package lib.taxi.app.ui.screen;

import android.view.MotionEvent;
import android.view.View;

public enum ConfirmBookingTouchBlocker implements View.OnTouchListener {
    INSTANCE;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
