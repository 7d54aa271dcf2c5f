/*
 * Shows a user's comments as text rows: a heading naming the game, or a strategy heading when no
 * game is attached, then the content and time.
 */
package com.brivivia.android.ui.adapter;

import app.entity.CommentInfo;

/**
 * 一个用户的点评：评论的游戏（攻略评论没有游戏）、内容和时间
 */
public class MyCommentListAdapter extends TextListAdapter<CommentInfo> {

    @Override
    public String getItemKey(CommentInfo item) {
        return item == null ? null : item.getCommentId();
    }

    @Override
    public void bindText(ViewHolder holder, CommentInfo item) {
        // formatTime returns an empty string, which is then hidden, when the time is 0 or below.
        holder.setTexts(item.getAppInfo() != null ? "点评了《" + item.getAppInfo().getAppName() + "》" : "评论了攻略",
                item.getContent(), formatTime(item.getTime()));
    }
}
