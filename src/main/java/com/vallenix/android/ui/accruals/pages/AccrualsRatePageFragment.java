/*
 * Page that edits the accrual rate: how much time is earned and in which unit. Both links in its
 * text come from the rate field, and both open the same amount picker. Confirming the picker
 * writes the chosen number and unit into the rate, redraws the text and passes the rate to the
 * subscriber. AccrualsRatePageFragmentBuilder.injectArguments fills the rate field from the
 * fragment arguments.
 */
package com.vallenix.android.ui.accruals.pages;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.Rate;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.formcells.NumberAndTextPickerView;
import com.vallenix.android.ui.formcells.commons.NumberAndTextItem;

import java.util.Arrays;
import java.util.List;

public class AccrualsRatePageFragment extends AccrualsPageFragment<Rate>{
    Rate rate;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_advanced_accruals_page;
    }

    @Override
    protected int getTextViewWithLinksResource() {
        return R.string.accruals_rate_per_year_text;
    }

    @Override
    protected int getTitleText() {
        return R.string.accruals_rate_title;
    }

    @Override
    protected String getHelpText() {
        return getString(R.string.accruals_rate_help);
    }

    @Override
    protected String[] getLinksParametersResource() {
        // A null unit is shown as days in both links.
        TimeUnit accrualTimeUnit = rate.getUnit() == null ? TimeUnit.DAY : rate.getUnit();
        double accrual = rate.getTotal();
        // The first link passes the total to pluralize unchanged as a double, with true as the
        // last argument. The second link casts the total to int.
        String accrualStr = StringUtils.pluralize(rate.getTotal(), accrualTimeUnit, true);

        // Uses the same unit as the first link, with the DAY fallback. A total of 8 gives
        // doubleToString(8) plus a space, then pluralize(8, unit, false). A total of 1 or less
        // shows only the unit word.
        String accrualPerPeriod = String.format("%s%s",
                accrual > 1 ? StringUtils.doubleToString(accrual) + " " : "",
                StringUtils.pluralize((int)accrual, accrualTimeUnit, false));
        return new String[]{accrualStr, accrualPerPeriod};
    }

    @Override
    protected void onLinkClicked(int linkClickedIndex) {
        // Every link index opens the same dialog, so the index is not used.
        showAmountPickerDialog();
    }

    public void showAmountPickerDialog() {
        // This list's order is the picker's row order, so indexOf gives the initial row. A null
        // unit or one not in the list gives -1.
        List<TimeUnit> timeUnits = Arrays.asList(TimeUnit.HOUR, TimeUnit.DAY);
        Pair<Integer, Double> initialSelection = null;

        if (this.rate != null) {
            int timeUnitIndex = timeUnits.indexOf(this.rate.getUnit());
            initialSelection = new Pair<>(timeUnitIndex, this.rate.getTotal());
        }

        List<NumberAndTextItem<TimeUnit>> data = Stream.of(timeUnits)
                .map(option -> {
                    // HOUR allows 0 to 1000 and DAY allows 0 to 100, so switching units changes
                    // the upper bound the picker offers.
                    int maxRange = option == TimeUnit.HOUR ? 1000 : 100;
                    return new NumberAndTextItem<>(option, new Pair<>(0, maxRange), true, null);
                })
                .collect(Collectors.toList());

        NumberAndTextPickerView<TimeUnit> view = new NumberAndTextPickerView<>(
                getContext(),
                data,
                initialSelection);

        new MaterialDialog.Builder(getContext())
                .customView(view, true)
                .positiveText(android.R.string.ok)
                .title(R.string.accruals_rate_dialog_how_many_question)
                .onPositive((dialog, which) -> {
                    // amount and total both get the picked number, so the two stay equal after an
                    // edit made on this page.
                    this.rate.setAmount(view.getSelectedNumberOption());
                    this.rate.setTotal(view.getSelectedNumberOption());
                    this.rate.setUnit(view.getSelectedOption());
                    // The text is rebuilt before notify runs, so the page already shows the new
                    // values when the subscriber gets the rate.
                    reloadText();
                    notify(this.rate);
                })
                .show();
    }
}
