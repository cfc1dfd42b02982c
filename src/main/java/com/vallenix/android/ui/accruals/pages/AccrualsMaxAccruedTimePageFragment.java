/*
 * A settings page that decides whether accrued time has a maximum and what that maximum is, stored
 * in a Rollover argument. The text has two links: the first shows a word from the do/don't string
 * array, the second the maximum amount. Choosing "do" without a maximum installs a copy of a
 * 30-day default, and choosing "don't" clears the maximum. The time picker writes the amount and
 * unit into the maximum, creating it if needed. Every change calls notify with the Rollover and
 * reloadText.
 */
package com.vallenix.android.ui.accruals.pages;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.vallenix.android.R;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.Rollover;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.formcells.NumberAndTextPickerView;
import com.vallenix.android.ui.formcells.commons.NumberAndTextItem;

import java.util.List;

@FragmentWithArgs
public class AccrualsMaxAccruedTimePageFragment extends AccrualsPageFragment<Rollover> {

    /**
     * Default of 30 days used when the limit is first switched on; the dialog copies it rather
     * than storing this instance.
     */
    private static TimeAmount DEFAULT_ROLLOVER_TIME = new TimeAmount(30D, TimeUnit.DAY);
    @Arg
    Rollover rollover;

    @Override
    protected int getTextViewWithLinksResource() {
        return R.string.accruals_max_accrued_time_text;
    }

    @Override
    protected int getTitleText() {
        return R.string.accruals_max_accrued_time_title;
    }

    @Override
    protected String getHelpText() {
        return getString(R.string.accruals_max_accrued_time_help);
    }

    @Override
    protected String[] getLinksParametersResource() {

        // Creates an empty Rollover when null. A missing maximum or unit yields doDont[1] and an
        // empty second link. Otherwise it yields doDont[0] and "of" followed by the pluralized
        // amount; for the 30-day default that is pluralize(30.0, DAY).
        if (rollover == null) {
            rollover = new Rollover();
        }

        final String[] doDont = getResources().getStringArray(R.array.do_dont);

        TimeAmount maximum = rollover.getMaximum();

        if (maximum == null || maximum.getUnit() == null) {
            return new String[]{
                    doDont[1],
                    ""
            };
        } else {
            TimeUnit timeUnit = maximum.getUnit() == null ? TimeUnit.DAY : maximum.getUnit();
            return new String[]{
                    doDont[0],
                    String.format("%s %s", getString(R.string.of), StringUtils.pluralize(maximum.getAmount(), timeUnit, true))
            };
        }
    }

    @Override
    protected void onLinkClicked(int linkNumber) {
        // Link 0 is the do/don't word and link 1 the amount; any other number does nothing.
        switch (linkNumber) {
            case 0:
                pickDoOrDoNot();
                break;
            case 1:
                pickTime();
                break;
        }
    }

    private void pickDoOrDoNot() {
        // Capitalizes the same array used for the link text, so dialog indices 0 and 1 line up
        // with doDont[0] and doDont[1].
        List<String> options = Stream.of(getResources().getStringArray(R.array.do_dont)).map(StringUtils::capitalize).collect(Collectors.toList());

        // Preselects 1 ("don't") when there is no maximum, and 0 otherwise.
        int selected = rollover == null || rollover.getMaximum() == null ? 1 : 0;

        new MaterialDialog.Builder(getContext())
                .items(StringUtils.toStringArray(options))
                .title(R.string.accruals_max_accrued_time_dialog_question1)
                .positiveText(android.R.string.ok)
                .itemsCallbackSingleChoice(selected, (dialog, view, which, text) -> {
                    if (rollover == null) {
                        rollover = new Rollover();
                    }
                    // Choosing 0 keeps an existing maximum instead of resetting it, and choosing 1
                    // removes it. notify and reloadText run for every choice, even one that
                    // changes nothing.
                    if (which == 0 && rollover.getMaximum() == null) {
                        // copy so that later edits don't change the shared default
                        rollover.setMaximum(new TimeAmount(DEFAULT_ROLLOVER_TIME.getAmount(), DEFAULT_ROLLOVER_TIME.getUnit()));
                    } else if (which == 1) {
                        rollover.setMaximum(null);
                    }
                    notify(rollover);
                    reloadText();
                    return true;
                }).show();
    }

    private void pickTime() {
        // Prefills DAY as position 1 and any other unit as 0, together with the stored amount.
        // When there is no maximum, the picker gets null.
        Pair<Integer, Double> time = null;
        if (rollover != null && rollover.getMaximum() != null) {
            TimeAmount date = rollover.getMaximum();
            time = new Pair<>(Objects.equals(date.getUnit(), TimeUnit.DAY) ? 1 : 0,
                    rollover == null ? 0D : date.getAmount());
        }

        List<NumberAndTextItem<TimeUnit>> items = getHourDayTimeUnits();


        NumberAndTextPickerView<TimeUnit> content = new NumberAndTextPickerView<TimeUnit>(getContext(), items, time);

        new MaterialDialog.Builder(getContext()).customView(content, true)
                .positiveText(android.R.string.ok)
                .title(R.string.what_is_the_maximum_amount_of_time_you_can_accrue)
                .onPositive((materialDialog, dialogAction) -> {
                    // Fills the existing maximum in place, creating the Rollover and TimeAmount
                    // only when they are missing. The text is redrawn before notify.
                    if (rollover == null) {
                        rollover = new Rollover();
                    }
                    if (rollover.getMaximum() == null) {
                        rollover.setMaximum(new TimeAmount());
                    }
                    rollover.getMaximum().setAmount(content.getSelectedNumberOption());
                    rollover.getMaximum().setUnit(content.getSelectedOption());
                    reloadText();
                    notify(rollover);
                }).show();
    }

}
