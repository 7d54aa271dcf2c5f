/*
 * Binds sign-in days into app_item_sign_day cells, each showing its day label and points; signed
 * days switch to the theme background. The ViewHolder finds both text views once. onBindViewHolder
 * derives the signed state from the item status and sets the label, score and background together.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.R;

import app.base.adapter.ItemAdapter;
import core.app.client.common.entity.SignDayInfo;

/**
 * 签到页的 7 天签到表：第几天、可得积分，已签到的天换成主题色
 */
public class SignDayListAdapter extends ItemAdapter<SignDayInfo, SignDayListAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_sign_day, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SignDayInfo item = getItem(position);
        // Only status 1 counts as signed. Any other value shows the day number, so day 3 gives
        // 第3天.
        boolean signed = item.getStatus() == 1;
        holder.tvDay.setText(signed ? "已签" : "第" + item.getDay() + "天");
        holder.tvScore.setText("+" + item.getScore());
        // The background is set in both branches, so a recycled cell never keeps the other state's
        // drawable.
        holder.itemView.setBackgroundResource(signed ? R.drawable.ppx_bg_radius14_theme : R.drawable.ppx_bg_radius14_lighter_gray);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvDay;
        public final TextView tvScore;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }
}
