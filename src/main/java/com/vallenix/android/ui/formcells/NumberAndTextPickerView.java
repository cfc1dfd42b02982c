/*
 * Builds a picker of wheels where a number, optionally with a decimal part, is chosen next to a
 * text item from a list, and the item labels are pluralised to match the number. The constructor
 * inflates the layout, builds the number wheels for the item at the given index and then the label
 * wheel. initNumberPicker rebuilds the number and decimal wheels and their listeners whenever the
 * chosen item needs other wheels. The numbers and decimals lists hold the strings shown on those
 * wheels and are read back by getSelectedNumberOption, whose value in turn sets the plural of each
 * label. The two scrolling flags make the listeners skip work while a wheel is dragged and do it
 * once when the scroll ends.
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
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.WheelVerticalView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.helper.NumberHelper;
import com.vallenix.android.ui.common.WheelTextAdapter;
import com.vallenix.android.ui.formcells.commons.NumberAndTextItem;

import java.util.Arrays;
import java.util.List;

import org.atteo.evo.inflector.English;

/**
 * T is the type of the item each text row stands for; getSelectedOption returns the T of the row
 * under the text wheel.
 */
public class NumberAndTextPickerView<T> extends LinearLayout {

    private static final int MAX_VISIBLE_ITEMS = 3;
    WheelVerticalView stringView;
    WheelVerticalView numberView;
    TextView dot;
    WheelVerticalView decimalView;
    /**
     * First is an index into items, second the number shown; it becomes (0, 0.0) when null is
     * given.
     */
    private Pair<Integer, Double> selectedValue;
    private List<NumberAndTextItem<T>> items;
    private List<String> numbers;
    private List<String> decimals;
    List<WheelVerticalView> pickers;
    float textSize;
    /**
     * True between scroll start and finish on the number or decimal wheel, which share one scroll
     * listener, so the changing listeners leave relabelling to the end of the drag.
     */
    private boolean scrollingNumberPicker = false;
    /**
     * True while the text wheel is dragged, so its changing listener waits for onScrollingFinished
     * instead of rebuilding on every step.
     */
    private boolean scrollingTextPicker = false;
    /**
     * Item whose number wheels are currently built; it can lag behind the row under the text wheel
     * until a listener compares the two and rebuilds.
     */
    private NumberAndTextItem<T> selectedItem;
    /**
     * These are kept so removeNumberListeners can detach them before a rebuild adds new ones;
     * otherwise each rebuild would stack another set of listeners on the same wheels.
     */
    private OnWheelChangedListener relabelListener;
    private OnWheelChangedListener currentChangingListener;
    private OnWheelScrollListener currentScrollingListener;

    public NumberAndTextPickerView(Context context) {
        this(context, null, null, null);
    }

    public NumberAndTextPickerView(Context context, List<NumberAndTextItem<T>> items, Pair<Integer, Double> selectedValue) {
        this(context, null, items, selectedValue);
    }

