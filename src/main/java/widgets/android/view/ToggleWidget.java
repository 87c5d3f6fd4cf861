/*
 * Keeps a boolean in checked and mirrors it onto the found view's activated state, reusing
 * ToolbarProgress for the view field and visibility. toggle flips the value, redraws and notifies
 * the listener, while setValue only sets the value and redraws.
 */
package widgets.android.view;

import android.view.View;

import java.util.function.Consumer;

import base.ui.view.InputView;

public class ToggleWidget extends ToolbarProgress<View> implements InputView<Boolean> {
    public boolean checked;
    public Consumer<Boolean> listener;

    public ToggleWidget(View container, int viewId) {
        super(container.findViewById(viewId));
    }

    public void toggle() {
        checked = !checked;
        updateView();
        if (listener != null) listener.accept(checked);
    }

    public void updateView() {
        view.setActivated(checked);
    }

    @Override
    public void setValue(Boolean value) {
        // A null value counts as unchecked, and no listener is called here.
        checked = Boolean.TRUE.equals(value);
        updateView();
    }

    @Override
    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    @Override
    public void setOnChangeListener(Consumer<Boolean> listener) {
        this.listener = listener;
    }
}
