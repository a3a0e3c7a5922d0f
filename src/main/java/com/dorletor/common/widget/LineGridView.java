/*
 * Draws the divider lines after the children, so the lines sit on top of the cells. Only the
 * children currently attached get lines.
 */
package com.dorletor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/** GridView with a thin line below and to the right of each cell. */
public class LineGridView extends GridView {
    private final Paint paint = new Paint();

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One light grey paint is set here and used for every line.
        paint.setColor(Color.parseColor("#E0E0E0"));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int n = 0; n < getChildCount(); n++) {
            View cell = getChildAt(n);
            // Each cell draws its bottom edge, then its right edge. The line between two
            // side-by-side cells comes only from the left cell.
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), paint);
            canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), paint);
        }
    }
}
