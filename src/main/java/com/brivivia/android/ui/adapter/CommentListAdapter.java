/*
 * Binds one comment row per CommentInfo with a layout shared by all list types. The type fixed at
 * construction decides whether stars show and whether content is clamped to four lines. A delete
 * link shows only when the logged-in account id matches the author's id. Tapping it asks for
 * confirmation and then passes the item to CommentPresenter.deleteComment. Items are keyed by
 * commentId.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.StarBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.core.sdk.common.account.AccountManager;
import app.entity.CommentInfo;
import core.app.sdk.ui.dialog.MessageDialog;
import lib.shared.app.presenter.CommentPresenter;

/**
 * 评论列表：游戏详情的评论（带评分）、评论详情的评论本身和回复、攻略的评论。
 * 自己的评论可以删除（确认后 CommentPresenter.deleteComment）。
 */
public class CommentListAdapter extends ItemAdapter<CommentInfo, CommentListAdapter.ViewHolder> {

    /** 游戏详情的评论列表 */
    public static final int TYPE_GAME_DETAIL = 1;
    /** 评论详情的回复 */
    public static final int TYPE_REPLY = 2;
    /** 评论详情顶部的评论本身 */
    public static final int TYPE_COMMENT = 3;
    /** 攻略的评论 */
    public static final int TYPE_STRATEGY = 4;

    /**
     * One of the TYPE_ constants. Any other value shows no stars and no line limit.
     */
    public final int type;
    /** 游戏、评论或攻略的 id */
    public final String recordId;
    /**
     * Formats comment times after they are converted from seconds to milliseconds; one instance
     * serves every row of this adapter.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public CommentListAdapter(int type, String recordId) {
        this.type = type;
        this.recordId = recordId;
    }

    @Override
    public String getItemKey(CommentInfo item) {
        // A null item gets a null key.
        return item == null ? null : item.getCommentId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CommentInfo item = getItem(position);
        if (item == null) {
            return;
        }
        // A comment without user info gets an empty nickname and no avatar URL, and never counts
        // as the viewer's own.
        boolean hasUser = item.getUserInfo() != null;
        holder.nickname.setText(hasUser ? item.getUserInfo().getNickname() : "");
        ImageLoader.with(holder.avatar.getContext()).load(hasUser ? item.getUserInfo().getAvatarUrl() : null)
                .placeholder(R.drawable.app_ic_head_default).into(holder.avatar);
        // Stars show only in game-detail and comment-detail lists and only for a rating above 0.
        // For example, a rating of 3 in a TYPE_STRATEGY list stays hidden.
        boolean scored = (type == TYPE_GAME_DETAIL || type == TYPE_COMMENT) && item.getStar() > 0;
        holder.starBar.setVisibility(scored ? View.VISIBLE : View.GONE);
        holder.starBar.setStarMark(item.getStar());
        // Time is in seconds, and the 1000L factor makes the multiplication use long. A time of 0
        // or less shows an empty string.
        holder.time.setText(item.getTime() > 0 ? format.format(new Date(item.getTime() * 1000L)) : "");
        holder.content.setText(item.getContent());
        // The game-detail list caps content at 4 lines; every other type shows the full text.
        holder.content.setMaxLines(type == TYPE_GAME_DETAIL ? 4 : Integer.MAX_VALUE);
        holder.praiseNum.setText(String.valueOf(item.getPraiseCount()));
        // Only praise status 1 marks the count view as selected.
        holder.praiseNum.setSelected(item.getPraiseStatus() == 1);
        // TextUtils.equals compares the ids without throwing on null.
        boolean own = hasUser && AccountManager.isLogin()
                && TextUtils.equals(AccountManager.getUserId(), item.getUserInfo().getUserId());
        holder.delete.setVisibility(own ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, even when the link is hidden, so a recycled row
        // always deletes the item it currently shows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog dialog = new MessageDialog(v.getContext(), "确定删除这条评论吗？");
                dialog.setCancelText("取消");
                dialog.setConfirmButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is not removed here, and the adapter's list is left unchanged.
                        CommentPresenter.deleteComment(item);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Looks each view up once when the holder is created, so binding needs no findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nickname;
        public final StarBar starBar;
        public final TextView time;
        public final TextView content;
        public final TextView praiseNum;
        public final TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            starBar = (StarBar) itemView.findViewById(R.id.star_bar);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            praiseNum = (TextView) itemView.findViewById(R.id.tv_praise_num);
            delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
