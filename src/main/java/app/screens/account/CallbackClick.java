/*
 * Adapts a fixed callback event to both a View click listener and a Consumer<View>. Each click or
 * accept call hands that event to the screen's notifyCallback rather than invoking a callback
 * directly.
 */
package app.screens.account;

import android.view.View;

import java.util.function.Consumer;

public class CallbackClick<TCallback> implements View.OnClickListener, Consumer<View> {
    public final BaseScreen<?, ?, ? extends TCallback> screen;
    public final Consumer<TCallback> event;

    public CallbackClick(BaseScreen<?, ?, ? extends TCallback> screen, Consumer<TCallback> event) {
        this.screen = screen;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        screen.notifyCallback(event);
    }

    @Override
    public void accept(View view) {
        onClick(view);
    }
}
