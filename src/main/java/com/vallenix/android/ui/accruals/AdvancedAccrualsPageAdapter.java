/*
 * Drives a pager of accrual-editing pages for one leave type, where the set of pages depends on
 * the accrual being edited. reloadPositions lays out the pages in a fixed order. It hides the
 * availability-after-date page unless an availability date is set, and hides three rollover detail
 * pages unless a rollover is set. It then records the first position whose layout moved. Each page
 * gets a subscriber that writes the emitted value into the shared accrual (or the stored initial
 * time) and calls reloadPositions. getItemPosition uses the recorded position to keep earlier
 * pages and rebuild the rest.
 */
package com.vallenix.android.ui.accruals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.common.GeneralSubscriber;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.AvailabilityDate;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Rate;
import com.vallenix.android.model.Rollover;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityAfterDatePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityAfterDatePageFragmentBuilder;
import com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsAvailabilityPageFragmentBuilder;
import com.vallenix.android.ui.accruals.pages.AccrualsInitialAllocationPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsInitialAllocationPageFragmentBuilder;
import com.vallenix.android.ui.accruals.pages.AccrualsMaxAccruedTimePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsMaxAccruedTimePageFragmentBuilder;
import com.vallenix.android.ui.accruals.pages.AccrualsPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRateIntervalPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRateIntervalPageFragmentBuilder;
import com.vallenix.android.ui.accruals.pages.AccrualsRatePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRatePageFragmentBuilder;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverExpirationPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverExpirationPageFragmentBuilder;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverMaximumTimePageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverMaximumTimePageFragmentBuilder;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverPageFragment;
import com.vallenix.android.ui.accruals.pages.AccrualsRolloverPageFragmentBuilder;
import com.vallenix.android.ui.common.SmartFragmentStatePagerAdapter;

import timber.log.Timber;

public class AdvancedAccrualsPageAdapter extends SmartFragmentStatePagerAdapter {

    private final boolean readOnlyMode;

    private LeaveType leaveType;
    private Job job;

    /**
     * Earliest position whose page moved in the last reloadPositions, or null when the layout kept
     * its shape. getItemPosition keeps pages before it and rebuilds pages from it onward.
     */
    private Integer firstChangePosition;

    /**
     * Page count from the last reloadPositions. Hidden pages take position -2, which never equals
     * a pager index, so getItem never builds them.
     */
    private int fragmentsCount;
    private int rateFragmentPosition;
    private int rateIntervalFragmentPosition;
    private int availabilityFragmentPosition;
    private int availabilityAfterDateFragmentPosition;
    private int rolloverFragmentPosition;
    private int rolloverMaximumTimeFragmentPosition;
    private int expirationFragmentPosition;
    /**
     * One-shot flag, set when the whole rollover is replaced and cleared once the pager has been notified.
     */
    private boolean forcePagerReload;
    private int initialAllocationFragmentPosition;
    private int maxAccruedTimeFragmentPosition;

    /**
     * Copies only the maximum into the accrual's rollover, creating an empty rollover first if
     * there is none. Once a rollover exists, the next reloadPositions keeps the three detail pages
     * shown.
     */
    private final GeneralSubscriber<Rollover> maxAccruedTimeObserver = new GeneralSubscriber<Rollover>() {
        @Override
        public void onNext(Rollover rollover) {
            super.onNext(rollover);

            if (accrual.getRollover() == null) {
                accrual.setRollover(new Rollover());
            }
            accrual.getRollover().setMaximum(rollover.getMaximum());

            reloadPositions();
        }
    };


    /**
     * Stores the emitted amount on the adapter, not on the accrual. Callers read it back through
     * getInitialRolloverTime.
     */
    private final GeneralSubscriber<TimeAmount> initialAllocationObserver = new GeneralSubscriber<TimeAmount>() {
        @Override
        public void onNext(TimeAmount timeAmount) {
            super.onNext(timeAmount);

            initialRolloverTime = timeAmount;

            reloadPositions();
        }
    };

