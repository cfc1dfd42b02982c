/*
 * Hosts a JobFormFragment created with the job from jobToEdit and sends both the back press and
 * the toolbar up arrow through executeBackAction. From the fragment's state, that method either
 * leaves at once, saves and then leaves, or asks the user first.
 */
package com.vallenix.android.ui.jobs;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.vallenix.android.R;
import com.vallenix.android.model.Job;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.base.SingleFragmentWithToolbarActivity;

@SuppressWarnings({"SimplifiableIfStatement", "OnCancelListenerNotOverriden"})
public class JobFormActivity extends SingleFragmentWithToolbarActivity {

    // Set from the intent's jobToEdit extra by JobFormActivity$$ExtraInjector, and null when that
    // extra is absent.
    Job jobToEdit;

    private JobFormFragment jobFormFragment;

    @Override
    protected BaseFragment createFragment() {
        // Keeps the fragment so executeBackAction can query it; while this field is null, back
        // simply leaves.
        return jobFormFragment = new JobFormFragmentBuilder()
                .jobToEdit(jobToEdit)
                .build();
    }

    @Override
    public void onBackPressed() {
        executeBackAction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                executeBackAction();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void executeBackAction() {
        if (jobFormFragment == null) {
            super.onBackPressed();
        } else if (!jobFormFragment.canEditJob()) {
            super.onBackPressed();
        } else if (jobFormFragment.editionValidationSuccess()) {
            if (jobFormFragment.hoursPerDayFieldEditionCheck()) {
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.message_hours_per_day_edited))
                        .setNegativeButton(R.string.no, null)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            jobFormFragment.saveChangesOnJob();
                            super.onBackPressed();
                        }).setTitle(getString(R.string.save_changes))
                        .show();
            } else {
                jobFormFragment.saveChangesOnJob();
                super.onBackPressed();
            }
        } else if (jobFormFragment.isEditMode()) {
            // In edit mode, edits that fail validation cannot be saved, so the user can only
            // discard them by finishing the activity or stay on the form.
            new AlertDialog.Builder(getContext())
                    .setMessage(getResources().getString(R.string.error_edit_job_exit_without_saving))
                    .setNegativeButton(getString(R.string.no), null)
                    .setPositiveButton(getString(R.string.yes), (dialog, which) -> JobFormActivity.this.finish())
                    .setTitle(getString(R.string.error_title_incorrect_fields))
                    .show();
        } else if (jobFormFragment.didStartFillingCreateJob()) {
            // For a partly filled new job, yes calls the superclass back handling directly, since
            // calling this class's onBackPressed would run executeBackAction and show the dialog
            // again.
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.warning_leave_job_no_save_message))
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(getString(R.string.yes), (dialog, which) -> JobFormActivity.super.onBackPressed())
                    .setTitle(getString(R.string.warning_leave_job_no_save_title))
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
