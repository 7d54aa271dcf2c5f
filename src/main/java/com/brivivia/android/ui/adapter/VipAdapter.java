/*
 * Binds VIP table rows, each holder showing a level label and a description, and draws any row
 * with a negative level as the header.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.R;

import app.base.adapter.ItemAdapter;
import app.model.VipTableInfo;

/**
 * 游戏的 VIP 表：每行等级和说明，等级 -1 的是表头
 */
public class VipAdapter extends ItemAdapter<VipTableInfo, VipAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params come from it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VipTableInfo item = getItem(position);
        if (item != null) {
            // Any negative level counts as the header, not only -1. Level 3 shows "VIP3", while
            // level -1 shows the fixed header label.
            boolean header = item.getLevel() < 0;
            holder.level.setText(header ? "等级" : "VIP" + item.getLevel());
            holder.name.setText(item.getName());
            // Selected is set on every bind, so a recycled holder that was a header is cleared
            // when it is reused for a normal row. A null item skips all of this and leaves the
            // holder showing its previous content.
            holder.itemView.setSelected(header);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView level;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            level = (TextView) itemView.findViewById(R.id.tv_level);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