    /**
     * Same pattern as the maximum observers, but copies only the expiration.
     */
    private final GeneralSubscriber<Rollover> rolloverExpirationObserver = new GeneralSubscriber<Rollover>() {
        @Override
        public void onNext(Rollover rollover) {
            super.onNext(rollover);

            if (accrual.getRollover() == null) {
                accrual.setRollover(new Rollover());
            }
            accrual.getRollover().setExpiration(rollover.getExpiration());

            reloadPositions();
        }
    };

    private final GeneralSubscriber<Rollover> rolloverMaximumTimeGeneralObserver = new GeneralSubscriber<Rollover>() {
        @Override
        public void onNext(Rollover rollover) {
            super.onNext(rollover);

            if (accrual.getRollover() == null) {
                accrual.setRollover(new Rollover());
            }
            accrual.getRollover().setMaximum(rollover.getMaximum());

            reloadPositions();
        }
    };


    /**
     * Replaces the whole rollover, possibly with null, which adds or removes the three detail
     * pages. forcePagerReload makes the next notification rebuild every page, so pages built from
     * the old rollover object are not kept.
     */
    private final GeneralSubscriber<Rollover> rolloverGeneralObserver = new GeneralSubscriber<Rollover>() {
        @Override
        public void onNext(Rollover rollover) {
            super.onNext(rollover);

            accrual.setRollover(rollover);

            forcePagerReload = true;

            reloadPositions();
        }
    };

    /**
     * Copies only the bulk setting into the accrual's availability, creating one if it is absent.
     * The date, and so whether the after-date page exists, is left unchanged.
     */
    private final GeneralSubscriber<AvailabilityDate> availabilityAfterDateObserver = new GeneralSubscriber<AvailabilityDate>() {
        @Override
        public void onNext(AvailabilityDate availabilityDate) {
            super.onNext(availabilityDate);

            if (accrual.getAvailability() == null) {
                accrual.setAvailability(new AvailabilityDate());
            }

            if (accrual.getAvailability() != null) {
                accrual.getAvailability().setBulk(availabilityDate.getBulk());
            }

            reloadPositions();
        }
    };

    /**
     * Kept apart from the accrual. getItem builds the initial allocation page from its unit and
     * amount, so it must be non-null when that page is created.
     */
    private TimeAmount initialRolloverTime;

    public AdvancedAccrualsPageAdapter(FragmentManager fm, LeaveType leaveType, Job job, TimeAmount initialRolloverTime, boolean readOnlyMode) {
        super(fm);

        this.leaveType = leaveType;
        this.job = job;
        this.initialRolloverTime = initialRolloverTime;
        this.readOnlyMode = readOnlyMode;

        // The accrual must be set before reloadPositions, which reads it at once. All position
        // fields are still 0 here, so the first call sees the availability page move to 3 and
        // notifies the pager.
        accrual = leaveType.getAccrual();

        reloadPositions();
    }

    @Override
    public int getItemPosition(Object object) {

        Integer fragmentPosition = getFragmentPosition((Fragment) object);
        // A page is kept only when it has a known position before the first changed position and
        // no full rebuild is pending. For example, when an availability date is first set,
        // firstChangePosition becomes 4, so pages 0 to 3 stay and the rest are rebuilt.
        if (fragmentPosition != null && (firstChangePosition == null || fragmentPosition < firstChangePosition) && !forcePagerReload) {
            return (POSITION_UNCHANGED);
        }

        return (POSITION_NONE);
    }

