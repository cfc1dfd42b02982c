/*
 * Supplies text rows for a spinner wheel and sizes the wheel so its widest entry fits. The
 * constructor measures each item and its English plural with throwaway TextViews and keeps the
 * largest width in maxWidth, widening the wheel's layout params if they are narrower. getItem then
 * styles each row and sets it to that width minus the side padding. Padding is converted from dp
 * to pixels before measuring, because getMeasuredWidth reads the converted field.
 */
package com.vallenix.android.ui.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import antistatic.spinnerwheel.AbstractWheelView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.helper.MetricsHelper;

import java.util.List;

import org.atteo.evo.inflector.English;

public class WheelTextAdapter extends AbstractWheelTextAdapter {
    /**
     * Extra pixels added to every measured width, 4 dp converted once.
     */
    private static final int MARGIN = MetricsHelper.dpToPxInt(4);
    private final Pair<Integer, Integer> padding;
    private List<String> items;
    private int textGravity;
    private int textSize;
    /**
     * Pixel width each row is sized from.
     */
    private int maxWidth;

    public WheelTextAdapter(AbstractWheelView wheel, List<String> items, int textSize, Pair<Integer, Integer> padding, Integer textGravity) {
        this(wheel, items, textSize, padding, textGravity, Color.BLACK);
    }

    public WheelTextAdapter(AbstractWheelView wheel, List<String> items, int textSize, Pair<Integer, Integer> padding, Integer textGravity, int textColor) {
        super(wheel.getContext(), R.layout.item_textview, 0);
        this.textSize = textSize;
        setTextSize(textSize);
        super.setTextColor(textColor);
        // A null gravity falls back to centered text.
        this.textGravity = textGravity != null ? textGravity : Gravity.CENTER;
        this.items = items;
        this.padding = new Pair<>(MetricsHelper.dpToPxInt(padding.first), MetricsHelper.dpToPxInt(padding.second));
        // Widest of each item's singular and plural form
        this.maxWidth = Stream.of(items).map(x -> {
            Integer singularSize = getMeasuredWidth(textSize, x);
            Integer pluralSize = getMeasuredWidth(textSize, English.plural(x));
            return pluralSize > singularSize ? pluralSize : singularSize;
        }).max(Integer::compareTo).orElse(0);

        ViewGroup.LayoutParams params = wheel.getLayoutParams();
        // E.g. a widest item of 180 px against a 120 px wheel widens the wheel to 180, while a 200
        // px wheel is left alone and maxWidth becomes 200. An empty list measures 0 and takes the
        // else branch.
        if (this.maxWidth > 0 && params.width < this.maxWidth) {
            params.width = this.maxWidth;
            wheel.setLayoutParams(params);
        } else {
            this.maxWidth = params.width;
        }
    }

    private Integer getMeasuredWidth(int textSize, String x) {
        TextView textView = new TextView(context);
        textView.setTextSize(textSize);
        textView.setText(x);
        textView.setPadding(padding.first, 0, padding.second, 0);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return textView.getMeasuredWidth() + MARGIN;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView textView = (TextView) super.getItem(index, cachedView, parent);

        textView.setTextColor(getTextColor());
        textView.setText(items.get(index));
        textView.setTextSize(textSize);
        textView.setGravity(textGravity);
        textView.setTypeface(null, Typeface.NORMAL);

        // Padding is applied as margins, so the text width is the row width minus both sides, e.g.
        // 200 - 12 - 12 = 176.
        textView.setWidth(maxWidth - padding.first - padding.second);
        ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).setMargins(padding.first, 0, padding.second, 0);

        return textView;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index);
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        // Rebuilds the rows so getItem applies the new color.
        notifyDataChangedEvent();
    }

    public List<String> getItems() {
        return items;
    }
}
