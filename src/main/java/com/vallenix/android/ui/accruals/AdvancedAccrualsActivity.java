/*
 * Hosts the advanced-accruals fragment for a leave type and guards leaving the screen. The fields
 * are filled from the launch intent and passed into the fragment through its argument builder.
 * Both back-navigation paths run through one routine that asks the fragment whether edits are
 * pending.
 */
package com.vallenix.android.ui.accruals;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.annimon.stream.Objects;
import com.vallenix.android.R;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

public class AdvancedAccrualsActivity extends SingleFragmentWithToolbarActivity {

    LeaveType leaveType;
    Job job;
    boolean readOnly;
    Accrual defaultAccrual;
    FiscalYear fiscalYear;

    Session session;

    Boolean saveResultAfterFinishing;

    private AdvancedAccrualsFragment advancedAccrualsFragment;

    @Override
    protected BaseFragment createFragment() {
        // Gives the leave type the caller's default accrual when it has none, so the fragment
        // starts from that instead of an empty one.
        if (leaveType.getAccrual() == null) {
            leaveType.setAccrual(defaultAccrual);
        }
        AdvancedAccrualsFragmentBuilder builder = new AdvancedAccrualsFragmentBuilder(fiscalYear, job, leaveType, readOnly, session);
        // Objects.equals against TRUE maps a missing (null) flag to false.
        advancedAccrualsFragment = builder.saveResultAfterFinishing(Objects.equals(saveResultAfterFinishing, Boolean.TRUE)).build();
        return advancedAccrualsFragment;
    }

    @Override
    public void onBackPressed() {
        executeBackAction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            executeBackAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires createFragment to have run. If edits are pending, No leaves without saving and Yes
     * finishes through the fragment's done handler. super.onBackPressed is called directly so the
     * overridden onBackPressed does not loop back here.
     */
    public void executeBackAction() {
        if (advancedAccrualsFragment.didChangeAccruals()) {
            (new AlertDialog.Builder(this))
                    .setMessage(getString(R.string.warning_leave_accruals_without_saving))
                    .setNegativeButton(getString(R.string.no), (dialog, which) -> AdvancedAccrualsActivity.super.onBackPressed())
                    .setPositiveButton(getString(R.string.yes), (dialog, which) -> advancedAccrualsFragment.onDoneTapped())
                    .setTitle(getString(R.string.warning_leave_accruals_without_saving_title))
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

}
