/*
 * Draws one dot per page, with the row centred horizontally and vertically in the view. The dot at
 * currentTab uses ppx_theme and every other dot uses ppx_view_line. The setters only store values
 * and invalidate, and onDraw computes all positions from count, radius and gap.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brivivia.android.R;

/**
 * 首页分页模块的页码指示：每页一个圆点，当前页的点为主题色。
 */
public class HomeModuleIndicator extends View {

    public int count;
    public int currentTab;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public final float gap;

    public HomeModuleIndicator(Context context) {
        this(context, null);
    }

    public HomeModuleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // gap is the distance between dot centres, so the space between neighbouring dots equals
        // one radius.
        gap = radius * 3;
    }

    /**
     * 页数；当前页超出时回到第一页
     */
    public void setCount(int count) {
        this.count = count;
        // setCurrentTab does not make this check, so a position outside 0 to count-1 simply
        // highlights no dot.
        if (currentTab >= count) {
            currentTab = 0;
        }
        invalidate();
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with count 3, radius 9px and gap 27px: width is 54 + 2*9 = 72, and the first
        // centre sits at (getWidth()-72)/2 + 9. A count of 0 gives width 0 and draws nothing.
        float width = count * radius * 2 + Math.max(0, count - 1) * (gap - radius * 2);
        float x = (getWidth() - width) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == currentTab ? R.color.ppx_theme : R.color.ppx_view_line));
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
