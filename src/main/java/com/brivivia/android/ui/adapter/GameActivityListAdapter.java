/*
 * Binds each ActivityItem title into a TextListAdapter row and adds the third text, a view label,
 * only when the item has a non-empty jump URL.
 */
package com.brivivia.android.ui.adapter;

import app.model.ActivityItem;

/**
 * 游戏活动列表：活动标题，有链接的可以打开
 */
public class GameActivityListAdapter extends TextListAdapter<ActivityItem> {

    @Override
    public void bindText(ViewHolder holder, ActivityItem item) {
        // The second text is always null. The third text is null when the URL is null or empty.
        holder.setTexts(item.getTitle(), null, item.getJumpUrl() != null && !item.getJumpUrl().isEmpty() ? "查看" : null);
    }
}
