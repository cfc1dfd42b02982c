/*
 * Asks whether leave can roll over at all, and records the answer as whether the shared rollover
 * field is null or not. The single link shows "can" or "cannot". Tapping it opens a single-choice
 * dialog that creates or clears the rollover, then notifies listeners only when that reference
 * actually changed.
 */
package com.vallenix.android.ui.accruals.pages;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.Rollover;

import java.util.List;

public class AccrualsRolloverPageFragment extends AccrualsPageFragment<Rollover> {
    /**
     * Null means rollover is not allowed; any non-null Rollover means it is. Set by
     * AccrualsRolloverPageFragmentBuilder.injectArguments.
     */
    Rollover rollover;

    @Override
    protected int getTextViewWithLinksResource() {
        return R.string.accruals_rollover_text;
    }

    @Override
    protected String[] getLinksParametersResource() {
        if (rollover == null) {
            return new String[] {getString(R.string.cannot)};
        }

        return new String[] {getString(R.string.can)};
    }

    @Override
    protected int getTitleText() {
        return R.string.accruals_rollover_title;
    }

    @Override
    protected String getHelpText() {
        return getString(R.string.accruals_rollover_help);
    }

    @Override
    protected void onLinkClicked(int index) {
        // The page has only one link, so the index is not checked.
        pickAvailability();
    }

    public void pickAvailability() {
        // Item order comes from R.array.can_cant; the callback below depends on index 0 being
        // "can" and index 1 being "cannot".
        List<String> items = Stream
                .of(getResources().getStringArray(R.array.can_cant))
                .map(StringUtils::capitalize)
                .collect(Collectors.toList());

        new MaterialDialog.Builder(getContext())
                .items(StringUtils.toStringArray(items))
                .title(R.string.accruals_rollover_dialog_question)
                .positiveText(android.R.string.ok)
                .itemsCallbackSingleChoice((rollover == null) ? 1 : 0, (dialog, itemView, which, text) -> {
                    // The old reference is kept so the identity check below can tell whether the
                    // choice changed anything.
                    Rollover oldRollover = rollover;

                    // 0 - CAN
                    // 1 - CANNOT
                    if (which == 1) {
                        rollover = null;
                    } else if (which == 0 && oldRollover == null) {
                        // Choosing "can" while a rollover already exists keeps the existing object
                        // and its settings.
                        rollover = new Rollover();
                    }

                    // This compares references. "cannot" on null, or "can" on an existing
                    // rollover, leaves the same reference and sends nothing. Null to new, or
                    // existing to null, notifies listeners.
                    if (oldRollover != rollover) {
                        notify(rollover);
                    }

                    reloadText();

                    return true;
                })
                .show();
    }
}
