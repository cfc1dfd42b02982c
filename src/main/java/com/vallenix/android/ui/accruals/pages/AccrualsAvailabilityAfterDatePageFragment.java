/*
 * A settings page, backed by an AvailabilityDate argument, that lets the user pick one of two
 * modes from a string array, the second of which carries a bulk time amount. The page text and
 * link text switch on whether the bulk amount is set. Tapping the link opens a single-choice
 * dialog, and choosing the second mode opens a number-and-unit picker. Every change goes through
 * setBulkAllotment, which creates the AvailabilityDate if needed, stores the bulk value and passes
 * the object to notify; reloadText then redraws the text.
 */
package com.vallenix.android.ui.accruals.pages;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.vallenix.android.R;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.AvailabilityDate;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.formcells.NumberAndTextPickerView;
import com.vallenix.android.ui.formcells.commons.NumberAndTextItem;

import java.text.MessageFormat;
import java.util.List;

@FragmentWithArgs
public class AccrualsAvailabilityAfterDatePageFragment extends AccrualsPageFragment<AvailabilityDate> {

    @Arg
    AvailabilityDate availabilityDate;

    @Override
    protected int getTextViewWithLinksResource() {
        // Option1 text is used when there is no model or no bulk amount, option2 otherwise. Both
        // variants take exactly one link parameter, as getLinksParametersResource supplies.
        if (availabilityDate == null || (availabilityDate.getBulk() == null)) {
            return R.string.accruals_availability_after_date_text_option1;
        } else {
            return R.string.accruals_availability_after_date_text_option2;
        }
    }

    @Override
    protected int getTitleText() {
        return R.string.accruals_availability_after_date_title;
    }

    @Override
    protected String getHelpText() {
        // A missing model or date becomes an empty string, so the help message is formatted with a
        // blank in place of the date.
        final String date = availabilityDate == null || availabilityDate.getDate() == null
                ? "" : DATE_FORMAT.format(availabilityDate.getDate());
        return MessageFormat.format(getString(R.string.accruals_availability_after_date_help), date);
    }

    @Override
    protected String[] getLinksParametersResource() {
        final String[] findAllocationBehaviour = getResources().getStringArray(R.array.accruals_availability_after_date_modes);

        final TimeAmount bulkTime = availabilityDate == null ? null : availabilityDate.getBulk();
        // Returns the single link text: the first mode label when no bulk is set, or the second
        // label, a space, then the pluralized bulk amount and unit.
        if (availabilityDate == null || bulkTime == null) {
            return new String[]{
                    findAllocationBehaviour[0]
            };
        } else {
            return new String[]{
                    String.format("%s %s", findAllocationBehaviour[1], StringUtils.pluralize(bulkTime.getAmount(), bulkTime.getUnit(), true))
            };
        }
    }

    @Override
    protected void onLinkClicked(int linkNumber) {
        // Preselects 0 when no bulk is stored and 1 when one is, matching the order of the modes
        // array used for the link text.
        int selected = availabilityDate == null || availabilityDate.getBulk() == null ? 0 : 1;

        new MaterialDialog.Builder(getContext())
                .items(R.array.accruals_availability_after_date_modes)
                .title(R.string.accruals_availability_after_date_dialog_question)
                .positiveText(android.R.string.ok)
                .itemsCallbackSingleChoice(selected, (dialog, view, which, text) -> {
                    // Choosing the second mode only opens the picker, so cancelling it leaves the
                    // bulk unchanged. Any other choice clears the bulk at once and redraws.
                    if (which == 1) {
                        pickIntervalPickerDialog();
                    } else {
                        setBulkAllotment(null);
                        reloadText();
                    }
                    return true;
                }).show();
    }

    /**
     * Prefills the picker with the stored unit's position in the hour/day list and the stored
     * amount. The get() throws if the stored unit is not in that list.
     */
    public void pickIntervalPickerDialog() {
        List<NumberAndTextItem<TimeUnit>> items = getHourDayTimeUnits();

        Pair<Integer, Double> selectedItem = null;
        if (availabilityDate != null && availabilityDate.getBulk() != null) {
            TimeAmount bulkAllotment = availabilityDate.getBulk();
            int index = Stream.of(items).map(NumberAndTextItem::getItem).findIndexed((i, item) -> item.equals(bulkAllotment.getUnit())).map(IntPair::getFirst).get();
            selectedItem = new Pair<>(index, bulkAllotment.getAmount());
        }

        NumberAndTextPickerView<TimeUnit> content = new NumberAndTextPickerView<>(getContext(), items, selectedItem);

        new MaterialDialog.Builder(getContext()).customView(content, true)
                .onPositive((materialDialog, dialogAction) -> {
                    // Builds a fresh TimeAmount from the picker's current number and unit instead
                    // of editing the previous one.
                    setBulkAllotment(TimeAmount.builder()
                            .amount(content.getSelectedNumberOption())
                            .unit(content.getSelectedOption()).build()
                    );
                    reloadText();
                }).positiveText(android.R.string.ok)
                .title(R.string.accruals_availability_bulk_allotment_of).show();
    }

    /**
     * Creates the AvailabilityDate lazily, so a page opened with a null argument can still record
     * a choice. notify receives the same instance this fragment keeps editing.
     */
    private void setBulkAllotment(TimeAmount item) {
        if (availabilityDate == null) {
            availabilityDate = new AvailabilityDate();
        }
        availabilityDate.setBulk(item);
        notify(this.availabilityDate);
    }
}
