/*
 * Shows a user's questions as text rows with title and answer count. Mode 2 adds a line saying the
 * user answered it.
 */
package com.brivivia.android.ui.adapter;

import app.model.MyQaItem;

/**
 * 我的问答：mode 1 提过的问题，2 回答过的问题；问题和回答数
 */
public class MyQaListAdapter extends TextListAdapter<MyQaItem> {

    public final int mode;

    public MyQaListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public String getItemKey(MyQaItem item) {
        return item == null ? null : item.getQuestionId();
    }

    @Override
    public void bindText(ViewHolder holder, MyQaItem item) {
        // Any mode other than 2 passes null content, which TextListAdapter hides.
        holder.setTexts(item.getQuestionTitle(), mode == 2 ? "我回答过这个问题" : null, item.getAnswerCount() + "个回答");
    }
}
