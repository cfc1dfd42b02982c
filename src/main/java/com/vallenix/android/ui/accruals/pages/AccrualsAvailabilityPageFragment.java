/*
 * A settings page, backed by an AvailabilityDate argument, where the user chooses between the
 * first availability mode (no date) and a custom start date. Tapping the link opens a
 * single-choice dialog. The first option clears the date immediately; any other option opens a
 * date picker whose result returns through onDateSet. Both paths go through
 * updateAvailabilityDate, which creates the model if needed, stores the date and calls notify, and
 * reloadText then refreshes the link text.
 */
package com.vallenix.android.ui.accruals.pages;

import android.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.vallenix.android.R;
import com.vallenix.android.helper.DatePickerDialogHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.AvailabilityDate;
import com.vallenix.android.ui.common.OnDateSetListener;

import java.util.Calendar;
import java.util.Date;

@FragmentWithArgs
public class AccrualsAvailabilityPageFragment extends AccrualsPageFragment<AvailabilityDate> implements OnDateSetListener {

    /**
     * Tag for the date picker in the fragment manager, prefixed with the class name to keep it
     * distinct.
     */
    private static final String DIALOG_DATE = AccrualsAvailabilityPageFragment.class.getName() + ".dialogDate";
    /**
     * Positions in the modes array: 0 stands for no stored date, 1 for a custom date.
     */
    protected static final int FROM_HIRE_DATE_VALUE = 0;
    protected static final int CUSTOM_START_DATE_VALUE = 1;

    @Arg
    AvailabilityDate availabilityDate;

    @Override
    protected int getTextViewWithLinksResource() {
        return R.string.accruals_availability_text;
    }

    @Override
    protected int getTitleText() {
        return R.string.accruals_availability_title;
    }

    @Override
    protected String getHelpText() {
        return getString(R.string.accruals_availability_help);
    }

    @Override
    protected String[] getLinksParametersResource() {
        // The link shows the "as it becomes available" string while no date is set, otherwise the
        // stored date formatted with DATE_FORMAT.
        if (availabilityDate == null || availabilityDate.getDate() == null) {
            return new String[]{
                    StringUtils.getStringResource(R.string.accruals_availability_mode_as_it_becomes_available)
            };
        } else {
            return new String[]{
                    DATE_FORMAT.format(availabilityDate.getDate())
            };
        }
    }

    @Override
    protected void onLinkClicked(int linkNumber) {
        pickAvailability();
    }

    public void pickDate() {
        // Opens the picker on the stored date, or on the current time when none is set. It goes
        // through the activity's framework FragmentManager, so the fragment must be attached.
        FragmentManager fm = getActivity().getFragmentManager();
        Date defaultDate = availabilityDate == null || availabilityDate.getDate() == null ?
                Calendar.getInstance().getTime() : availabilityDate.getDate();
        DatePickerDialogHelper.createDialog(defaultDate, this).show(fm, DIALOG_DATE);
    }


    public void pickAvailability() {
        // A missing model or date maps to index 0, so the dialog opens showing the current state.
        int selectedIndex = availabilityDate == null || availabilityDate.getDate() == null ? FROM_HIRE_DATE_VALUE : CUSTOM_START_DATE_VALUE;

        new MaterialDialog.Builder(getContext())
                .title(R.string.accruals_availability_dialog_question)
                .items(R.array.accruals_availability_modes)
                .positiveText(android.R.string.ok)
                .itemsCallbackSingleChoice(selectedIndex, (dialog, view, which, text) -> {
                    // A non-zero choice only opens the date picker; the date is saved later in
                    // onDateSet, so dismissing the picker keeps the previous value.
                    if (which != FROM_HIRE_DATE_VALUE) {
                        pickDate();
                    } else {
                        updateAvailabilityDate(null);
                        reloadText();
                    }
                    return true;
                })
                .show();
    }

    private void updateAvailabilityDate(Date date) {
        if (availabilityDate == null) {
            availabilityDate = new AvailabilityDate();
        }
        availabilityDate.setDate(date);
        notify(availabilityDate);
    }

    /**
     * Callback from the picker opened in pickDate: stores the chosen date, notifies, then redraws.
     */
    @Override
    public void onDateSet(Date date) {
        updateAvailabilityDate(date);
        reloadText();
    }
}
