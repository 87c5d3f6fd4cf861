/*
 * Holds a key and a value in final fields. The constructor takes the key first, although the type
 * parameters list the value type first.
 */
package base.ui.section.list.item;

public final class ListItem<T, K> {
    public final K key;
    public final T value;

    public ListItem(K key, T value) {
        this.key = key;
        this.value = value;
    }
}
