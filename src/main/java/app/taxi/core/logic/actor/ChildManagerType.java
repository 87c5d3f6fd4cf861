/*
 * Declares no methods, so implementing it adds only the type.
 */
package app.taxi.core.logic.actor;

public interface ChildManagerType {
}
