/*
 * Activity that hosts one fragment in R.id.fragment_container. It sets the layout a subclass may
 * override, then adds the subclass's fragment only when the container is empty. After recreation
 * the fragment manager restores the existing fragment, so createFragment is not called again.
 */
package com.vallenix.android.ui.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.vallenix.android.R;

public abstract class SingleFragmentActivity extends BaseAppCompatActivity {
  protected abstract BaseFragment createFragment();

  protected int getLayoutResId() {
    return R.layout.activity_fragment;
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(getLayoutResId());

    // Prevents a second copy of the fragment when the activity is recreated from saved state.
    if (getSingleFragment() == null) {
      BaseFragment fragment = createFragment();

      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, fragment)
          .commit();
    }
  }

  protected Fragment getSingleFragment() {
    return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }

  public void refreshActivity() {
    Fragment fragment = getSingleFragment();

    if (fragment != null && fragment.isAdded()) {
      // Calls the fragment's onResume directly so its refresh logic runs again without a lifecycle
      // change.
      fragment.onResume();
    }
  }
}
