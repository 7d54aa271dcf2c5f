/*
 * Horizontal row of TextView tabs built from a list of titles. setTabs rebuilds the children and
 * selects the first one. A tap on a tab restyles the row and then calls the listener with that
 * tab's position. setCurrentTab only records the position and restyles the children, so it syncs
 * the row from outside without a callback.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;

import java.util.List;

/**
 * 首页模块标题旁的小页签（例如 畅销榜 / 新游榜 / 下载榜）：点击页签时选中它并通知监听器，
 * {@link #setCurrentTab(int)} 只改变选中样式，不通知。
 */
public class HomeModuleTab extends LinearLayout {

    public interface TabSelectListener {
        void onTabSelected(int pos);
    }

    public int currentTab;
    /**
     * Read at click time, so replacing it later changes who receives clicks from tabs that already
     * exist.
     */
    public TabSelectListener listener;

    public HomeModuleTab(Context context) {
        this(context, null);
    }

    public HomeModuleTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 设置页签，选中第一个
     */
    public void setTabs(List<String> tabs, TabSelectListener listener) {
        this.listener = listener;
        removeAllViews();
        // 8dp horizontal padding for each tab, converted to pixels once per rebuild.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                    // The restyle runs before the callback, so the listener already sees the
                    // updated currentTab.
                    if (HomeModuleTab.this.listener != null) {
                        HomeModuleTab.this.listener.onTabSelected(position);
                    }
                }
            });
            addView(tab);
        }
        // The initial selection is not reported to the listener. With an empty list there are no
        // children, and currentTab still becomes 0.
        setCurrentTab(0);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds only because setTabs adds nothing but TextViews, and any other child
            // added to this layout would throw here.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.getPaint().setFakeBoldText(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.ppx_text_title : R.color.ppx_text_hint));
        }
    }
}
