/*
 * Stand-in for DragListView of the "androids" library (cn.forward.androids), which no registry serves: a
 * ListView whose rows can be dragged to a new place. A long press, or a press where canDrag says yes, lifts
 * the row as an image that follows the finger; each row it passes over is exchanged with it when
 * canExchange allows. The adapter must implement DragAdapter to change its data.
 */
package cn.forward.androids.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class DragListView extends ListView {

    public interface DragItemListener {
        /** x and y are in this list's coordinates. */
        boolean canDrag(View itemView, int x, int y);

        void beforeDrawingCache(View dragView);

        Bitmap afterDrawingCache(View dragView, Bitmap bitmap);

        boolean canExchange(int srcPosition, int position);
    }

    /** Implemented by the adapter: move the item at srcPosition to position (always a neighbour) and notify. */
    public interface DragAdapter {
        void exchange(int srcPosition, int position);
    }

    private DragItemListener listener;
    private Bitmap dragBitmap;
    private int dragPosition = INVALID_POSITION;
    private int pressPosition = INVALID_POSITION;
    private int grabOffset;
    private int dragTop;
    private int downX;
    private int downY;
    private final Runnable longPress = () -> {
        startDrag(pressPosition, downY);
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    };

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragItemListener(DragItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressPosition = pointToPosition(x, y);
                if (pressPosition != INVALID_POSITION) {
                    if (listener != null && listener.canDrag(getChildAt(pressPosition - getFirstVisiblePosition()), x, y)) {
                        startDrag(pressPosition, y);
                        return true;
                    }
                    downX = x;
                    downY = y;
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null) {
                    drag(x, y);
                    return true;
                }
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragBitmap != null) {
                    dragBitmap = null;
                    dragPosition = INVALID_POSITION;
                    invalidate();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(int position, int y) {
        View item = getChildAt(position - getFirstVisiblePosition());
        if (listener != null) listener.beforeDrawingCache(item);
        Bitmap bitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(bitmap));
        dragBitmap = listener != null ? listener.afterDrawingCache(item, bitmap) : bitmap;
        dragPosition = position;
        grabOffset = y - item.getTop();
        dragTop = item.getTop();
        invalidate();
    }

    // Steps the dragged item one row at a time towards the row under the finger.
    private void drag(int x, int y) {
        dragTop = y - grabOffset;
        int target = pointToPosition(x, y);
        while (target != INVALID_POSITION && target != dragPosition) {
            int next = dragPosition + (target > dragPosition ? 1 : -1);
            if (listener != null && !listener.canExchange(dragPosition, next)) break;
            ((DragAdapter) getAdapter()).exchange(dragPosition, next);
            dragPosition = next;
        }
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The dragged row is drawn by dispatchDraw at the finger instead of in its slot.
        if (dragBitmap != null && getPositionForView(child) == dragPosition) return false;
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) canvas.drawBitmap(dragBitmap, 0, dragTop, null);
    }
}
