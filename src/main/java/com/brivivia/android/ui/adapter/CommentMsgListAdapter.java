/*
 * Binds each CommentMsgInfo to a row with avatar, nickname, content and time. Views are looked up
 * once in ViewHolder and filled in onBindViewHolder after the ItemAdapter base binding. Unlike
 * CommentListAdapter, there are no list types, no row actions and no item key override.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.entity.CommentMsgInfo;

/**
 * 评论消息：回复者的头像、昵称、回复内容和时间
 */
public class CommentMsgListAdapter extends ItemAdapter<CommentMsgInfo, CommentMsgListAdapter.ViewHolder> {

    /**
     * One formatter serves every row. Minute precision is enough for a message time.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_comment_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommentMsgInfo info = getItem(position);
        // The default head image shows until the avatar loads.
        ImageLoader.with(holder.itemView.getContext()).load(info.getAvatar())
                .placeholder(R.drawable.app_ic_head_default).into(holder.avatarView);
        holder.nicknameView.setText(info.getNickname());
        holder.contentView.setText(info.getContent());
        // getTime() is in seconds, and the 1000L factor makes the product a long millisecond value
        // for Date.
        holder.timeView.setText(format.format(new Date(info.getTime() * 1000L)));
    }

    /**
     * Looks each view up once when the holder is created, so binding needs no findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nicknameView;
        public final TextView contentView;
        public final TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
