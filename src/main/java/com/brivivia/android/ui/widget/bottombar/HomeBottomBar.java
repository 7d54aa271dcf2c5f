/*
 * Builds a row of five inflated tab views whose titles and icons come from parallel arrays indexed
 * by tab id. Clicks only report the tab id to the listener; the caller decides whether to call
 * setSelectedTab, which records the id and redraws every tab. The home tab's look also depends on
 * the homeCanToTop flag, which takes effect only when a refresh runs.
 */
package com.brivivia.android.ui.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;

/**
 * 主页面底部的 5 个 Tab：首页、游戏中心、返利、市场、我的。选中的 Tab 高亮，每个 Tab 可显示红点；
 * 首页可置顶时（首页已滚动），选中的首页 Tab 显示为“顶部”。
 */
public class HomeBottomBar extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int tabId);
    }

    public static final int[] TITLES = {R.string.app_tab_home, R.string.app_tab_game_hub, R.string.app_tab_rebate,
            R.string.app_tab_market, R.string.app_tab_mine};
    public static final int[] ICONS = {R.drawable.app_ic_tab_home, R.drawable.app_ic_tab_game_hub,
            R.drawable.app_ic_tab_rebate, R.drawable.app_ic_tab_market, R.drawable.app_ic_tab_mine};
    public static final int[] SELECTED_ICONS = {R.drawable.app_ic_tab_home_selected,
            R.drawable.app_ic_tab_game_hub_selected, R.drawable.app_ic_tab_rebate_selected,
            R.drawable.app_ic_tab_market_selected, R.drawable.app_ic_tab_mine_selected};

    /**
     * Sized from TITLES, so ICONS and SELECTED_ICONS must hold at least as many entries, in the
     * same order.
     */
    public final View[] tabs = new View[TITLES.length];

    public int currentTabId;

    public boolean homeCanToTop;

    public OnItemClickListener onItemClickListener;

    public HomeBottomBar(Context context) {
        this(context, null);
    }

    public HomeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.ppx_view_white);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each click listener reports its own index.
            final int tabId = i;
            // Inflated with this view as parent only to get layout params, then added explicitly
            // below.
            tabs[i] = inflater.inflate(R.layout.app_item_home_tab, this, false);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(tabId);
                    }
                }
            });
            addView(tabs[i]);
        }
        // Starts with the first tab selected and all tabs drawn.
        setSelectedTab(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public void setSelectedTab(int tabId) {
        // Out-of-range ids are ignored, and the current selection is kept.
        if (tabId < 0 || tabId >= tabs.length) {
            return;
        }
        currentTabId = tabId;
        // Every tab is redrawn so the previously selected one loses its highlight.
        for (int i = 0; i < tabs.length; i++) {
            refreshTab(i);
        }
    }

    public void setTabRedDot(int tabId, boolean visible) {
        // There is no range check here, so an invalid id throws ArrayIndexOutOfBoundsException.
        tabs[tabId].findViewById(R.id.view_tab_red_dot).setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 首页是否可置顶，设置后调用 {@link #refreshHomeTab()} 生效
     */
    public void setHomeCanToTop(boolean canToTop) {
        homeCanToTop = canToTop;
    }

    public void refreshHomeTab() {
        refreshTab(0);
    }

    public final void refreshTab(int tabId) {
        boolean selected = tabId == currentTabId;
        ImageView icon = tabs[tabId].findViewById(R.id.iv_tab_icon);
        TextView title = tabs[tabId].findViewById(R.id.tv_tab_title);
        // The top icon and title replace the normal home look only while home is both selected and
        // able to scroll to top. Otherwise the selected or plain icon is used.
        if (tabId == 0 && selected && homeCanToTop) {
            icon.setImageResource(R.drawable.app_ic_tab_top);
            title.setText(R.string.app_tab_top);
        } else {
            icon.setImageResource(selected ? SELECTED_ICONS[tabId] : ICONS[tabId]);
            title.setText(TITLES[tabId]);
        }
        title.setTextColor(getResources().getColor(selected ? R.color.ppx_theme : R.color.ppx_text_hint));
        // Also sets the view's selected state, so state-based drawables on the tab can react.
        tabs[tabId].setSelected(selected);
    }
}
