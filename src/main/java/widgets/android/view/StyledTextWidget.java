/*
 * A TextWidget that also changes its text style by State. Subclasses map each State to a style
 * resource, and setState applies it through ViewUtils.
 */
package widgets.android.view;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import base.ui.view.StyledLabelView;

import common.util.ViewUtils;

public abstract class StyledTextWidget<T extends TextView> extends TextWidget<T> implements StyledLabelView {
    public final Context context;

    public StyledTextWidget(Activity activity, int viewId) {
        // The activity serves as the Context, and the view of type T is looked up by id.
        this(activity, activity.<T>findViewById(viewId));
    }

    public StyledTextWidget(Context context, T view) {
        super(view);
        this.context = context;
    }

    /**
     * Must return a valid style for each State, since setState applies the result directly.
     */
    @StyleRes
    public abstract int getStyleRes(State state);

    @Override
    public void setState(State state) {
        ViewUtils.setTextAppearance(context, view, getStyleRes(state));
    }
}
