/*
 * Draws a row of equal-width text tabs with an underline. setTitles rebuilds the tab views and a
 * counts array sized to the titles. setItemCount and selectTab restyle the tabs through
 * updateTabs, while scroll only moves the underline, which dispatchDraw places from scrollPosition
 * plus scrollOffset. A tab click only reports its index to the listener and does not select the
 * tab, so the caller must call selectTab.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.R;

/**
 * ViewPager 的标签栏：每个标签显示标题（数量大于 0 时带上数量），选中的标签高亮，
 * 下划线跟着 ViewPager 的滑动移动，点击标签时通知监听器。
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    public interface OnIndicatorItemClickListener {
        void onItemClick(int position);
    }

    /**
     * These start empty rather than null, so updateTabs and setItemCount work before setTitles is
     * called.
     */
    private String[] titles = new String[0];
    private int[] counts = new int[0];
    private int selected;
    private int scrollPosition;
    private float scrollOffset;
    private final Paint paint = new Paint();
    private final int lineHeight;
    private OnIndicatorItemClickListener listener;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(ContextCompat.getColor(context, R.color.ppx_theme));
        // Converts 2dp to pixels for the underline thickness, for example 4px at density 2.0.
        lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标签标题和各自的数量（counts 可以为 null）
     */
    public void setTitles(String[] titles, int[] counts) {
        this.titles = titles == null ? new String[0] : titles;
        // counts is always a fresh array the length of titles. Extra counts are dropped and
        // missing ones stay 0: three titles with counts {5} gives {5, 0, 0}.
        this.counts = new int[this.titles.length];
        if (counts != null) {
            System.arraycopy(counts, 0, this.counts, 0, Math.min(counts.length, this.counts.length));
        }
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            // The index is copied to a final local so each anonymous listener keeps its own
            // position.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    /**
     * 修改第 position 个标签的数量
     */
    public void setItemCount(int position, int count) {
        // A position outside the counts array is ignored with no change.
        if (position >= 0 && position < counts.length) {
            counts[position] = count;
            updateTabs();
        }
    }

    /**
     * ViewPager 滑动时调用，移动下划线
     */
    public void scroll(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        // Only the underline moves here; the highlighted tab stays the same until selectTab is
        // called.
        invalidate();
    }

    /**
     * 选中第 position 个标签
     */
    public void selectTab(int position) {
        // Resetting the scroll state snaps the underline under the selected tab with no partial
        // offset.
        selected = position;
        scrollPosition = position;
        scrollOffset = 0;
        updateTabs();
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The count is shown only when it is above 0, for example "Inbox(3)"; 0 or less shows
            // the bare title. This indexing relies on the child count matching the titles, which
            // setTitles keeps.
            tab.setText(counts[i] > 0 ? titles[i] + "(" + counts[i] + ")" : titles[i]);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == selected ? R.color.ppx_theme : R.color.ppx_text_content));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no tabs there is no width to divide, so no line is drawn.
        if (getChildCount() == 0) {
            return;
        }
        // Example: a width of 900 with 3 tabs gives tabWidth 300. At position 1 with offset 0.5,
        // left = 1.5*300 + 75 = 525, and the line runs from 525 to 675. That is half a tab wide
        // and centred in the slot from 450 to 750.
        float tabWidth = getWidth() / (float) getChildCount();
        float left = (scrollPosition + scrollOffset) * tabWidth + tabWidth / 4;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth / 2, getHeight(), paint);
    }
}
