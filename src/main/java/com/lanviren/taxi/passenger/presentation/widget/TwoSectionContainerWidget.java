/*
 * A vertical LinearLayout that builds two TextViews in code: a hint-styled title above a
 * normal-styled value. SectionWidget fills both at once, and visibility goes through ViewUtils.
 */
package com.lanviren.taxi.passenger.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.ui.section.SectionWidget;

import common.util.ViewUtils;

import lk.com.tuktuk.hailing.client.R;

public class TwoSectionContainerWidget extends LinearLayout implements SectionWidget {
    public final TextView title;
    public final TextView value;

    public TwoSectionContainerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title is added first, so vertical orientation puts it above the value.
        setOrientation(VERTICAL);
        title = new TextView(context);
        value = new TextView(context);
        ViewUtils.setTextAppearance(context, title, R.style.style_text_hint);
        ViewUtils.setTextAppearance(context, value, R.style.style_text);
        addView(title);
        addView(value);
    }

    @Override
    public void setSections(String title, String value) {
        // The parameters shadow the fields of the same names, so this. is needed to reach the
        // TextViews.
        this.title.setText(title);
        this.value.setText(value);
    }

    @Override
    public void setVisible(boolean visible) {
        // Hiding uses GONE, so the hidden widget takes no layout space.
        ViewUtils.setVisible(this, visible);
    }
}
