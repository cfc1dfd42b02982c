// Stand-in for android-spinnerwheel's antistatic.spinnerwheel.AbstractWheelView (library not served): gets the
// adapter's item views, inflated against a vertical LinearLayout so they carry margin layout params, and reuses them.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelView extends AbstractWheel {
    private final LinearLayout itemsLayout;
    private final List<View> recycled = new ArrayList<>();

    public AbstractWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onDataChanged() {
        recycled.clear();
        super.onDataChanged();
    }

    /** The item view for index, kept in slot for reuse, measured to at most width (none when negative) and laid out. */
    protected View getItemView(int index, int slot, int width) {
        View view = viewAdapter.getItem(index, slot < recycled.size() ? recycled.get(slot) : null, itemsLayout);
        while (recycled.size() <= slot) recycled.add(null);
        recycled.set(slot, view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (width >= 0) {
            int mode = params != null && params.width == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalMargins(view)), mode);
        }
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    protected static int leftMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).leftMargin : 0;
    }

    protected static int horizontalMargins(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin : 0;
    }
}
