/*
 * A LinearLayout that shows itself at half opacity while pressed and at full opacity otherwise.
 */
package com.lanviren.taxi.android.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AlphaChangeLinearLayout extends LinearLayout {
    public AlphaChangeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The super call keeps the normal pressed state; only the alpha is added.
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
