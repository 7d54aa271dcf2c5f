/*
 * Lists new games in app_item_subscribe rows. The shared game part is bound through
 * AppListCommonPartAdapter.bindCommonPart, and the launch wording goes into mTvTitle. onlineText
 * computes that wording from the item's open time, measured against the timestamp that
 * setTimestamp stores before it redraws every row.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.android.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.base.adapter.ItemAdapter;
import app.model.AppInfo;

/**
 * 新游列表：游戏行下面是上线时间，按服务器时间写成“今日首发”“昨日首发”或日期。
 * 列表页按 ItemAdapter&lt;AppInfo, RecyclerView.ViewHolder&gt; 持有并转换成它，所以行的公共部分用
 * {@link AppListCommonPartAdapter#bindCommonPart} 绑定
 */
public class NewGameListAdapter extends ItemAdapter<AppInfo, RecyclerView.ViewHolder> {

    /** 服务器时间（秒），0 时按本机时间 */
    public long timestamp;
    /**
     * MM-dd pattern for launches that are neither today nor yesterday.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);

    /**
     * Call this once the server time is known; notifyDataSetChanged rebinds every row so the
     * labels use the new reference time.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        notifyDataSetChanged();
    }

    @Override
    public String getItemKey(AppInfo item) {
        // Rows are keyed by app id, and a null item has a null key.
        return item == null ? null : item.getAppId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameServerListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_subscribe, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // The cast holds because onCreateViewHolder only ever creates
        // GameServerListAdapter.ViewHolder.
        GameServerListAdapter.ViewHolder holder = (GameServerListAdapter.ViewHolder) viewHolder;
        AppListCommonPartAdapter.bindCommonPart(holder, getItem(position));
        // The first row hides its top divider but keeps its space, because INVISIBLE still takes
        // layout room.
        holder.mViewDividerTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        AppInfo item = getItem(position);
        if (item != null) {
            holder.mTvTitle.setText(onlineText(item.getOpenTime()));
        }
    }

    /**
     * 上线时间（秒）的文字
     */
    public String onlineText(long openTime) {
        // Reference time in seconds: the server timestamp when one is set, otherwise the device
        // clock.
        long now = timestamp > 0 ? timestamp : System.currentTimeMillis() / 1000;
        // Both times are shifted by 8 hours before floor division by 86400, so days counts
        // calendar-day boundaries in UTC+8. For example, now 1000000 and openTime 900000 give 11 −
        // 10 = 1, which reads as yesterday.
        long days = Math.floorDiv(now + 8 * 3600, 86400) - Math.floorDiv(openTime + 8 * 3600, 86400);
        if (days == 0) {
            return "今日首发";
        }
        if (days == 1) {
            return "昨日首发";
        }
        // Any other difference prints the MM-dd date. A future launch (days below 0) adds 即将上线,
        // and a past one adds 首发.
        return format.format(openTime * 1000L) + (days < 0 ? " 即将上线" : " 首发");
    }
}
