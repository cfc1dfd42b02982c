/*
 * Form cell for editing a time amount, with a text field for the number and a wheel for the unit.
 * The constructor inflates the layout, checks that both child views exist, fills the wheel with
 * unit names pluralised for the starting amount, and selects the amount's unit. When the field
 * loses focus its text is rewritten as the clamped value. getSelectedOption reads the number and
 * the wheel position back into a new TimeAmount.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import antistatic.spinnerwheel.WheelVerticalView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.common.WheelTextAdapter;

import java.util.Arrays;
import java.util.List;

import org.atteo.evo.inflector.English;

public class AdjustTimeOffView extends LinearLayout {

    private static final int TEXT_SIZE = 22;
    private static final int MAX_VISIBLE_ITEMS = 3;

    TextInputField timeAmount;
    WheelVerticalView unitView;

    private int color;

    /**
     * Wheel items follow this list's order, and getSelectedOption maps the wheel index back
     * through it, so item i is units.get(i).
     */
    private List<TimeUnit> units;

    public AdjustTimeOffView(Context context) {
        this(context, new TimeAmount());
    }

    public AdjustTimeOffView(Context context, TimeAmount amount) {
        this(context, null, 0, amount);
    }

    public AdjustTimeOffView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, new TimeAmount());
    }

    public AdjustTimeOffView(Context context, AttributeSet attrs, int defStyle, TimeAmount amount) {
        this(context, attrs, defStyle, amount, null);
    }

    public AdjustTimeOffView(Context context, AttributeSet attrs, int defStyle, TimeAmount amount, List<TimeUnit> units) {
        super(context, attrs, defStyle);
        // A null list defaults to HOUR at index 0 and DAY at index 1.
        this.units = units == null ? Arrays.asList(TimeUnit.HOUR, TimeUnit.DAY) : units;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_adjust_time_off, this, true);
        timeAmount = view.findViewById(R.id.time_amount);
        unitView = view.findViewById(R.id.string_values);
        // Fails at construction if the layout lacks either id, instead of failing later on a null
        // field.
        if(timeAmount == null) {
            throw new IllegalStateException("Missing view with id R.id.time_amount in view_adjust_time_off");
        }
        if(unitView == null) {
            throw new IllegalStateException("Missing view with id R.id.string_values in view_adjust_time_off");
        }

        initializeFields(amount);
    }

    private void initializeFields(TimeAmount amount) {
        initializeUnitPicker(amount);
        unitView.setVisibleItems(MAX_VISIBLE_ITEMS);

        // On focus loss, the typed text is replaced by the parsed and clamped value formatted by
        // doubleToStringWithTwoAfterComma. Typing "1500" is rewritten from 999, and unparsable
        // text from 0.
        timeAmount.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && timeAmount != null) {
                timeAmount.setText(StringUtils.doubleToStringWithTwoAfterComma(getTimeAmount()));
            }
        });
    }

    /**
     * Each unit is pluralised with the amount rounded up as the count, so 0.5 counts as 1 and 2 as
     * 2. Names are built only here at construction and do not follow later edits of the amount.
     */
    private void initializeUnitPicker(TimeAmount amount) {
        Pair<Integer, Integer> visibleItems = new Pair<>(0, 0);
        List<String> changedUnits = Stream.of(units)
                .map(TimeUnit::toString)
                .map(u -> English.plural(u, (int)Math.ceil(amount.getAmount())))
                .collect(Collectors.toList());
        WheelTextAdapter startingHoursAdapter = new WheelTextAdapter(unitView, changedUnits, TEXT_SIZE, visibleItems, Gravity.START, color);
        unitView.setViewAdapter(startingHoursAdapter);
        // Assumes HOUR sits at index 0 and any other unit at index 1, as in the default list.
        unitView.setCurrentItem(Objects.equals(amount.getUnit(), TimeUnit.HOUR) ? 0 : 1);
        ((WheelTextAdapter)unitView.getViewAdapter()).setTextColor(TimeOffApplication.getContext().getResources().getColor(R.color.grayDark));
    }

    private double getTimeAmount() {
        try {
            // Clamps to the range -999 to 999. For example, "12.5" gives 12.5 and "-2000" gives
            // -999. Any parse failure, including empty text or a comma decimal such as "1,5",
            // returns 0.
            return Math.max(-999, Math.min(999, Double.parseDouble(timeAmount.getText())));
        } catch(Exception e) {  }
        return 0;
    }

    /**
     * Builds a new TimeAmount on each call from the current text and wheel position.
     */
    public TimeAmount getSelectedOption() {
        return TimeAmount.builder()
                .amount(getTimeAmount())
                .unit(units.get(unitView.getCurrentItem()))
                .build();
    }
}