    /**
     * Recomputes every page position from the accrual's current state and notifies the pager only
     * when something moved or a rebuild is forced. With no date and no rollover, the pages are
     * rate 0, rate interval 1, initial allocation 2, availability 3 and rollover 4, for a count of
     * 5. With both, after-date is 4, rollover 5, rollover maximum 6, max accrued 7 and expiration
     * 8, for a count of 9.
     */
    public void reloadPositions() {
        Timber.d(accrual.toString());
        firstChangePosition = null;

        int i = 0;
        rateFragmentPosition = i++;
        rateIntervalFragmentPosition = i++;
        initialAllocationFragmentPosition = i++;

        // The availability page always lands at 3, so this check fires only on the first call,
        // when the field still holds its default of 0.
        int picker = i++;
        if (availabilityFragmentPosition != picker) {
            firstChangePosition = picker;
        }
        availabilityFragmentPosition = picker;

        // optional page, shown only when an availability date is set
        picker = i;
        int previousPosition = availabilityAfterDateFragmentPosition;
        if (accrual.getAvailability() != null && accrual.getAvailability().getDate() != null) {
            availabilityAfterDateFragmentPosition = i++;
        } else {
            // -2 marks a hidden page. It never matches a position from 0 up, so getItem never
            // selects it.
            availabilityAfterDateFragmentPosition = -2;
        }
        if (previousPosition != availabilityAfterDateFragmentPosition) {
            firstChangePosition = picker;
        }

        picker = i++;
        // The null check keeps the earliest change. If the after-date page appeared or vanished,
        // the rollover page shifted too, but the earlier position wins.
        if (firstChangePosition == null && rolloverFragmentPosition != picker) {
            firstChangePosition = picker;
        }
        rolloverFragmentPosition = picker;

        // rollover detail pages, shown only when a rollover is set
        picker = i;
        previousPosition = rolloverMaximumTimeFragmentPosition;
        // Whether the detail pages existed is read from the rollover maximum position alone,
        // because the three pages are added and removed together.
        if (accrual.getRollover() != null) {
            rolloverMaximumTimeFragmentPosition = i++;
            maxAccruedTimeFragmentPosition = i++;
            expirationFragmentPosition = i++;
        } else {
            rolloverMaximumTimeFragmentPosition = -2;
            expirationFragmentPosition = -2;
            maxAccruedTimeFragmentPosition = -2;
        }
        if (firstChangePosition == null && previousPosition != rolloverMaximumTimeFragmentPosition) {
            firstChangePosition = picker;
        }

        // The pager is refreshed only when the layout or the page count changed, or a rebuild is
        // forced, so other edits that keep the same pages do not rebuild them.
        if (firstChangePosition != null || fragmentsCount != i || forcePagerReload) {
            fragmentsCount = i;
            notifyDataSetChanged();
            // Cleared after notifyDataSetChanged, so getItemPosition calls made during the
            // notification still see the flag.
            forcePagerReload = false;
        }
    }

    /**
     * The accrual shared by all pages and observers. accrualObserver may replace it with the
     * object a page emits, and later edits then go to that object.
     */
    private Accrual accrual;

    private GeneralSubscriber<Rate> rateObserver = new GeneralSubscriber<Rate>() {
        @Override
        public void onNext(Rate rate) {
            accrual.setRate(rate);
            reloadPositions();
        }
    };

    private GeneralSubscriber<Accrual> accrualObserver = new GeneralSubscriber<Accrual>() {
        @Override
        public void onNext(Accrual accrual) {

            AdvancedAccrualsPageAdapter.this.accrual = accrual;
            reloadPositions();
        }
    };

    private GeneralSubscriber<AvailabilityDate> availabilityDateObserver = new GeneralSubscriber<AvailabilityDate>() {
        @Override
        public void onNext(AvailabilityDate availabilityDate) {
            accrual.setAvailability(availabilityDate);
            reloadPositions();
        }
    };


