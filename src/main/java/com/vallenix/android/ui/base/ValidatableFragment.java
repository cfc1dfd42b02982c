/*
 * Fragment that, on every onStop, calls submit when submitOnStop is true and validateFields
 * returns true. By default both hooks accept and do nothing.
 */
package com.vallenix.android.ui.base;

import androidx.annotation.CallSuper;

public abstract class ValidatableFragment extends BaseFragment {
    private boolean submitOnStop = true;

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();

        // validateFields is not called when submitOnStop is false.
        if (submitOnStop && validateFields()) {
            submit();
        }
    }

    @CallSuper
    public boolean validateFields() {
        // Should be overriden
        return true;
    }

    public void submit() {
        // Should be overriden
    }

    public boolean isSubmitOnStop() {
        return submitOnStop;
    }

    public void setSubmitOnStop (boolean submitOnStop) {
        this.submitOnStop = submitOnStop;
    }
}
