/*
 * Lists a game's servers split into opened and upcoming groups by comparing each server's open
 * time with a caller-supplied current time. A top divider and a tip header appear on the first row
 * and wherever the opened state differs from the previous row, so each contiguous run gets one
 * header. Callers set the time and the game through the setters before binding. context is
 * captured in onCreateViewHolder and read when binding. Each row's reminder button receives the
 * server, the time and the game, and then refreshes its own state.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.AppInfo;
import app.model.ServerInfo;

import app.base.adapter.ItemAdapter;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.AffairsNotifyButton;

import java.text.SimpleDateFormat;

public class GameOpenServerListAdapter extends ItemAdapter<ServerInfo, GameOpenServerListAdapter.ChildViewHolder> {
    /**
     * Milliseconds compared with each server's open time; left at 0, any server with a positive
     * open time counts as upcoming.
     */
    public long currentTime;

    /**
     * Month-day and hour:minute in the device's default locale and time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Null until the first holder is created; onBindViewHolder needs it for colors.
     */
    public Context context;

    /**
     * Passed unchanged to every row's reminder button.
     */
    public AppInfo gameInfo;

    public void setGameInfo(AppInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setCurrentTime(long time) {
        currentTime = time;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ServerInfo item = getItem(position);
        if (item != null) {
            // An open time equal to currentTime counts as opened.
            boolean isOpened = item.getOpenTimeMillis() <= currentTime;
            // The first row always starts a group.
            if (position == 0) {
                holder.mViewDividerTop.setVisibility(View.VISIBLE);
            } else {
                boolean isOpenedLast = getItem(position - 1).getOpenTimeMillis() <= currentTime;
                // For example, with states opened, opened, upcoming, rows 0 and 2 show the top
                // divider and row 1 hides it.
                holder.mViewDividerTop.setVisibility(isOpened != isOpenedLast ? View.VISIBLE : View.GONE);
            }
            // The last row always shows the bottom divider.
            if (position < getItemCount() - 1) {
                boolean isOpenedNext = getItem(position + 1).getOpenTimeMillis() <= currentTime;
                // Hidden where the next row starts a new group, because that row draws its own top
                // divider; in the example above, row 1 hides its bottom divider and row 0 shows
                // it.
                holder.mViewDividerBottom.setVisibility(isOpened != isOpenedNext ? View.GONE : View.VISIBLE);
            } else {
                holder.mViewDividerBottom.setVisibility(View.VISIBLE);
            }
            // The header copies the top divider's visibility, so that divider must be decided
            // before this line.
            holder.mLayoutTip.setVisibility(holder.mViewDividerTop.getVisibility());
            holder.mTvTip.setText(isOpened ? "已开服" : "即将开服");
            // The extra tip and, on the next line, its image appear only for upcoming servers; the
            // image copies the text's visibility, so the order matters.
            holder.mTvOtherTip.setVisibility(isOpened ? View.GONE : View.VISIBLE);
            holder.mIvTip.setVisibility(holder.mTvOtherTip.getVisibility());
            // Opened rows use the content color, and upcoming rows use the title color, for both
            // texts.
            holder.mTvTitle.setTextColor(context.getResources().getColor(isOpened ? R.color.ppx_text_content : R.color.ppx_text_title));
            holder.mTvOpenTime.setTextColor(context.getResources().getColor(isOpened ? R.color.ppx_text_content : R.color.ppx_text_title));
            // INVISIBLE keeps the button's space in the row, unlike GONE.
            holder.mAffairsNotifyButton.setVisibility(isOpened?View.INVISIBLE:View.VISIBLE);

            holder.mTvTitle.setText(item.getServerName());
            // The long is boxed and accepted as a Number by DateFormat.format(Object).
            holder.mTvOpenTime.setText(dateFormat.format(item.getOpenTimeMillis()));

            //预约按钮
            holder.mAffairsNotifyButton.setData(item, currentTime, gameInfo);
            //刷新按钮的显示状态
            holder.mAffairsNotifyButton.updateState();
        }
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Refreshed on every holder creation with the RecyclerView's context.
        context = viewGroup.getContext();
        return new ChildViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_game_open_server_list, viewGroup, false));
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divider_top)
        public View mViewDividerTop;
        @BindView(R.id.layout_tip)
        public View mLayoutTip;
        @BindView(R.id.tv_tip)
        public TextView mTvTip;
        @BindView(R.id.tv_other_tip)
        public TextView mTvOtherTip;
        @BindView(R.id.iv_tip)
        public ImageView mIvTip;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_open_time)
        public TextView mTvOpenTime;
        @BindView(R.id.affairs_notify_button)
        public AffairsNotifyButton mAffairsNotifyButton;
        @BindView(R.id.view_divider_bottom)
        public View mViewDividerBottom;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
