/*
 * Shows fee rows in a RecyclerView through ListAdapter, which diffs each submitted list by itself.
 * Rows are matched by key id and redrawn only when the fee name or amount text changes. Each row
 * is a single TextView built in code that shows "name: amount".
 */
package app.screens.account.fees;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.fee.FeeItem;

import base.ui.section.list.item.ListItem;

import common.util.ViewUtils;

import domain.ItemKey;

import lk.com.tuktuk.hailing.client.R;

public class FeeAdapter extends ListAdapter<ListItem<FeeItem, ItemKey>, FeeAdapter.Holder> {
    public FeeAdapter() {
        super(new DiffUtil.ItemCallback<ListItem<FeeItem, ItemKey>>() {
            @Override
            public boolean areItemsTheSame(@NonNull ListItem<FeeItem, ItemKey> a, @NonNull ListItem<FeeItem, ItemKey> b) {
                // Identity is the key id alone, so the same id with a new name or amount counts as
                // one row that changed in place.
                return a.key.id.equals(b.key.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ListItem<FeeItem, ItemKey> a, @NonNull ListItem<FeeItem, ItemKey> b) {
                // Both fields are compared with equals, so neither may be null; matching text
                // means the row is not rebound.
                return a.value.name.equals(b.value.name) && a.value.amount.equals(b.value.amount);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // No layout file is inflated here; the row's look comes entirely from the style_text
        // appearance applied in this line.
        ViewUtils.setTextAppearance(parent.getContext(), text, R.style.style_text);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FeeItem fee = getItem(position).value;
        holder.text.setText(fee.name + ": " + fee.amount);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
