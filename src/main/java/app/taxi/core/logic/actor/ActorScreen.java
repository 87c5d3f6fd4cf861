/*
 * Groups ScreenListener, a ScreenDelegate that adds no members of its own.
 */
package app.taxi.core.logic.actor;

import app.data.delegate.ScreenDelegate;

public interface ActorScreen {
    interface ScreenListener extends ScreenDelegate {
    }
}
