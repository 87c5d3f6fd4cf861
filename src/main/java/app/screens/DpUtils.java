/*
 * Small view helpers: converting density-independent pixels to whole pixels, and building a text
 * widget that puts a label before its value.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import widgets.android.view.TextWidget;

public final class DpUtils {
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives 4.5 and becomes 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static TextWidget<TextView> createLabeledText(Activity activity, int viewId, int labelRes) {
        return new TextWidget<TextView>(activity, viewId) {
            @Override
            public void setValue(String value) {
                // The label is looked up on every call, and a null value is shown as "null" by
                // string concatenation.
                view.setText(activity.getString(labelRes) + ": " + value);
            }
        };
    }
}
