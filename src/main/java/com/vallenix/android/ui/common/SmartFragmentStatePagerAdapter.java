package com.vallenix.android.ui.common;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;

import timber.log.Timber;

/** Pager adapter that keeps track of which fragments are in the viewpager
 */

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
  // Sparse array to keep track of registered fragments in memory
  private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
  /**
   * Reverse of registeredFragments, so a position is found without scanning. Both maps must be
   * changed together.
   */
  private HashMap<Fragment, Integer> fragmentPositions = new HashMap<Fragment, Integer>();

  public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  // Register the fragment when the item is instantiated
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Registering here also covers fragments the superclass restores or reuses, which getItem
    // alone would not see.
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    Timber.d("instantiateItem item %d %s", position, fragment.getClass().getCanonicalName());
    registeredFragments.put(position, fragment);
    fragmentPositions.put(fragment, position);
    return fragment;
  }

  // Unregister when the item is inactive
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    Timber.d("destroy item %d %s", position, registeredFragments.get(position).getClass().getCanonicalName());
    // The reverse entry goes first, while the position still resolves to its fragment.
    fragmentPositions.remove(registeredFragments.get(position));
    registeredFragments.remove(position);
    super.destroyItem(container, position, object);
  }

  // Returns the fragment for the position (if instantiated)
  public Fragment getRegisteredFragment(int position) {
    return registeredFragments.get(position);
  }

  /**
   * Null when the fragment is not currently registered.
   */
  public Integer getFragmentPosition(Fragment fragment) {
    return fragmentPositions.get(fragment);
  }

  /**
   * Points the position at a different fragment in both maps only. The pager and its
   * FragmentManager are left unchanged.
   */
  public void replaceFragment(Fragment navigationFragment, int position) {
    fragmentPositions.remove(registeredFragments.get(position));
    registeredFragments.remove(position);
    registeredFragments.put(position, navigationFragment);
    fragmentPositions.put(navigationFragment, position);
  }
}
