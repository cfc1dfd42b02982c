/*
 * Page that edits when rolled-over time expires. The first link shows the first entry of
 * expiration_options when no expiration mode is set, and the second entry otherwise. Choosing the
 * second entry leads to a mode dialog. For a specific date, that dialog then opens a date picker
 * whose result comes back through onDateSet. Each completed choice updates the rollover, redraws
 * the text and passes the rollover to the subscriber. Later steps rely on the Expiration object
 * that earlier steps attached.
 */
package com.vallenix.android.ui.accruals.pages;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.helper.DatePickerDialogHelper;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.Expiration;
import com.vallenix.android.model.ExpirationMode;
import com.vallenix.android.model.Rollover;
import com.vallenix.android.ui.common.OnDateSetListener;

import java.util.Date;
import java.util.List;

public class AccrualsRolloverExpirationPageFragment extends AccrualsPageFragment<Rollover> implements OnDateSetListener {

    Rollover rollover;

    /**
     * Tag for the date picker in the fragment manager, made distinct by the class's canonical
     * name.
     */
    private static final String DIALOG_DATE = AccrualsRolloverExpirationPageFragment.class.getCanonicalName() + ".dialogDate";

    @Override
    protected int getTextViewWithLinksResource() {
        return R.string.accruals_expiration_text;
    }

    @Override
    protected int getTitleText() {
        return R.string.accruals_expiration_title;
    }

    @Override
    protected String getHelpText() {
        return getString(R.string.accruals_expiration_help);
    }

    @Override
    protected String[] getLinksParametersResource() {
        // Creates an empty Rollover when none was supplied, so the text can still be built. The
        // dialogs then edit this same object.
        if (rollover == null) rollover = new Rollover();

        String[] options = getResources().getStringArray(R.array.expiration_options);
        Expiration expiration = rollover.getExpiration();
        // No expiration or no mode gives the first option and an empty second link. FISCAL_YEAR or
        // a missing date gives the accrual-year string. Otherwise the date is formatted with
        // DATE_FULL_DATE.
        if (expiration == null || expiration.getMode() == null) {
            return new String[]{options[0], ""};
        } else if (expiration.getMode() == ExpirationMode.FISCAL_YEAR || expiration.getDate() == null) {
            return new String[]{options[1], getString(R.string.expiration_mode_accrual_year)};
        } else {
            return new String[]{options[1], DateHelper.DATE_FULL_DATE.format(expiration.getDate())};
        }
    }

    @Override
    protected void onLinkClicked(int linkClickedIndex) {
        int dialogInitialSelection;
        // Preselects row 0 when no Expiration object exists and row 1 when one does, even if its
        // mode is null.
        if (rollover.getExpiration() == null) {
            dialogInitialSelection = 0;
        } else {
            dialogInitialSelection = 1;
        }

        List<String> expirationOptions = Stream.of(getResources().getStringArray(R.array.expiration_options))
                .map(StringUtils::capitalize)
                .collect(Collectors.toList());

        new MaterialDialog.Builder(getContext())
                .items(StringUtils.toStringArray(expirationOptions))
                .title(R.string.accruals_expiration_dialog_question1)
                .positiveText(android.R.string.ok)
                .itemsCallbackSingleChoice(dialogInitialSelection, (dialog, itemView, which, text) -> {
                    if (rollover == null) {
                        rollover = new Rollover();
                    }
                    // Row 0 clears the expiration and finishes here. Row 1 opens the mode dialog
                    // and saves nothing until that dialog is confirmed.
                    if (which == 0) {
                        rollover.setExpiration( null );
                        notify( rollover );
                        reloadText();
                    } else if (which == 1) {
                            showExpirationOptions();
                    }
                    return true;
                })
                .show();
    }

    private void showExpirationOptions() {
        if (rollover == null) {
            rollover = new Rollover();
        }

        Expiration expiration = rollover.getExpiration();
        // Row 0 (FISCAL_YEAR) is preselected when there is no expiration or its mode is
        // FISCAL_YEAR. Row 1 is preselected otherwise.
        final int dialogInitialSelection = expiration == null || Objects.equals(expiration.getMode(), ExpirationMode.FISCAL_YEAR) ? 0 : 1;

        List<String> expirationModes = Stream.of(getResources().getStringArray(R.array.expiration_modes))
                .map(StringUtils::capitalize)
                .collect(Collectors.toList());

        new MaterialDialog.Builder(getContext())
                .items( StringUtils.toStringArray(expirationModes) )
                .title( R.string.accruals_expiration_dialog_question2 )
                .positiveText( android.R.string.ok )
                .itemsCallbackSingleChoice( dialogInitialSelection, (dialog, itemView, which, text) -> {
                    // expiration was captured when the dialog opened, so a new Expiration is
                    // attached only if none existed then. Both branches below then call
                    // getExpiration() on the rollover.
                    if ( expiration == null ) {
                        rollover.setExpiration( new Expiration() );
                    }
                    if ( which == 0 ) {
                        rollover.getExpiration().setMode( ExpirationMode.FISCAL_YEAR );
                        notify( rollover );
                        reloadText();
                    } else if ( which == 1 ) {
                            // The rollover is not changed here; it changes only when onDateSet
                            // receives a date.
                            pickDate();
                    }
                    return true;
                })
                .show();
    }
    public void pickDate() {
        DatePickerDialogHelper.createDialog(this).show(getActivity().getFragmentManager(), DIALOG_DATE);
    }

    @Override
    public void onDateSet(Date date) {
        // A null date changes nothing. Otherwise the date and the DATE mode are set together, so
        // getLinksParametersResource takes its date branch.
        if (date != null) {
            rollover.getExpiration().setDate(date);
            rollover.getExpiration().setMode(ExpirationMode.DATE);
            reloadText();
            notify(rollover);
        }
    }
}
