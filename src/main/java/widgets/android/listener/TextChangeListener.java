/*
 * Callers such as TextFieldPresenter can implement it as an interface and override
 * afterTextChanged alone.
 */
package widgets.android.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose callbacks all default to doing nothing, so users override only the one
 * they need.
 */
public interface TextChangeListener extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    default void afterTextChanged(Editable s) {
    }
}