    public NumberAndTextPickerView(Context context, AttributeSet attrs, List<NumberAndTextItem<T>> items, Pair<Integer, Double> selectedValue) {
        super(context, attrs);
        this.selectedValue = selectedValue == null ? new Pair<>(0, 0d) : selectedValue;
        this.items = items;
        bindAttributes(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_number_and_text_picker_layout, this, true);

        stringView = view.findViewById(R.id.string_values);
        numberView = view.findViewById(R.id.number_value);
        dot = view.findViewById(R.id.dot);
        decimalView = view.findViewById(R.id.decimal_value);
        pickers = Arrays.asList(numberView, decimalView, stringView);

        if (stringView == null) {
            throw new IllegalStateException("Missing view with id R.id.string_values in view_number_and_text_picker_layout");
        }

        if (numberView == null) {
            throw new IllegalStateException("Missing view with id R.id.number_value in view_number_and_text_picker_layout");
        }

        if (dot == null) {
            throw new IllegalStateException("Missing view with id R.id.dot in view_number_and_text_picker_layout");
        }

        if (decimalView == null) {
            throw new IllegalStateException("Missing view with id R.id.decimal_value in view_number_and_text_picker_layout");
        }

        // bindAttributes leaves 0 when no text size attribute is given, so 20 is used then.
        if (this.textSize == 0) {
            this.textSize = 20;
        }

        Stream.of(pickers).forEach(picker -> picker.setVisibleItems(MAX_VISIBLE_ITEMS));

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setGravity(Gravity.CENTER);

        numberView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.ripple_color));

        // items must hold an entry at selectedValue.first, and the number wheels must be built
        // before updateTextValuesAdapter, which reads them to choose the plural.
        selectedItem = items.get(this.selectedValue.first);
        initNumberPicker(this.selectedValue.second);
        updateTextValuesAdapter();

        // Set after the label adapter exists so the index falls inside the label list.
        stringView.setCurrentItem(this.selectedValue.first);

        // Runs for changes made outside a drag; items with custom decimals always get their wheels
        // rebuilt, and passing null starts the whole number at 1.
        OnWheelChangedListener textChangingListener = (wheel, oldValue, newValue) -> {
            if (!scrollingTextPicker) {
                if (numberWheelsDiffer(getSelectedItem())) {
                    selectedItem = getSelectedItem();
                    initNumberPicker(null);
                } else if (getSelectedItem().getCustomDecimals() != null) {
                    selectedItem = getSelectedItem();
                    initNumberPicker(null);
                }
            }
        };

        // After a drag, if the old item used custom decimals and the new one uses other ones, the
        // old value is carried over; otherwise wheels are rebuilt only when the range or decimal
        // kind differ.
        OnWheelScrollListener textChangedListener = new OnWheelScrollListener() {

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                NumberAndTextPickerView.this.scrollingTextPicker = false;
                if (selectedItem.getCustomDecimals() != null
                    && !Objects.equals(selectedItem.getCustomDecimals(), getSelectedItem().getCustomDecimals())) {
                    // The value is read before selectedItem, numbers and decimals are replaced,
                    // so it reads the value under the previous wheels. The value is then
                    // rounded down to a half, e.g. 3.75 gives floor(7.5) = 7, and 7 / 2 = 3.5.
                    double previousNumber = Math.floor(NumberAndTextPickerView.this.getSelectedNumberOption() * 2) / 2;
                    NumberAndTextPickerView.this.selectedItem = getSelectedItem();
                    initNumberPicker(previousNumber);
                } else if (numberWheelsDiffer(getSelectedItem())) {
                    selectedItem = getSelectedItem();
                    initNumberPicker(null);
                }
            }

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                NumberAndTextPickerView.this.scrollingTextPicker = true;
            }
        };

        stringView.addChangingListener(textChangingListener);
        stringView.addScrollingListener(textChangedListener);
    }

    /**
     * True when the item needs other number wheels than the selected one: another range, or a
     * decimal wheel where the selected one has none, or the other way round.
     */
    private boolean numberWheelsDiffer(NumberAndTextItem<T> item) {
        return !Objects.equals(selectedItem.getNumbersRange(), item.getNumbersRange())
            || selectedItem.isDecimal() != item.isDecimal();
    }

    /**
     * Rebuilds the whole-number wheel from the selected item's inclusive range and, by the item's
     * kind, a hundredths wheel from its custom decimals, a 0 to 9 tenths wheel, or no decimal
     * wheel; with null the decimal starts at 0 if that value is listed.
     */
    private void initNumberPicker(Double selectedValueNumberPicker) {
        removeNumberListeners();
        // intValue cuts the fraction, so 3.75 starts the wheel at 3; a value outside the range
        // leaves the wheel where it was.
        Integer defaultNumberPicker = selectedValueNumberPicker != null ? selectedValueNumberPicker.intValue() : 1;
        // Without a decimal wheel the number keeps 10 on its right; beside a decimal it sits
        // against the dot.
        int rightPadding = selectedItem.isDecimal() ? 0 : 10;
        Pair<Integer, Integer> padding = new Pair<>(10, rightPadding);
        Pair<Integer, Integer> pickerValues = selectedItem.getNumbersRange();
        this.numbers = setNumberPicker(numberView, defaultNumberPicker, pickerValues, padding, Gravity.END);

        relabelListener = (wheel, oldValue, newValue) -> {
            if (!scrollingNumberPicker) {
                updateTextValuesAdapter();
            }
        };
        numberView.addChangingListener(relabelListener);

        OnWheelScrollListener numberChangedListener = new OnWheelScrollListener() {

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                NumberAndTextPickerView.this.scrollingNumberPicker = false;
                updateTextValuesAdapter();
            }

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                NumberAndTextPickerView.this.scrollingNumberPicker = true;
            }
        };

        OnWheelChangedListener numberChangingListener = (wheel, oldValue, newValue) -> {
            if (!scrollingNumberPicker) {
                updateTextValuesAdapter();
            }
        };

        currentChangingListener = numberChangingListener;
        currentScrollingListener = numberChangedListener;
        // The same listeners are added to the decimal wheel below, so a move on either wheel
        // relabels the text wheel.
        numberView.addChangingListener(numberChangingListener);
        numberView.addScrollingListener(numberChangedListener);

        if (selectedItem.isDecimal() && selectedItem.getCustomDecimals() != null) {
            dot.setText(NumberHelper.getDecimalSeparator());
            dot.setVisibility(TextView.VISIBLE);
            decimalView.setVisibility(WheelVerticalView.VISIBLE);
            Integer defaultDecimalPicker = 0;
            if (selectedValueNumberPicker != null) {
                try {
                    // The fraction in hundredths, rounded: 3.25 gives 325 - 300 = 25, which is
                    // then looked up among the custom decimals; if 25 is not listed the wheel
                    // keeps its position.
                    defaultDecimalPicker = (int) Math.round((selectedValueNumberPicker * 100) - (selectedValueNumberPicker.intValue() * 100));
                } catch (Exception ignored) { }
            }
            this.decimals = setCustomNumberPicker(decimalView, defaultDecimalPicker, selectedItem.getCustomDecimals(), padding, Gravity.CENTER);
            decimalView.addChangingListener(numberChangingListener);
            decimalView.addScrollingListener(numberChangedListener);
        } else if (selectedItem.isDecimal()) {
            dot.setText(NumberHelper.getDecimalSeparator());
            dot.setVisibility(TextView.VISIBLE);
            decimalView.setVisibility(WheelVerticalView.VISIBLE);
            Integer defaultDecimalPicker = 0;
            if (selectedValueNumberPicker != null) {
                try {
                    // The fraction in tenths, cut down by the cast: 2.5 gives 25 - 20 = 5.
                    defaultDecimalPicker = (int) ((selectedValueNumberPicker * 10) - (selectedValueNumberPicker.intValue() * 10));
                } catch (Exception ignored) { }
            }

            Pair<Integer, Integer> pickerValuesDecimal = new Pair<>(0, 9);
            Pair<Integer, Integer> paddingDecimal = new Pair<>(5, 5);
            this.decimals = setNumberPicker(decimalView, defaultDecimalPicker, pickerValuesDecimal, paddingDecimal, Gravity.CENTER);
            decimalView.addChangingListener(numberChangingListener);
            decimalView.addScrollingListener(numberChangedListener);
        } else {
            dot.setVisibility(TextView.GONE);
            decimalView.setVisibility(WheelVerticalView.GONE);
        }
    }

    /**
     * Detaches the listeners from the previous build; on the first build these fields are still
     * null.
     */
    private void removeNumberListeners() {
        numberView.removeChangingListener(relabelListener);
        numberView.removeChangingListener(currentChangingListener);
        numberView.removeScrollingListener(currentScrollingListener);
        decimalView.removeChangingListener(currentChangingListener);
        decimalView.removeScrollingListener(currentScrollingListener);
    }

    private void bindAttributes(Context context, AttributeSet attrs) {
        // Only the text size is read, as a dimension in pixels, with 0 marking it as absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextInputField, 0, 0);
        try {
            this.textSize = a.getDimension(R.styleable.TextInputField_android_textSize, 0f);
        } finally {
            a.recycle();
        }
    }

    private List<String> setNumberPicker(WheelVerticalView wheel, Integer currentItem, Pair<Integer, Integer> values,
                                         Pair<Integer, Integer> padding, Integer view) {
        // Stream.range excludes its end, so the +1 makes the range inclusive: (1, 3) gives 1, 2,
        // 3. The current item is found by its string form, so a value not in the range is ignored.
        List<String> pickerValues = Stream.range(values.first, values.second + 1).map(String::valueOf).collect(Collectors.toList());

        WheelTextAdapter wheelTextAdapter = new WheelTextAdapter(wheel, pickerValues, (int) textSize, padding, view);

        wheel.setViewAdapter(wheelTextAdapter);
        if (currentItem != null) {
            int currentItemIdx = pickerValues.indexOf(String.valueOf(currentItem));
            if (currentItemIdx != -1) {
                wheel.setCurrentItem(currentItemIdx);
            }
        }
        return pickerValues;
    }

    private List<String> setCustomNumberPicker(WheelVerticalView wheel, Integer currentItem, List<Integer> values,
                                               Pair<Integer, Integer> padding, Integer view) {
        List<String> pickerValues = Stream.of(values).map(String::valueOf).collect(Collectors.toList());

        WheelTextAdapter wheelTextAdapter = new WheelTextAdapter(wheel, pickerValues, (int) textSize, padding, view);

        wheel.setViewAdapter(wheelTextAdapter);
        if (currentItem != null) {
            int currentItemIdx = pickerValues.indexOf(String.valueOf(currentItem));
            if (currentItemIdx != -1) {
                // The move is posted to the wheel's message queue and animated, so it takes effect
                // after the current call returns rather than at once.
                wheel.post(() -> wheel.setCurrentItem(currentItemIdx, true));
            }
        }
        return pickerValues;
    }

    private void updateTextValuesAdapter() {
        List<String> pickerTextValues = Stream.of(items)
                .map(NumberAndTextItem::getItem)
                .map(String::valueOf)
                .map(optionText -> English.plural(optionText, (int) Math.ceil(getSelectedNumberOption())))
                .collect(Collectors.toList());

        // Read before the adapter swap and set again after, so relabelling keeps the same row
        // selected.
        int currentItem = stringView.getCurrentItem();

        WheelTextAdapter wheelTextAdapter = new WheelTextAdapter(stringView, pickerTextValues, (int) textSize, new Pair<>(0, 0), Gravity.START);

        stringView.setViewAdapter(wheelTextAdapter);

        stringView.setCurrentItem(currentItem);
    }

    public T getSelectedOption() {
        return getSelectedItem().getItem();
    }

    private NumberAndTextItem<T> getSelectedItem() {
        // The row under the text wheel, which may differ from selectedItem until a listener
        // rebuilds the wheels.
        return items.get(stringView.getCurrentItem());
    }

    /**
     * Adds the decimal wheel's value to the whole number: with custom decimals the entry counts in
     * hundredths ("25" gives 0.25), otherwise in tenths ("5" gives 0.5), and items without
     * decimals add 0; so 3 with "25" returns 3.25.
     */
    public Double getSelectedNumberOption() {
        double selectedValue;

        if (selectedItem.isDecimal() && selectedItem.getCustomDecimals() != null) {
            selectedValue = Double.valueOf(decimals.get(decimalView.getCurrentItem())) / 100d;
        } else if (!selectedItem.isDecimal()) {
            selectedValue = 0;
        } else {
            selectedValue = Double.valueOf(decimals.get(decimalView.getCurrentItem())) / 10d;
        }
        return Double.valueOf(numbers.get(numberView.getCurrentItem())) + selectedValue;
    }

    /**
     * Returns the pair from construction or the last setter call; it does not follow the wheels as
     * they move.
     */
    public Pair<Integer, Double> getSelectedValue() {
        return selectedValue;
    }

    /**
     * Only stores the pair; the wheels are not moved.
     */
    public void setSelectedValue(Pair<Integer, Double> selectedValue) {
        this.selectedValue = selectedValue;
    }
}
