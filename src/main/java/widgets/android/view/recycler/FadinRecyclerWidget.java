/*
 * Sets up a RecyclerView as a linear list that shows items through a ListAdapter, and fades the
 * list in each time new items arrive. The constructor wires the layout manager, the optional
 * decoration and the adapter once; setItems and setVisible only act on that setup.
 */
package widgets.android.view.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import base.ui.view.ItemListView;

import common.util.ViewUtils;

public class FadinRecyclerWidget<T> implements ItemListView<T> {
    public final RecyclerView view;
    public final ListAdapter<T, ?> adapter;

    public FadinRecyclerWidget(RecyclerView view, ListAdapter<T, ?> adapter, int orientation, boolean reverseLayout, RecyclerView.ItemDecoration decoration) {
        this.view = view;
        this.adapter = adapter;
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), orientation, reverseLayout));
        if (decoration != null) view.addItemDecoration(decoration);
        view.setAdapter(adapter);
    }

    @Override
    public void setItems(List<T> items) {
        adapter.submitList(items);
        // Starting from alpha 0 makes every call fade in, even when the list was already showing.
        view.setAlpha(0);
        view.animate().alpha(1);
    }

    @Override
    public void setVisible(boolean visible) {
        ViewUtils.setVisible(view, visible);
    }
}
