package com.vallenix.android.ui.common.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row showing one item of type T; subclasses call super.bindItem and fill their views.
 */
public abstract class SingleItemBaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected T item;

    public SingleItemBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(T item) {
        this.item = item;
    }
}
