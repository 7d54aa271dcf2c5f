/*
 * Shows strategy guides as text rows with a title, the content and the praise count.
 */
package com.brivivia.android.ui.adapter;

import core.app.client.common.entity.StrategyDetail;

/**
 * 攻略列表：标题、开头的内容和点赞数
 */
public class StrategyListAdapter extends TextListAdapter<StrategyDetail> {

    @Override
    public String getItemKey(StrategyDetail item) {
        return item == null ? null : item.getId();
    }

    @Override
    public void bindText(ViewHolder holder, StrategyDetail item) {
        holder.setTexts(item.getTitle(), item.getContent(), item.getPraiseCount() + "赞");
        // Content is capped at two lines on every bind, after setTexts has filled it.
        holder.content.setMaxLines(2);
    }
}
