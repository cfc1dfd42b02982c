package com.vallenix.android.ui.common.recyclerview;

import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter with a single kind of row; subclasses only make the view holder.
 */
public abstract class SingleItemBaseRecyclerViewAdapter<T, VH extends SingleItemBaseViewHolder<T>>
        extends BaseRecyclerViewAdapter {

    private final SimpleItemRecycleItemType<T, VH> itemType = new SimpleItemRecycleItemType<T, VH>() {
        @Override
        public VH onCreateViewHolder(ViewGroup parent) {
            return SingleItemBaseRecyclerViewAdapter.this.onCreateViewHolder(parent);
        }
    };

    public abstract VH onCreateViewHolder(ViewGroup parent);

    /**
     * Replaces all rows with the given items, in their order.
     */
    public void setItems(List<T> items) {
        clearItemsWithoutNotifying();
        for (T item : items) {
            addItemWithoutNotifying(itemType, item, true);
        }
        notifyDataSetChanged();
    }
}
