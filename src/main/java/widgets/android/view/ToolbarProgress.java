/*
 * Holds one view, found by id in an activity or passed in directly, and shows or hides it through
 * ViewUtils; ToggleWidget reuses its view field.
 */
package widgets.android.view;

import android.app.Activity;
import android.view.View;

import base.ui.view.ToolbarHelper;

import common.util.ViewUtils;

/**
 * Shows or hides one view. The type parameter only names who builds it.
 */
public class ToolbarProgress<T> implements ToolbarHelper {
    public final View view;

    public ToolbarProgress(Activity activity, int viewId) {
        this(activity.findViewById(viewId));
    }

    public ToolbarProgress(View view) {
        this.view = view;
    }

    @Override
    public void setVisible(boolean visible) {
        ViewUtils.setVisible(view, visible);
    }
}
