/*
 * Adapts a Consumer of View to View.OnClickListener, passing each clicked view to it.
 */
package widgets.android.listener;

import android.view.View;

import java.util.function.Consumer;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final Consumer<? super View> consumer;

    public ClickListenerAdapter(Consumer<? super View> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onClick(View view) {
        consumer.accept(view);
    }
}
