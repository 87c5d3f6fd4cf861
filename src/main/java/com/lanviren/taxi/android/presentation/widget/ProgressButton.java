/*
 * A button that swaps its label for a progress text while working and restores the label
 * afterward.
 */
package com.lanviren.taxi.android.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import lk.com.tuktuk.hailing.client.R;

public class ProgressButton extends AppCompatButton {
    public CharSequence idleText;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWorking(boolean working) {
        // The label is saved only if none is saved yet, so calling setWorking(true) twice does not
        // save the progress text over the real label.
        if (working && idleText == null) {
            idleText = getText();
            setText(R.string.General_Progress);
        } else if (!working && idleText != null) {
            setText(idleText);
            idleText = null;
        }
        // Runs on every call, so the button is disabled exactly while working.
        setEnabled(!working);
    }
}
