/*
 * On down, the touch handler records the row under the finger; on move it drags that row's view
 * sideways. On up or cancel it snaps the row back and decides whether to remove it. A removal
 * passes the direction and adapter position to the RemoveListener and consumes the event, but the
 * list itself removes nothing. All other events go on to ListView's own handling.
 */
package com.dorletor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/** ListView whose rows are removed by a horizontal swipe longer than a third of its width. */
public class SlideCutListView extends ListView {
    private RemoveListener removeListener;
    private int position = INVALID_POSITION;
    private float downX;

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            position = pointToPosition((int) ev.getX(), (int) ev.getY());
            break;
        case MotionEvent.ACTION_MOVE:
            // Positions are adapter positions, so the first visible position is subtracted to find
            // the child. A row scrolled off screen, or an invalid position, gives null.
            View row = getChildAt(position - getFirstVisiblePosition());
            if (row != null) {
                row.setTranslationX(ev.getX() - downX);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            float dx = ev.getX() - downX;
            View swiped = getChildAt(position - getFirstVisiblePosition());
            if (swiped != null) {
                swiped.setTranslationX(0);
            }
            // For example, with a width of 900, a swipe of more than 300 pixels either way removes
            // the row, and a shorter one does nothing.
            if (removeListener != null && position != INVALID_POSITION && Math.abs(dx) > getWidth() / 3f) {
                removeListener.removeItem(dx > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT, position);
                // The position is reset so another up without a new down cannot remove the same
                // row again.
                position = INVALID_POSITION;
                return true;
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }
}
