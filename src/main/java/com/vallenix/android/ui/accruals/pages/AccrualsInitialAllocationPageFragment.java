/*
 * A settings page for the initial allocation, held as a TimeAmount argument. The link shows the
 * amount with two decimals and its unit, falling back to days for display when no unit is set.
 * Tapping the link opens a number-and-unit picker. Confirming writes the picked amount and unit
 * into the same TimeAmount, redraws, and passes the object to notify.
 */
package com.vallenix.android.ui.accruals.pages;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Objects;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.vallenix.android.R;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.formcells.NumberAndTextPickerView;
import com.vallenix.android.ui.formcells.commons.NumberAndTextItem;

import java.util.List;

@FragmentWithArgs
public class AccrualsInitialAllocationPageFragment extends AccrualsPageFragment<TimeAmount> {

    @Arg
    TimeAmount timeAmount;

    @Override
    protected int getTextViewWithLinksResource() {
        return R.string.accruals_initial_allocation_text;
    }

    @Override
    protected int getTitleText() {
        return R.string.accruals_initial_allocation_title;
    }

    @Override
    protected String getHelpText() {
        return getString(R.string.accruals_initial_allocation_help);
    }

    @Override
    protected String[] getLinksParametersResource() {
        // Creates an empty TimeAmount when the argument is null, so later code sees an object. The
        // DAY fallback only affects the displayed text; the stored unit stays null.
        if (timeAmount == null) {
            timeAmount = new TimeAmount();
        }

        TimeUnit timeUnit = timeAmount.getUnit();
        if (timeUnit == null) {
            timeUnit = TimeUnit.DAY;
        }

        return new String[]{
                StringUtils.pluralizeDoubleToStringWithTwoAfterComa(timeAmount.getAmount(), timeUnit.toString())
        };
    }

    @Override
    protected void onLinkClicked(int linkNumber) {
        Pair<Integer, Double> time = null;
        if (timeAmount != null) {
            // Maps DAY to picker position 1 and any other unit, including null, to 0, alongside
            // the stored amount. With no TimeAmount the picker gets null.
            time = new Pair<>(Objects.equals(timeAmount.getUnit(), TimeUnit.DAY) ? 1 : 0, timeAmount.getAmount());
        }

        // Requests the hour/day unit items with the number range given by the pair 0 and 999.
        List<NumberAndTextItem<TimeUnit>> items = getHourDayTimeUnits(new Pair<>(0, 999), true);

        NumberAndTextPickerView<TimeUnit> content = new NumberAndTextPickerView<TimeUnit>(getContext(), items, time);

        new MaterialDialog.Builder(getContext()).customView(content, true)
                .positiveText(android.R.string.ok)
                .title(R.string.accruals_initial_allocation_dialog)
                .onPositive((materialDialog, dialogAction) -> {
                    // Edits the existing object in place rather than replacing it, so every holder
                    // of this reference sees the new values. Here reloadText runs before notify.
                    if (timeAmount == null) {
                        timeAmount = new TimeAmount();
                    }
                    timeAmount.setAmount(content.getSelectedNumberOption());
                    timeAmount.setUnit(content.getSelectedOption());
                    reloadText();
                    notify(timeAmount);
                }).show();
    }
}