    /**
     * Builds a new page by matching the position against the fields set in reloadPositions. Each
     * page gets its part of the current accrual and the observer that writes its edits back.
     */
    @Override
    public Fragment getItem(int position) {
        AccrualsPageFragment fragment;
        if (position == rateFragmentPosition) {
            fragment = new AccrualsRatePageFragmentBuilder(accrual.getRate()).build();
            AccrualsRatePageFragment ratePageFragment = ((AccrualsRatePageFragment) fragment);
            ratePageFragment.setSubscriber(rateObserver);
        } else if (position == rateIntervalFragmentPosition) {
            fragment = new AccrualsRateIntervalPageFragmentBuilder(accrual, job).build();
            AccrualsRateIntervalPageFragment rateIntervalPageFragment = ((AccrualsRateIntervalPageFragment) fragment);
            rateIntervalPageFragment.setSubscriber(accrualObserver);
        } else if (position == availabilityFragmentPosition) {
            fragment = new AccrualsAvailabilityPageFragmentBuilder(accrual.getAvailability()).build();
            AccrualsAvailabilityPageFragment availabilityPageFragment = ((AccrualsAvailabilityPageFragment) fragment);
            availabilityPageFragment.setSubscriber(availabilityDateObserver);
        } else if (position == availabilityAfterDateFragmentPosition) {
            fragment = new AccrualsAvailabilityAfterDatePageFragmentBuilder(accrual.getAvailability()).build();
            AccrualsAvailabilityAfterDatePageFragment availabilityAfterDatePageFragment = ((AccrualsAvailabilityAfterDatePageFragment) fragment);
            availabilityAfterDatePageFragment.setSubscriber(availabilityAfterDateObserver);
        } else if (position == rolloverFragmentPosition) {
            fragment = new AccrualsRolloverPageFragmentBuilder(accrual.getRollover()).build();
            AccrualsRolloverPageFragment rolloverPageFragment = ((AccrualsRolloverPageFragment) fragment);
            rolloverPageFragment.setSubscriber(rolloverGeneralObserver);
        } else if (position == rolloverMaximumTimeFragmentPosition) {
            fragment = new AccrualsRolloverMaximumTimePageFragmentBuilder(accrual.getRollover()).build();
            AccrualsRolloverMaximumTimePageFragment rolloverMaximumTimePageFragment = ((AccrualsRolloverMaximumTimePageFragment) fragment);
            rolloverMaximumTimePageFragment.setSubscriber(rolloverMaximumTimeGeneralObserver);
        } else if (position == expirationFragmentPosition) {
            fragment = new AccrualsRolloverExpirationPageFragmentBuilder(accrual.getRollover()).build();
            AccrualsRolloverExpirationPageFragment rolloverExpirationPageFragment = ((AccrualsRolloverExpirationPageFragment) fragment);
            rolloverExpirationPageFragment.setSubscriber(rolloverExpirationObserver);
        } else if (position == initialAllocationFragmentPosition) {
            // Passes a new TimeAmount copied from unit and amount, so the page gets its own object
            // rather than the one held in initialRolloverTime.
            TimeAmount timeAmount = TimeAmount.builder()
                    .unit(initialRolloverTime.getUnit())
                    .amount(initialRolloverTime.getAmount())
                    .build();
            fragment = new AccrualsInitialAllocationPageFragmentBuilder(timeAmount).build();
            AccrualsInitialAllocationPageFragment initialAllocationPageFragment = ((AccrualsInitialAllocationPageFragment) fragment);
            initialAllocationPageFragment.setSubscriber(initialAllocationObserver);
        } else if (position == maxAccruedTimeFragmentPosition) {
            fragment = new AccrualsMaxAccruedTimePageFragmentBuilder(accrual.getRollover()).build();
            AccrualsMaxAccruedTimePageFragment maxAccruedTimeFragment = ((AccrualsMaxAccruedTimePageFragment) fragment);
            maxAccruedTimeFragment.setSubscriber(maxAccruedTimeObserver);
        } else {
            // Reached when the pager asks for a position no field holds, such as one at or past
            // fragmentsCount. The error is logged, then thrown.
            RuntimeException e = new RuntimeException("Fragment position is not found");
            Timber.e(e, null);
            throw e;
        }

        // Every page, whichever branch built it, gets the same read-only setting.
        fragment.setReadOnly(readOnlyMode);

        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentsCount;
    }

    /**
     * Returns the latest amount emitted by the initial allocation page, or the constructor's value
     * if none was emitted.
     */
    public TimeAmount getInitialRolloverTime() {
        return initialRolloverTime;
    }
}
