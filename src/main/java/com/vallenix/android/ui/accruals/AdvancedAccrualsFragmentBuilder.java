/*
 * Packs the AdvancedAccrualsFragment arguments into a Bundle and reads them back into the
 * fragment's fields. Five required values are stored through Parceler's args bundler, each
 * alongside a boolean marker key. injectArguments treats a value as present only when its marker
 * exists and throws IllegalStateException otherwise. The optional save flag is a plain boolean
 * under its own key. A fragment must receive this bundle through build before injectArguments is
 * called on it.
 */
package com.vallenix.android.ui.accruals;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;

@SuppressWarnings("ALL")
public final class AdvancedAccrualsFragmentBuilder {

    /**
     * One Bundle per builder; both build methods hand this same object to the fragment.
     */
    private final Bundle mArguments;

    private static final ParcelerArgsBundler parcelerBundler =  new ParcelerArgsBundler();


    public AdvancedAccrualsFragmentBuilder(FiscalYear fiscalYear, Job job, LeaveType leaveType, boolean readOnly, Session session) {
        mArguments = new Bundle();
        // The marker key records that the value under the short key was written by the Parceler
        // bundler, and it is what injectArguments checks for.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.fiscalYear", true);
        parcelerBundler.put("fiscalYear", fiscalYear, mArguments);
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.job", true);
        parcelerBundler.put("job", job, mArguments);
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.leaveType", true);
        parcelerBundler.put("leaveType", leaveType, mArguments);
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.readOnly", true);
        parcelerBundler.put("readOnly", readOnly, mArguments);
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.session", true);
        parcelerBundler.put("session", session, mArguments);
    }

    /**
     * Shortcut for callers that don't need the optional save flag, which then stays at its default
     * false.
     */
    public static AdvancedAccrualsFragment newAdvancedAccrualsFragment(FiscalYear fiscalYear, Job job, LeaveType leaveType, boolean readOnly, Session session) {
        return new AdvancedAccrualsFragmentBuilder(fiscalYear, job, leaveType, readOnly, session).build();
    }

    public AdvancedAccrualsFragmentBuilder saveResultAfterFinishing(boolean saveResultAfterFinishing) {
        // When this is never called the key is absent, and injectArguments leaves the fragment's
        // flag at its default false.
        mArguments.putBoolean("saveResultAfterFinishing", saveResultAfterFinishing);
        return this;
    }

    /**
     * Fails fast when there is no Bundle at all or when any required marker is absent. It names
     * the first missing value, checked in the order leave type, session, read-only, job, fiscal
     * year.
     */
    public static final void injectArguments(AdvancedAccrualsFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (args != null && args.containsKey("saveResultAfterFinishing")) {
            fragment.saveResultAfterFinishing = args.getBoolean("saveResultAfterFinishing");
        }
        if (args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.leaveType")) {
            fragment.leaveType = (LeaveType) parcelerBundler.get("leaveType", args);
        } else {
            throw new IllegalStateException("required argument leaveType is not set");
        }
        if (args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.session")) {
            fragment.session = (Session) parcelerBundler.get("session", args);
        } else {
            throw new IllegalStateException("required argument session is not set");
        }
        if (args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.readOnly")) {
            // The stored flag comes back boxed and is unboxed into the primitive field.
            fragment.readOnly = (Boolean) parcelerBundler.get("readOnly", args);
        } else {
            throw new IllegalStateException("required argument readOnly is not set");
        }
        if (args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.job")) {
            fragment.job = (Job) parcelerBundler.get("job", args);
        } else {
            throw new IllegalStateException("required argument job is not set");
        }
        if (args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.fiscalYear")) {
            fragment.fiscalYear = (FiscalYear) parcelerBundler.get("fiscalYear", args);
        } else {
            throw new IllegalStateException("required argument fiscalYear is not set");
        }
    }

    public AdvancedAccrualsFragment build() {
        AdvancedAccrualsFragment fragment = new AdvancedAccrualsFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a caller supply its own fragment instance, such as a subclass, and still receive the
     * same arguments.
     */
    public <F extends AdvancedAccrualsFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
