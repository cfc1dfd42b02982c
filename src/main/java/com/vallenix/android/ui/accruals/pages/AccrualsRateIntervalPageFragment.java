/*
 * Page that edits how often an accrual is earned and when it becomes available. Its text has two
 * links, the interval and the start-date option, and both are read from the accrual field each
 * time the text is rebuilt. Tapping a link opens a dialog. Confirming it writes the choice into
 * the accrual, redraws the text and passes the same accrual to the subscriber. injectArguments on
 * the matching builder fills the accrual and job fields from the fragment arguments.
 */
package com.vallenix.android.ui.accruals.pages;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.StartDateOption;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.formcells.NumberAndTextPickerView;
import com.vallenix.android.ui.formcells.commons.NumberAndTextItem;

import java.util.Arrays;
import java.util.List;

public class AccrualsRateIntervalPageFragment extends AccrualsPageFragment<Accrual> {

    Accrual accrual;

    Job job;

    /**
     * Starts as the start-date string resource. Once the availability dialog is confirmed, it
     * holds the lowercased text of the chosen item.
     */
    String selectedAvailability = TimeOffApplication.getContext().getString(R.string.leave_benefits_start_date);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_advanced_accruals_page;
    }

    @Override
    protected int getTextViewWithLinksResource() {
        return R.string.accruals_rate_interval_text;
    }

    @Override
    protected int getTitleText() {
        return R.string.accruals_rate_interval_title;
    }

    @Override
    protected String getHelpText() {
        return getString(R.string.accruals_rate_interval_help);
    }

    @Override
    protected String[] getLinksParametersResource() {
        // A null unit falls back to DAY. An interval of 2 weeks gives doubleToString(2) plus a
        // space, then pluralize(2, WEEK, false). An amount of 1 or less gives only the unit word,
        // with the amount cast to int.
        TimeUnit accrualPeriodTimeUnit = accrual.getRate().getInterval().getUnit() == null ? TimeUnit.DAY : accrual.getRate().getInterval().getUnit();
        double accrualPeriod = accrual.getRate().getInterval().getAmount();

        String accrualPeriodStr = String.format("%s%s",
                accrualPeriod > 1 ? StringUtils.doubleToString(accrualPeriod) + " " : "",
                StringUtils.pluralize((int) accrualPeriod, accrualPeriodTimeUnit, false));


        String availability = accrual.getStartDateOption().getTitle();
        return new String[]{accrualPeriodStr, availability};
    }

    @Override
    protected void onLinkClicked(int linkClickedIndex) {
        // Index 0 is the interval link and index 1 the availability link, in the order returned by
        // getLinksParametersResource. Any other index shows an error.
        switch (linkClickedIndex) {
            case 0:
                showIntervalPickerDialog();
                break;
            case 1:
                showAvailabilityPickerDialog();
                break;
            default:
                showAlertError(R.string.unrecognized_option);
        }
    }
    
    public void showIntervalPickerDialog() {
        // Picker rows in display order. DAY, WEEK and MONTH use their default number ranges, and
        // the other units are fixed to the range 1 to 1.
        List<NumberAndTextItem<TimeUnit>> intervals = Arrays.asList(
                new NumberAndTextItem<>(TimeUnit.DAY, TimeUnit.DAY.getDefaultRange(), false, null),
                new NumberAndTextItem<>(TimeUnit.WEEK, TimeUnit.WEEK.getDefaultRange(), false, null),
                new NumberAndTextItem<>(TimeUnit.MONTH, TimeUnit.MONTH.getDefaultRange(), false, null),
                new NumberAndTextItem<>(TimeUnit.YEAR, new Pair<>(1, 1), false, null),
                new NumberAndTextItem<>(TimeUnit.DO_NOT_ACCRUE, new Pair<>(1, 1), false, null),
                new NumberAndTextItem<>(TimeUnit.BEGINNING_OF_MONTH, new Pair<>(1, 1), false, null),
                new NumberAndTextItem<>(TimeUnit.END_OF_MONTH, new Pair<>(1, 1), false, null),
                new NumberAndTextItem<>(TimeUnit.BIMONTHLY_1ST_15TH, new Pair<>(1, 1), false, null)
        );

        // Unit list parallel to intervals, so indexOf gives the row position the picker uses for
        // its initial selection.
        List<TimeUnit> units = Stream.of(intervals).map(NumberAndTextItem::getItem).collect(Collectors.toList());

        Pair<Integer, Double> initialSelection = null;

        TimeAmount timeAmount = accrual.getRate().getInterval();
        if (timeAmount != null) {
            // indexOf returns -1 when the current unit is not one of the eight choices, and that
            // value is passed to the picker as is.
            int unitIndex = units.indexOf(timeAmount.getUnit());
            double amount = timeAmount.getAmount();
            initialSelection = new Pair<>(unitIndex, amount);
        }

        NumberAndTextPickerView<TimeUnit> view = new NumberAndTextPickerView<>(
                getContext(),
                intervals,
                initialSelection);

        new MaterialDialog.Builder(getContext())
                .customView(view, true)
                .positiveText(android.R.string.ok)
                .title(R.string.accruals_rate_dialog_interval_question)
                .onPositive((dialog, which) -> {
                    // The interval is replaced with a new TimeAmount built from the picked number
                    // and unit, not edited in place.
                    TimeAmount selectedAmount = TimeAmount.builder()
                            .amount(view.getSelectedNumberOption())
                            .unit(view.getSelectedOption())
                            .build();
                    accrual.getRate().setInterval(selectedAmount);
                    reloadText();
                    notify(accrual);
                })
                .show();

    }

    public void showAvailabilityPickerDialog() {
        new MaterialDialog.Builder(getContext())
                .items(R.array.accruals_start_date_options)
                .positiveText(android.R.string.ok)
                .title(R.string.select_availability)
                .itemsCallbackSingleChoice(accrual.getStartDateOption().ordinal(), (dialog, itemView, which, text) -> {
                    // The item text is lowercased before StartDateOption.fromString parses it. The
                    // same lowercased text is kept for getSelectedAvailability.
                    selectedAvailability = text.toString().toLowerCase();
                    accrual.setStartDateOption(StartDateOption.fromString(selectedAvailability));
                    reloadText();
                    notify(accrual);

                    return true;
                })
                .show();
    }

    public String getSelectedAvailability() {
        return selectedAvailability;
    }
}
