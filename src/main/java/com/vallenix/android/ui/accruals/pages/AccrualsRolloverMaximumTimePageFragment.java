/*
 * Shows and edits the maximum amount a rollover may carry over, as a sentence with two tappable
 * links. getLinksParametersResource fills the links: link 0 is the mode, and link 1 is either a
 * percentage or an amount with a time unit. Tapping a link opens a MaterialDialog. Picking a mode
 * changes the shared rollover field and then opens the matching amount picker. Only the amount
 * pickers call notify(rollover), each after reloadText has refreshed the sentence.
 */
package com.vallenix.android.ui.accruals.pages;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Objects;
import com.vallenix.android.R;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.Rollover;
import com.vallenix.android.model.RolloverMode;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.formcells.NumberAndTextPickerView;
import com.vallenix.android.ui.formcells.NumberPickerView;
import com.vallenix.android.ui.formcells.commons.NumberAndTextItem;

import java.util.List;

public class AccrualsRolloverMaximumTimePageFragment extends AccrualsPageFragment<Rollover> {
    /**
     * Filled by AccrualsRolloverMaximumTimePageFragmentBuilder.injectArguments and may be null;
     * getLinksParametersResource replaces null with an absolute rollover of 0.0.
     */
    Rollover rollover;

    @Override
    public int getTextViewWithLinksResource() {
        return R.string.accruals_rollover_maximum_time;
    }

    @Override
    protected int getTitleText() {
        return R.string.accruals_rollover_maximum_time_title;
    }

    @Override
    protected String getHelpText() {
        return getString(R.string.accruals_rollover_maximum_time_help);
    }

    @Override
    protected String[] getLinksParametersResource() {
        // The default gets a mode so the branch below, and later dialogs, see ABSOLUTE rather than
        // a null mode.
        if (rollover == null) {
            rollover = new Rollover();
            rollover.setAmount(0.0);
            rollover.setMode(RolloverMode.ABSOLUTE);
        }

        // For example, a PERCENTAGE rollover with amount 50.0 yields the percentage mode label and
        // doubleToString(50.0) followed by "%".
        if (Objects.equals(rollover.getMode(), RolloverMode.PERCENTAGE)) {
            return new String[]{
                    getString(R.string.rollover_maximum_time_mode_percentage),
                    StringUtils.doubleToString(rollover.getAmount()) + "%"
            };
        }

        // A rollover with no unit is shown in hours, matching the absolute picker, which
        // preselects index 0 for it.
        TimeUnit unit = rollover.getUnit() == null ? TimeUnit.HOUR : rollover.getUnit();

        return new String[] {
                getString(R.string.rollover_maximum_time_mode_amount),
                StringUtils.pluralize(rollover.getAmount(), unit, true)
        };
    }

    @Override
    protected void onLinkClicked(int index) {
        // The index is the link's position in the sentence, and it matches the order of the array
        // returned by getLinksParametersResource. Any other index is ignored.
        switch (index) {
            case 0:
                pickRolloverMaximumTimeMode();
                break;
            case 1:
                if (Objects.equals(rollover.getMode(), RolloverMode.PERCENTAGE)) {
                    showPercentagePickerDialog();
                } else {
                    showAbsolutePickerDialog();
                }
                break;
        }
    }

    protected void pickRolloverMaximumTimeMode() {
        // A null rollover preselects 0 (absolute). A rollover whose mode is anything but ABSOLUTE,
        // including a null mode, preselects 1.
        int checkIndex =
                (rollover != null && !Objects.equals(rollover.getMode(), RolloverMode.ABSOLUTE)) ?
                        1 :
                        0
        ;

        new MaterialDialog.Builder(getContext())
                .items(R.array.rollover_maximum_time_modes)
                .title(R.string.accruals_rollover_maximum_time_dialog_question)
                .positiveText(android.R.string.ok)
                .itemsCallbackSingleChoice(checkIndex, (dialog, itemView, which, text) -> {
                    // Any choice other than 0 maps to PERCENTAGE. The new mode is shown right
                    // away, but listeners hear of it only when the follow-up amount dialog is
                    // confirmed.
                    rollover.setMode((which == 0) ? RolloverMode.ABSOLUTE : RolloverMode.PERCENTAGE);
                    reloadText();

                    if (rollover.getMode() == RolloverMode.ABSOLUTE) {
                        showAbsolutePickerDialog();
                    } else {
                        showPercentagePickerDialog();
                    }

                    // Returning true lets MaterialDialogs accept the chosen radio item.
                    return true;
                })
                .show();
    }

    public void showPercentagePickerDialog() {
        // The picker takes an int, so a fractional amount is truncated for display; for example,
        // 12.7 is shown as 12.
        final NumberPickerView pickerView = new NumberPickerView(getContext(), (int)rollover.getAmount(), "%");

        new MaterialDialog.Builder(getContext())
                .customView(pickerView, true)
                .positiveText(android.R.string.ok)
                .title(StringUtils.capitalize(R.string.rollover_maximum_time_mode_percentage))
                .onPositive((dialog1, which) -> {
                    rollover.setAmount(pickerView.getSelectedOption());
                    reloadText();
                    // The text is reloaded before listeners are notified, so the page already
                    // shows the new value by then.
                    notify(rollover);
                })
                .show();
    }

    public void showAbsolutePickerDialog() {
        // With no rollover, null is passed and the picker keeps its own initial selection.
        Pair<Integer, Double> selection = null;

        if (rollover != null) {
            // DAY selects option 1. HOUR, a null unit and any other unit select option 0.
            int timeUnitIndex = Objects.equals(rollover.getUnit(), TimeUnit.DAY) ? 1 : 0;

            selection = new Pair<>(timeUnitIndex, (double) rollover.getAmount());
        }

        List<NumberAndTextItem<TimeUnit>> options = getHourDayTimeUnits();
        final NumberAndTextPickerView<TimeUnit> pickerView = new NumberAndTextPickerView<>(getContext(), options, selection);

        new MaterialDialog.Builder(getContext())
                .customView(pickerView, true)
                .positiveText(android.R.string.ok)
                .title(StringUtils.capitalize(R.string.rollover_maximum_time_mode_amount))
                .onPositive((dialog1, which) -> {
                    // A new Rollover is created so the chosen amount and unit have a target. Its
                    // mode is left as the Rollover constructor sets it.
                    if (rollover == null) {
                        rollover = new Rollover();
                    }

                    rollover.setAmount(pickerView.getSelectedNumberOption());
                    rollover.setUnit(pickerView.getSelectedOption());
                    reloadText();
                    notify(rollover);
                })
                .show();
    }
}
