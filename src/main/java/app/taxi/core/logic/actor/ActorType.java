/*
 * A single-method interface, so a lambda or method reference can serve as the actor.
 */
package app.taxi.core.logic.actor;

import android.app.Activity;

import app.data.delegate.ScreenDelegate;

/**
 * The program's actor: it gives each screen its logic, or null when the screen has none.
 */
public interface ActorType {
    ScreenDelegate createLogic(Activity screen);
}
