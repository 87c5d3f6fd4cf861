/*
 * A view that is given its full list of items in one call and can be shown or hidden.
 */
package base.ui.view;

import java.util.List;

public interface ItemListView<T> extends ToolbarHelper {
    void setItems(List<T> items);
}
