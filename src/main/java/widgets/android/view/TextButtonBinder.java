/*
 * Maps label, enabled state and click listener onto the view held by ToolbarProgress.
 */
package widgets.android.view;

import android.app.Activity;
import android.widget.TextView;

import base.ui.view.ToolbarElement;

/**
 * A clickable view with a label. The type parameter only names who builds it; views that are not
 * a TextView override setValue.
 */
public class TextButtonBinder<T> extends ToolbarProgress<T> implements ToolbarElement {
    public TextButtonBinder(Activity activity, int viewId) {
        super(activity, viewId);
    }

    @Override
    public void setValue(String value) {
        ((TextView) view).setText(value);
    }

    @Override
    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(Runnable listener) {
        // A null listener clears the view's click handler; otherwise each click runs the Runnable.
        view.setOnClickListener(listener == null ? null : clicked -> listener.run());
    }
}
