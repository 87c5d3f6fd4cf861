/*
 * Wraps an EditText and forwards every text change to valueHandler as a whole String, and also
 * sets its text, enabled state and visibility.
 */
package app.taxi.ui.android.controls;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import java.util.function.Consumer;

import common.util.ViewUtils;

import widgets.android.listener.TextChangeListener;

public class TextFieldPresenter implements TextChangeListener {
    public final EditText view;
    public Consumer<String> valueHandler;

    public TextFieldPresenter(EditText view) {
        this.view = view;
        // Registers itself in the constructor, so changes are forwarded from the moment of
        // construction.
        view.addTextChangedListener(this);
    }

    public TextFieldPresenter(Activity activity, int viewId) {
        this((EditText) activity.findViewById(viewId));
    }

    public void setValue(String value) {
        // setText also triggers afterTextChanged, so valueHandler receives values set here as well
        // as typed ones.
        view.setText(value);
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public void setVisible(boolean visible) {
        ViewUtils.setVisible(view, visible);
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Changes made while valueHandler is null are not forwarded.
        if (valueHandler != null) valueHandler.accept(text.toString());
    }
}
