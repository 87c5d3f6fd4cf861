/*
 * An editable view of type T that can be enabled, set, listened to and shown or hidden.
 */
package base.ui.view;

import java.util.function.Consumer;

public interface InputView<T> extends ToolbarHelper {
    void setEnabled(boolean enabled);

    void setOnChangeListener(Consumer<T> listener);

    void setValue(T value);
}
