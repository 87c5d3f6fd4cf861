/*
 * Wraps one TextView as a LabelView, setting its text and visibility; the activity constructor
 * looks the view up by id and passes it to the view constructor.
 */
package widgets.android.view;

import android.app.Activity;
import android.widget.TextView;

import base.ui.view.LabelView;

import common.util.ViewUtils;

public class TextWidget<T extends TextView> implements LabelView {
    public final T view;

    public TextWidget(Activity activity, int viewId) {
        this(activity.<T>findViewById(viewId));
    }

    public TextWidget(T view) {
        this.view = view;
    }

    @Override
    public void setValue(String value) {
        view.setText(value);
    }

    @Override
    public void setVisible(boolean visible) {
        ViewUtils.setVisible(view, visible);
    }
}
