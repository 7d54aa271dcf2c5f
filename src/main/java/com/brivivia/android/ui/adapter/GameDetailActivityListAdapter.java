/*
 * Binds each ActivityItem as a single text in a TextListAdapter row: the title with a bracketed
 * activity prefix, and no second or third text.
 */
package com.brivivia.android.ui.adapter;

import app.model.ActivityItem;

/**
 * 游戏详情头部的活动：每行一个活动标题，前面标“活动”
 */
public class GameDetailActivityListAdapter extends TextListAdapter<ActivityItem> {

    @Override
    public void bindText(ViewHolder holder, ActivityItem item) {
        holder.setTexts("【活动】" + item.getTitle(), null, null);
    }
}
