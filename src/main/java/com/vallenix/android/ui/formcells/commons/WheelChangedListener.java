/*
 * Turns a vertical wheel's change and scroll events into one onWheelValueChange callback, so
 * subclasses get the settled position instead of each step of a scroll. The constructor registers
 * both listeners on the view. The two listeners share the scrolling flag: change reports are
 * suppressed while a scroll runs, and the end of the scroll reports the view's current item.
 */
package com.vallenix.android.ui.formcells.commons;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.WheelVerticalView;

public abstract class WheelChangedListener {

    private boolean scrolling = false;

    public WheelChangedListener(WheelVerticalView view){

        // Ignores newValue and reports view.getCurrentItem(), and only when no scroll is in
        // progress.
        view.addChangingListener((wheel, oldValue, newValue) -> {
            if (!scrolling){
                onWheelValueChange(view.getCurrentItem());
            }
        });

        view.addScrollingListener(new OnWheelScrollListener(){
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
                // Reports once at the end of every scroll, even if the position ended where it
                // started.
                onWheelValueChange(view.getCurrentItem());
            }
        });
    }

    public abstract void onWheelValueChange(int newPosition);
}
