/*
 * Routes touch events on a TextView to LinkSpan objects and tells a tap from a long press. On
 * ACTION_DOWN it finds the span under the finger, marks it pressed, selects its text and schedules
 * a check 500 ms later. If the finger is still down on that span when the check runs, the span's
 * onPressed fires and the span is released. Lifting the finger first calls onClick instead, while
 * moving off the span or any other action clears the state. The active span belongs to each
 * instance, but the pressed flag is static and shared by all instances.
 */
package com.dorletor.app.android.link;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * @description LinkBuilder优化版，支持点击和长按
 */
public class ClickableSpanMovementMethod extends LinkMovementMethod {

    /**
     * Created lazily by getSharedInstance.
     */
    private static ClickableSpanMovementMethod sInstance;
    private LinkSpan activeSpan;
    public static boolean pressed = false;//当前是否是点击事件

    /**
     * Returns the span under the finger, or null when no press is in progress.
     */
    public LinkSpan getActiveSpan(){
        return activeSpan;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //按下时选中被点击的链接区域
            activeSpan = findTouchedSpan(widget, buffer, event);
            if (activeSpan != null) {
                activeSpan.setPressed(true);
                pressed = true;
                // Each press on a span posts a new runnable to a Handler on the calling thread's
                // Looper. The runnable reads the fields only when it fires, so it does nothing if
                // ACTION_UP or ACTION_MOVE has already cleared pressed or activeSpan.
                new Handler().postDelayed(new Runnable() { //使用Handler实现计时器
                    @Override
                    public void run() {
                        if (pressed && activeSpan != null) {
                            //按住为长按事件，取消点击效果
                            if(widget.isHapticFeedbackEnabled()){
                                widget.setHapticFeedbackEnabled(true);
                            }
                            widget.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            // A long press calls onPressed instead of onClick. Clearing activeSpan
                            // here means the later ACTION_UP finds null and does not also fire
                            // onClick.
                            activeSpan.onPressed(widget);
                            activeSpan.setPressed(false);
                            activeSpan = null;
                            Selection.removeSelection(buffer);
                        }
                    }
                }, 500);
                // Selecting the link's range highlights it while it is held; each exit path
                // removes the selection.
                Selection.setSelection(buffer,
                        buffer.getSpanStart(activeSpan),
                        buffer.getSpanEnd(activeSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //滑动离开当前链接时，取消高亮显示
            final LinkSpan touchedSpan = findTouchedSpan(widget, buffer, event);
            // touchedSpan is null off any link, or a different span over another link; either case
            // ends the press, while staying on the same span keeps it.
            if (activeSpan != null && touchedSpan != activeSpan) {
                activeSpan.setPressed(false);
                activeSpan = null;
                pressed = false;//结束长按
                Selection.removeSelection(buffer);
            }
        }else if (event.getAction() == MotionEvent.ACTION_UP) {//正常点击事件
            // Cleared before the click so a pending long-press runnable finds pressed false and
            // skips.
            pressed = false;
            if (activeSpan != null) {
                activeSpan.onClick(widget);
                activeSpan.setPressed(false);
                activeSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Other actions, such as ACTION_CANCEL, reset everything; the superclass handler runs
            // only when a span was active.
            if(activeSpan != null) {
                activeSpan.setPressed(false);
                pressed = false;
                super.onTouchEvent(widget, buffer, event);
            }
            activeSpan = null;
            Selection.removeSelection(buffer);
        }
        return true;
    }

    private LinkSpan findTouchedSpan(TextView widget, Spannable buffer,
                                     MotionEvent event) {

        // Converts view coordinates to layout coordinates. For example, x = 50 with left padding
        // 16 and scrollX 0 gives 34.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        int lineEnd = layout.getLineEnd(line);
        // Example: a line spanning offsets 0 to 9 has lineEnd 10 and limitOff 9, so touches
        // resolving to 9 or 10 return no span.
        int limitOff = lineEnd - 1;//不包含最后一个字符

        if( off != lineEnd ) {//防止点击末尾区域也能触发
            if( off != limitOff) {
                LinkSpan[] linkSpans = buffer.getSpans(off, off, LinkSpan.class);
                if (linkSpans.length > 0) {
                    // When spans overlap, the first one returned wins.
                    return linkSpans[0];
                }
            }
        }

        return null;

    }

    public static MovementMethod getSharedInstance() {
        if (sInstance == null)
            sInstance = new ClickableSpanMovementMethod();

        return sInstance;
    }
}
