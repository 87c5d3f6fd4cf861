/*
 * Carries a String id in a final field, so keys are passed as their own type.
 */
package domain;

public final class ItemKey {
    public final String id;

    public ItemKey(String id) {
        this.id = id;
    }
}
