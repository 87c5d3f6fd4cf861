/*
 * A base activity that asks the Application, cast to the actor type, for its logic in onCreate,
 * drives that logic through onPostCreate and onRestart, and drops it in onDestroy. Every event to
 * the logic goes through notifyCallback, which casts the logic to the screen's callback type.
 */
package app.screens.account;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.function.Consumer;

import app.data.delegate.ScreenDelegate;
import app.taxi.core.logic.actor.ActorType;
import app.taxi.core.logic.actor.ChildManagerType;

/**
 * A screen whose logic comes from the program's actor. Events reach the logic through
 * notifyCallback, which does nothing while the screen has no logic.
 */
public abstract class BaseScreen<TActor extends ActorType, TChildManager extends ChildManagerType, TCallback> extends AppCompatActivity {
    public ScreenDelegate delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs inside super.onCreate, normally before the subclass builds its views, so a
        // logic constructor should only read the intent and the state.
        delegate = createDelegate();
    }

    /**
     * Runs after the subclass's onCreate, so the logic finds the views built.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Skipped when the screen is already finishing, e.g. when finish() was called during
        // onCreate.
        if (delegate != null && !isFinishing()) delegate.onScreenCreated();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (delegate != null) delegate.onScreenRestarted();
    }

    @Override
    public void onDestroy() {
        // Cleared before the super call so that no event reaches the logic during or after
        // teardown.
        delegate = null;
        super.onDestroy();
    }

    public ScreenDelegate createDelegate() {
        return getScreenContext().createLogic(this);
    }

    @SuppressWarnings("unchecked")
    public TActor getScreenContext() {
        return (TActor) getApplication();
    }

    public boolean hasCallback() {
        return delegate != null;
    }

    @SuppressWarnings("unchecked")
    public void notifyCallback(Consumer<? super TCallback> event) {
        // The cast is unchecked: a logic that does not implement TCallback fails with
        // ClassCastException only when the event calls it.
        if (delegate != null) event.accept((TCallback) delegate);
    }
}
