/*
 * Feeds a navigation drawer list with one row per DrawerItem constant, in declaration order.
 * getView picks one of three layouts by the item's DrawerItemType and reuses a recycled row
 * through a holder kept in the view's tag. getItemViewType and getViewTypeCount expose the type
 * ordinals, so the list only passes back a recycled row built for the same type, which keeps the
 * tag casts valid.
 */
package com.vallenix.android.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.R;

import java.util.Arrays;
import java.util.List;

public class DrawerAdapter extends BaseAdapter {

    /**
     * Fixed-size list built once from the enum, so its index order is the enum's declaration
     * order.
     */
    private final List<DrawerItem> items = Arrays.asList(DrawerItem.values());


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's own value rather than from its position.
        return items.get(position).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DrawerItem item = getItem(position);
        switch (item.getDrawerItemType()) {
            case MAIN:
                DrawerAboveItemViewHolder aboveHolder;
                // A null convertView means there is no row to reuse, so the layout is inflated and
                // its holder is attached as the tag for later reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_above_drawer, parent, false);
                    aboveHolder = new DrawerAboveItemViewHolder(convertView);
                    convertView.setTag(aboveHolder);
                } else {
                    aboveHolder = (DrawerAboveItemViewHolder) convertView.getTag();
                }

                Integer drawableResId = item.getDrawableResId();
                // Items without a drawable skip setImageResource.
                if (drawableResId != null) {
                    aboveHolder.imageView.setImageResource(drawableResId);
                }
                aboveHolder.textView.setText(item.toString());
                // A positive count shows the badge with that number, so a count of 3 shows "3".
                // Zero or less hides the badge with GONE, so it takes no space.
                if (item.getNewMessagesCount() > 0) {
                    aboveHolder.indicator.setVisibility(View.VISIBLE);
                    aboveHolder.indicator.setText(String.valueOf(item.getNewMessagesCount()));
                } else {
                    aboveHolder.indicator.setVisibility(View.GONE);
                }
                break;
            case SECONDARY:
                DrawerBelowItemViewHolder belowHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_below_drawer, parent, false);
                    belowHolder = new DrawerBelowItemViewHolder(convertView);
                    convertView.setTag(belowHolder);
                } else {
                    belowHolder = (DrawerBelowItemViewHolder) convertView.getTag();
                }
                belowHolder.textView.setText(item.toString());
                break;
            case DIVIDER:
                // Divider rows carry no data, so they need no holder, and a recycled divider is
                // returned unchanged.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divider_drawer, parent, false);
                }
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // MAIN, SECONDARY and DIVIDER map to 0, 1 and 2, which stay below getViewTypeCount as the
        // list requires.
        return getItem(position).getDrawerItemType().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return DrawerItemType.values().length;
    }

    /**
     * Returns the item's value as its position instead of searching the list.
     */
    public int getItemPosition(DrawerItem drawerItem) {
        return drawerItem.getValue();
    }

    /**
     * Caches the icon, the label and the count badge of a MAIN row. The badge is
     * android.R.id.text2.
     */
    static class DrawerAboveItemViewHolder {
        ImageView imageView;
        TextView textView;
        TextView indicator;

        DrawerAboveItemViewHolder(View root) {
            imageView = (ImageView) root.findViewById(android.R.id.icon);
            textView = (TextView) root.findViewById(android.R.id.text1);
            indicator = (TextView) root.findViewById(android.R.id.text2);
        }
    }

    static class DrawerBelowItemViewHolder {
        TextView textView;

        DrawerBelowItemViewHolder(View root) {
            textView = (TextView) root.findViewById(android.R.id.text1);
        }
    }
}
