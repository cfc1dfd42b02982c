package com.vallenix.android.ui.common.recyclerview;

import android.view.ViewGroup;

/**
 * One kind of row in a BaseRecyclerViewAdapter: it makes the view holder and binds an item to it.
 */
public abstract class SimpleItemRecycleItemType<T, VH extends SingleItemBaseViewHolder<T>> {

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public void onBindViewHolder(VH holder, T item) {
        holder.bindItem(item);
    }
}
