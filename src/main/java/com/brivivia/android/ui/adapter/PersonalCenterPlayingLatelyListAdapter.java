/*
 * Binds recently played games into app_item_playing_lately cells showing an icon and a name. The
 * ViewHolder finds both views once at creation. onBindViewHolder runs the ItemAdapter base
 * binding, loads the icon through ImageLoader with the default icon as placeholder, and sets the
 * app name for the item at that position.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.model.AppInfo;

/**
 * 个人中心“最近在玩”的横向列表：游戏图标和名称
 */
public class PersonalCenterPlayingLatelyListAdapter extends ItemAdapter<AppInfo, PersonalCenterPlayingLatelyListAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_playing_lately, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AppInfo info = getItem(position);
        ImageLoader.with(holder.itemView.getContext()).load(info.getIcon())
                .placeholder(R.drawable.app_img_default_icon).into(holder.iconView);
        holder.nameView.setText(info.getAppName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
