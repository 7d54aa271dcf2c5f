/*
 * Draws five circles in a row, each first in grey. It then paints the theme colour over a
 * left-clipped part of each circle, so a mark like 3.5 shows three full circles and half of the
 * fourth.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.brivivia.sdk.R;

/**
 * 五颗星的评分条：按分数（0~5，可有小数）从左到右填充，未填充部分为灰色
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starMark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.ppx_view_line));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.ppx_theme));
    }

    /**
     * 设置分数，超出 0~5 时取边界值
     */
    public void setStarMark(float mark) {
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each slot is square, sized to the smaller of the height and a fifth of the width. For
        // example, width 200 and height 30 give 30, so the radius is 12.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        float radius = size * 0.4f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = size * i + size / 2;
            float cy = getHeight() / 2f;
            canvas.drawCircle(cx, cy, radius, emptyPaint);
            // This is the fraction of this circle to fill, clamped to 0..1. With mark 3.5, circles
            // 0 to 2 get 1, circle 3 gets 0.5 and circle 4 gets 0.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                int save = canvas.save();
                // The clip keeps only the left 2·radius·fill pixels of the circle's box, so a fill
                // of 0.5 paints the left half.
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                canvas.drawCircle(cx, cy, radius, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }
}
