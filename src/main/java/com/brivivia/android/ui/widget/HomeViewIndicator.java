/*
 * Builds a horizontal row of tab items from titles. Each item is a FrameLayout whose child 0 is
 * the title TextView and whose child 1 is a small red-dot View in its top-right corner. setTab
 * restyles every title by that child order: the selected title gets textSelectDpSize, fake bold
 * and ppx_text_title, and the others get textDpSize and ppx_text_content. A click only reports its
 * index to the listener. setRedDotVisible and the size setters rely on the same child layout.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;

import java.util.List;

/**
 * 首页顶部页签（BT版 / H5 / 精品大作）：选中的页签字大、加粗，每个页签右上角可显示红点，点击时通知监听器。
 */
public class HomeViewIndicator extends LinearLayout {

    public interface OnIndicatorItemClickListener {
        void onIndicatorItemClick(int index);
    }

    /**
     * Sizes are in dp and applied with COMPLEX_UNIT_DIP, so they do not follow the system font
     * scale.
     */
    public int textDpSize = 16;
    public int textSelectDpSize = 21;
    public int currentTab;
    public OnIndicatorItemClickListener listener;

    public HomeViewIndicator(Context context) {
        this(context, null);
    }

    public HomeViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTextDpSize(int size) {
        textDpSize = size;
        // Reapplied at once to the existing titles. Before setTitles there are no children, so
        // this only stores the size.
        setTab(currentTab);
    }

    public void setTextSelectDpSize(int size) {
        textSelectDpSize = size;
        setTab(currentTab);
    }

    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置页签标题（重建页签，红点全部隐藏）
     */
    public void setTitles(List<String> titles) {
        // Rebuilding discards the old items, so any red dots that were showing are gone.
        removeAllViews();
        int padding = dp(10);
        int dot = dp(6);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            FrameLayout item = new FrameLayout(getContext());
            item.setPadding(padding, 0, padding, 0);
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            item.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            View redDot = new View(getContext());
            redDot.setBackgroundResource(R.drawable.app_bg_red_dot);
            redDot.setVisibility(GONE);
            // 6dp square placed in the top-right corner inside the item's padding.
            item.addView(redDot, new FrameLayout.LayoutParams(dot, dot, Gravity.TOP | Gravity.RIGHT));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does not call setTab, so the selection moves only if the listener
                    // calls setTab itself.
                    if (listener != null) {
                        listener.onIndicatorItemClick(index);
                    }
                }
            });
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the previous selection index, and if that index is beyond the new list no title is
        // highlighted.
        setTab(currentTab);
    }

    public void setRedDotVisible(int index, boolean visible) {
        // Out-of-range indexes are ignored. Child 1 of each item is the red dot added in
        // setTitles.
        if (index >= 0 && index < getChildCount()) {
            ((FrameLayout) getChildAt(index)).getChildAt(1).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 选中第 index 个页签
     */
    public void setTab(int index) {
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i == index ? textSelectDpSize : textDpSize);
            title.getPaint().setFakeBoldText(i == index);
            title.setTextColor(ContextCompat.getColor(getContext(), i == index ? R.color.ppx_text_title : R.color.ppx_text_content));
        }
    }

    /**
     * Example: 10dp at density 2.0 gives 20px, and the cast drops any fraction.
     */
    public int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
