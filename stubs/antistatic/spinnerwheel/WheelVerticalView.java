// Stand-in for android-spinnerwheel's antistatic.spinnerwheel.WheelVerticalView (library not served): draws the
// current item in the middle with its neighbours above and below (dimmed), and steps the current item by one for
// each item height of vertical drag, telling the scroll listeners when the drag starts and ends.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class WheelVerticalView extends AbstractWheelView {
    private static final int NEIGHBOUR_ALPHA = 110;
    private final int touchSlop;
    private int itemHeight;
    private float lastY;
    private float offset;
    private boolean dragging;

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? -1 : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widest = 0;
        itemHeight = 0;
        int half = visibleItems / 2 + 1;
        for (int i = Math.max(0, currentItem - half), slot = 0; i <= currentItem + half && i < getItemsCount(); i++, slot++) {
            View item = getItemView(i, slot, available);
            widest = Math.max(widest, item.getMeasuredWidth() + horizontalMargins(item));
            itemHeight = Math.max(itemHeight, item.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0 || itemHeight == 0) return;
        int left = getPaddingLeft(), top = getPaddingTop(), right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        float centerTop = top + (bottom - top - itemHeight) / 2f + offset;
        int half = visibleItems / 2 + 1;
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (int i = Math.max(0, currentItem - half), slot = 0; i <= currentItem + half && i < getItemsCount(); i++, slot++) {
            View item = getItemView(i, slot, right - left);
            float y = centerTop + (i - currentItem) * itemHeight;
            int saved = canvas.saveLayerAlpha(left, y, right, y + itemHeight, i == currentItem ? 255 : NEIGHBOUR_ALPHA);
            canvas.translate(left + leftMargin(item), y + (itemHeight - item.getMeasuredHeight()) / 2f);
            item.draw(canvas);
            canvas.restoreToCount(saved);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging) {
                    if (Math.abs(dy) < touchSlop) break;
                    dragging = true;
                    notifyScrollingStarted();
                }
                lastY = event.getY();
                drag(dy);
                break;
            // When a drag ends, the offset snaps straight back to zero and the current item stays
            // where the drag left it. Scrolling-finished is sent at once, with no fling or
            // animated settle as in the library's wheel.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) break;
                dragging = false;
                offset = 0;
                invalidate();
                notifyScrollingFinished();
                break;
            default:
                break;
        }
        return true;
    }

    /** Dragging down brings the earlier items into the middle. */
    private void drag(float dy) {
        float halfItem = itemHeight / 2f;
        offset += dy;
        // Stepping stops at the first and last item, so dragging never wraps around, whereas the
        // library's wheel can be set cyclic.
        while (offset > halfItem && currentItem > 0) {
            offset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (offset < -halfItem && currentItem < getItemsCount() - 1) {
            offset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        offset = Math.max(-halfItem, Math.min(halfItem, offset));
        invalidate();
    }
}
