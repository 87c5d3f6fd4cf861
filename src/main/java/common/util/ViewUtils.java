/*
 * Static helpers for views: cursor placement, visibility and text style.
 */
package common.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class ViewUtils {
    public static void moveCursorToEnd(EditText field) {
        // A selection at length() places the cursor after the last character.
        field.setSelection(field.length());
    }

    public static void setVisible(View view, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("deprecation")
    public static void setTextAppearance(Context context, TextView view, int styleRes) {
        // This older overload takes a Context, which is why the method needs one.
        view.setTextAppearance(context, styleRes);
    }
}
