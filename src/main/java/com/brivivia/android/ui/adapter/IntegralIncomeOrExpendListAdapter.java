/*
 * Binds point income and spending records into rows inflated from
 * app_item_integral_income_or_expend, each with a reason, a formatted time and a signed point
 * change. The ViewHolder looks up its three text views once when created. onBindViewHolder runs
 * the ItemAdapter base binding first, then fills those views from the IntegralItem at the bound
 * position.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.adapter.ItemAdapter;
import app.model.IntegralItem;

/**
 * 积分收入或支出记录：事由、时间、积分变化（收入为正，支出为负）
 */
public class IntegralIncomeOrExpendListAdapter extends ItemAdapter<IntegralItem, IntegralIncomeOrExpendListAdapter.ViewHolder> {

    /**
     * Minute-precision pattern in the China locale; this one instance formats the time of every
     * row the adapter binds.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_integral_income_or_expend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        IntegralItem item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        // getTime is in seconds and is scaled to milliseconds for Date, so 1000 becomes 1000000
        // ms.
        holder.tvTime.setText(format.format(new Date(item.getTime() * 1000L)));
        // Only positive changes get an explicit plus sign. Negatives carry their own minus and
        // zero shows as 0, so 50 gives +50 and -20 gives -20.
        holder.tvIntegral.setText((item.getIntegral() > 0 ? "+" : "") + item.getIntegral());
        // The colour is set on every bind: gains use the theme colour, and zero or negative
        // changes use the content colour, so recycled rows are reset.
        holder.tvIntegral.setTextColor(holder.itemView.getResources().getColor(
                item.getIntegral() > 0 ? R.color.ppx_theme : R.color.ppx_text_content));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvTitle;
        public final TextView tvTime;
        public final TextView tvIntegral;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvIntegral = (TextView) itemView.findViewById(R.id.tv_integral);
        }
    }
}
