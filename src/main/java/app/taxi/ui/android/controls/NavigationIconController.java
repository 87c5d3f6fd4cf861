/*
 * Holds the click listener and an enabled gate for the navigation icon, and ignores setValue.
 */
package app.taxi.ui.android.controls;

import base.ui.view.ToolbarElement;

/**
 * The toolbar's navigation icon. Its subclass shows or hides the icon; click() runs the listener
 * the logic set, and the screen routes the up arrow and the back key to it.
 */
public abstract class NavigationIconController implements ToolbarElement {
    public Runnable listener;
    /**
     * Starts true, so a click set before any setEnabled call runs.
     */
    public boolean enabled = true;

    public void click() {
        // A click is dropped while disabled or before a listener is set. Disabling only gates
        // click(); nothing here changes how the icon looks.
        if (enabled && listener != null) listener.run();
    }

    @Override
    public void setValue(String value) {
        // The icon shows no text.
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setOnClickListener(Runnable listener) {
        this.listener = listener;
    }
}
