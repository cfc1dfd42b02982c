package com.vallenix.android.ui.common.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds items each paired with its SimpleItemRecycleItemType; the view type of a row is the index
 * of its item type in the order the types were first added.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SimpleItemRecycleItemType<?, ?>> itemTypes = new ArrayList<>();
    private final List<Row<?, ?>> rows = new ArrayList<>();

    private static final class Row<T, VH extends SingleItemBaseViewHolder<T>> {
        private final SimpleItemRecycleItemType<T, VH> type;
        private final T item;

        Row(SimpleItemRecycleItemType<T, VH> type, T item) {
            this.type = type;
            this.item = item;
        }

        @SuppressWarnings("unchecked")
        void bind(RecyclerView.ViewHolder holder) {
            type.onBindViewHolder((VH) holder, item);
        }
    }

    public static View inflateView(ViewGroup parent, @LayoutRes int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * Adds the item at the end, or at the start when addAtEnd is false; the caller notifies.
     */
    protected <T, VH extends SingleItemBaseViewHolder<T>> void addItemWithoutNotifying(
            SimpleItemRecycleItemType<T, VH> type, T item, boolean addAtEnd) {
        if (!itemTypes.contains(type)) {
            itemTypes.add(type);
        }
        rows.add(addAtEnd ? rows.size() : 0, new Row<>(type, item));
    }

    protected void clearItemsWithoutNotifying() {
        rows.clear();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.indexOf(rows.get(position).type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return itemTypes.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        rows.get(position).bind(holder);
    }
}
