package app.taxi.core.logic.actor;

/**
 * The state that the actor keeps for its screens.
 */
public interface ChildManagerType {
}
