/*
 * Base for fragments whose layout root is a SwipeRefreshLayout: each pull-to-refresh gesture is
 * passed to the subscriber set through setOnSwipeRefreshSubscriber, along with the layout, so the
 * subscriber can stop the spinner when it is done. With no subscriber set, the spinner is turned
 * off at once.
 */
package com.vallenix.android.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallenix.android.R;
import com.vallenix.android.ui.base.BaseFragment;

import org.reactivestreams.Subscriber;

public abstract class SwipeFragment extends BaseFragment {
    private SwipeRefreshLayout swipeContainer;
    private Subscriber<SwipeRefreshLayout> onSwipeRefreshSubscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the subclass layout resource to have a SwipeRefreshLayout at its root;
        // any other root throws ClassCastException.
        swipeContainer = (SwipeRefreshLayout) super.onCreateView(inflater, container, savedInstanceState);
        swipeContainer.setColorSchemeResources(R.color.primary);
        swipeContainer.setOnRefreshListener(() -> {
            if (onSwipeRefreshSubscriber != null) {
                onSwipeRefreshSubscriber.onNext(swipeContainer);
            } else {
                swipeContainer.setRefreshing(false);
            }
        });
        return swipeContainer;
    }

    public SwipeRefreshLayout getSwipeContainer() {
        return swipeContainer;
    }

    public void setOnSwipeRefreshSubscriber(Subscriber<SwipeRefreshLayout> onSwipeRefreshSubscriber) {
        this.onSwipeRefreshSubscriber = onSwipeRefreshSubscriber;
    }
}
