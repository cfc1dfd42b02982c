/*
 * Shows a vertical spinner wheel for choosing a time unit and keeps the chosen unit in a field
 * that getSelectedUnit reads. The shorter constructors pass down to the four-argument one, with
 * DAY and HOUR as the default units. That constructor inflates the wheel layout into this view,
 * stretches itself to full width, centres its content and then fills the wheel. The wheel's labels
 * come from the units list, while its change listener maps the wheel position back to a unit.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import antistatic.spinnerwheel.WheelVerticalView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.common.WheelTextAdapter;
import com.vallenix.android.ui.formcells.commons.WheelChangedListener;

import java.util.Arrays;
import java.util.List;

import org.atteo.evo.inflector.English;

public class UnitPickerView extends LinearLayout {

    private static final int TEXT_SIZE = 22;

    // Scrolling
    WheelVerticalView unitView;

    private TimeUnit selectedUnit;
    private List<TimeUnit> units;
    /**
     * Resolved once when the class loads, through the application context, so that context must
     * exist before any picker class use.
     */
    private static final int grayDarkColor = TimeOffApplication.getContext().getResources().getColor(R.color.grayDark);

    public UnitPickerView(Context context) {
        this(context, TimeUnit.DAY);
    }

    public UnitPickerView(Context context, TimeUnit selectedUnit) {
        // The default list order, DAY then HOUR, is the order that the wheel positions are mapped
        // against below.
        this(context, null, Arrays.asList(TimeUnit.DAY, TimeUnit.HOUR), selectedUnit);
    }

    public UnitPickerView(Context context, AttributeSet attrs, List<TimeUnit> units, TimeUnit selectedUnit) {
        super(context, attrs);

        this.units = units;
        this.selectedUnit = selectedUnit;

        bindAttributes(context, attrs);

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) context.getSystemService(infService);
        unitView = (WheelVerticalView) li.inflate(R.layout.view_unit_picker_layout, this, true).findViewById(R.id.unit_values);

        if (unitView == null) {
            throw new IllegalStateException( "Missing R.id.unit_values in view_unit_picker_layout" );
        }

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        initializeUnitPicker();
    }

    private void bindAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextInputField, 0, 0);
        
        a.recycle();
    }

    private void initializeUnitPicker() {
        // Unit
        Pair<Integer, Integer> padding = new Pair<>(0, 0);

        // Each unit's toString is passed through StringUtils.capitalize and then pluralized by the
        // English inflector, giving one wheel label per unit.
        List<String> unitsAsString = Stream.of(units)
                                        .map(Object::toString)
                                        .map(StringUtils::capitalize)
                                        .map(English::plural)
                                        .collect(Collectors.toList());

        WheelTextAdapter unitAdapter = new WheelTextAdapter(
                unitView,
                unitsAsString,
                TEXT_SIZE,
                padding,
                Gravity.START,
                UnitPickerView.grayDarkColor
        );

        unitView.setViewAdapter(unitAdapter);

        // Inside the anonymous listener, this would mean the listener itself, so the outer view is
        // captured here to update its field.
        final UnitPickerView pickerView = this;

        // Position 1 is selected for HOUR and position 0 for anything else, including a null
        // selection.
        unitView.setCurrentItem(Objects.equals(selectedUnit, TimeUnit.HOUR) ? 1 : 0);

        // Event listeners
        new WheelChangedListener(unitView) {
            @Override
            public void onWheelValueChange(int newValue) {
                // The mapping is by fixed position: 1 becomes HOUR and every other position
                // becomes DAY, whatever the units list holds.
                pickerView.selectedUnit = newValue == 1 ? TimeUnit.HOUR : TimeUnit.DAY;
            }
        };
    }

    public TimeUnit getSelectedUnit() {
        return selectedUnit;
    }
}
