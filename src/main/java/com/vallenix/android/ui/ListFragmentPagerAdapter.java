/*
 * Feeds a ViewPager from a list of fragments: page i is the i-th fragment and the page count is
 * the list size. getFragments() hands out the live list, not a copy, for callers to fill.
 */
package com.vallenix.android.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the fragments in getFragments(), in list order; subclasses fill the list.
 */
public class ListFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments = new ArrayList<>();

    public ListFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The pager only sees list changes after notifyDataSetChanged is called.
     */
    public List<T> getFragments() {
        return fragments;
    }
}
