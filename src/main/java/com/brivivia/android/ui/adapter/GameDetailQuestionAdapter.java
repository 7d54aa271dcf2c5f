/*
 * Shows a game's questions as text rows, each with the question title and either its answer count
 * or a prompt to answer it.
 */
package com.brivivia.android.ui.adapter;

import core.common.app.support.entity.QuestionInfo;

/**
 * 游戏的问答：问题和回答数，没有回答的提示去回答
 */
public class GameDetailQuestionAdapter extends TextListAdapter<QuestionInfo> {

    @Override
    public String getItemKey(QuestionInfo item) {
        return item == null ? null : item.getId();
    }

    @Override
    public void bindText(ViewHolder holder, QuestionInfo item) {
        // Null content keeps the middle slot hidden. A count of 0 or below shows 去回答, and 3 shows
        // 3个回答.
        holder.setTexts(item.getTitle(), null, item.getAnswerCount() > 0 ? item.getAnswerCount() + "个回答" : "去回答");
    }
}
