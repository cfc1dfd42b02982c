/*
 * Shows one wheel of whole numbers with an optional label next to it that is pluralised to the
 * selected number. The constructor builds the list of numbers once from the minimum and maximum,
 * selects the default if it is in that list, and, only when a label is given, attaches listeners
 * that relabel it. A scrolling flag makes changes during a drag wait until the scroll finishes,
 * when setText runs once.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.AbstractWheelView;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.ui.common.WheelTextAdapter;

import java.util.List;

import org.atteo.evo.inflector.English;

public class NumberPickerView extends LinearLayout {

    private static final int MAX_VISIBLE_ITEMS = 3;
    AbstractWheelView numberPicker;
    TextView textView;
    private List<String> numberList;
    private boolean scrolling = false;
    private int textSize;
    private String text;

    private Integer defaultNumberPicker;
    private Integer minValueNumberPicker;
    private Integer maxValueNumberPicker;

    /**
     * Used when no bound is passed; the maximum is excluded, so the defaults give 1 to 100.
     */
    private static final int DEFAULT_MIN_VALUE = 1;
    private static final int DEFAULT_MAX_VALUE = 101;

    public NumberPickerView(Context context) {
        this(context, null, null, null, null, null);
    }

    public NumberPickerView(Context context, Integer defaulNumberPicker) {
        this(context, null, defaulNumberPicker, null, null, null);
    }

    public NumberPickerView(Context context, Integer defaulNumberPicker, String text) {
        this(context, null, defaulNumberPicker, text, null, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs,
                            Integer defaulNumberPicker, String text,
                            Integer minValueNumberPicker, Integer maxValueNumberPicker) {
        super(context, attrs);

        this.text = text;
        this.minValueNumberPicker = minValueNumberPicker;
        this.maxValueNumberPicker = maxValueNumberPicker;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_number_picker_layout, this, true);

        numberPicker = view.findViewById(R.id.number_picker);
        textView = view.findViewById(R.id.text);

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setGravity(Gravity.CENTER);

        if (numberPicker == null) {
            throw new IllegalStateException("Missing view with id R.id.number_picker in view_number_picker_layout");
        }

        if (textView == null) {
            throw new IllegalStateException("Missing view with id R.id.text in view_number_picker_layout");
        }

        numberPicker.setVisibleItems(MAX_VISIBLE_ITEMS);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormDateOptions, 0, 0);
        try {
            this.textSize = a.getInt(R.styleable.Commons_android_textSize, 25);
        } finally {
            a.recycle();
        }

        Integer minValue = minValueNumberPicker == null ? DEFAULT_MIN_VALUE : minValueNumberPicker;
        Integer maxValue = maxValueNumberPicker == null ? DEFAULT_MAX_VALUE : maxValueNumberPicker;

        // Stream.range excludes maxValue: with min 2 and max 5 the wheel shows 2, 3, 4.
        numberList = Stream.range(minValue, maxValue).map(String::valueOf).collect(Collectors.toList());

        WheelTextAdapter wheelTextAdapter = new WheelTextAdapter(this.numberPicker, numberList, textSize, new Pair<>(10, 10), Gravity.END);
        textView.setPadding(0, 0, 10, 0);
        wheelTextAdapter.setTextSize(textSize);

        this.numberPicker.setViewAdapter(wheelTextAdapter);

        if (defaulNumberPicker == null) {
            defaultNumberPicker = numberList.indexOf(String.valueOf(defaultNumberPicker));
        } else {
            defaultNumberPicker = numberList.indexOf(String.valueOf(defaulNumberPicker));
        }

        // -1 means the default is not among the numbers, and the wheel's position is then left
        // unchanged.
        if (defaultNumberPicker != -1) {
            this.numberPicker.setCurrentItem(defaultNumberPicker);
        }

        // Without a label no listeners are attached and textView keeps the text from the layout.
        if (text != null) {
            setText();
            this.numberPicker.addChangingListener((wheel, oldValue, newValue) -> {
                if (!scrolling) {
                    setText();
                }
            });

            this.numberPicker.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(AbstractWheel wheel) {
                    NumberPickerView.this.scrolling = true;
                }

                @Override
                public void onScrollingFinished(AbstractWheel wheel) {
                    NumberPickerView.this.scrolling = false;
                    setText();
                }
            });
        }
    }

    private void setText() {
        if (text == null) {
            return;
        }
        // A single non-letter label such as "%" is shown as it is; any other label is pluralised
        // by the selected number, so "day" with 3 reads "days" and with 1 reads "day".
        if (text.length() == 1 && !Character.isLetter(text.charAt(0))) {
            textView.setText(text);
        } else {
            int selectedOption = getSelectedOption();
            String plural = English.plural(text, selectedOption);
            textView.setText(plural);
        }
    }

    public int getSelectedOption() {
        // The number is parsed back from the string at the wheel's current index.
        return Integer.valueOf(numberList.get(numberPicker.getCurrentItem()));
    }

    public Integer getDefaultNumberPicker() {
        return defaultNumberPicker;
    }

    public Integer getMaxValueNumberPicker() {
        return maxValueNumberPicker;
    }

    public Integer getMinValueNumberPicker() {
        return minValueNumberPicker;
    }

    /**
     * These setters only store the values; the number list built in the constructor is not
     * rebuilt.
     */
    public void setDefaultNumberPicker(Integer defaultNumberPicker) {
        this.defaultNumberPicker = defaultNumberPicker;
    }

    public void setMaxValueNumberPicker(Integer maxValueNumberPicker) {
        this.maxValueNumberPicker = maxValueNumberPicker;
    }

    public void setMinValueNumberPicker(Integer minValueNumberPicker) {
        this.minValueNumberPicker = minValueNumberPicker;
    }
}
