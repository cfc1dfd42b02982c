// Stand-in for android-spinnerwheel's antistatic.spinnerwheel.OnWheelScrollListener (library not served):
// told when a touch scroll of the wheel starts and when it ends.
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
