/*
 * Lists ShareItem options, one row each with an icon resource and a name. Rows are inflated with
 * the Context given at construction, not the parent's.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;

import app.base.adapter.ItemAdapter;
import app.entity.ShareItem;

/**
 * 分享弹窗的选项：一列一个，图标和名称
 */
public class DialogShareOptionAdapter extends ItemAdapter<ShareItem, DialogShareOptionAdapter.ViewHolder> {

    /**
     * Used to inflate every row.
     */
    public final Context context;
    public final int spanCount;

    public DialogShareOptionAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item_share_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ShareItem item = getItem(position);
        // A null item leaves the row's icon and name as they were.
        if (item != null) {
            // The icon is a drawable resource id, so it is set directly without the image loader.
            holder.icon.setImageResource(item.getIconRes());
            holder.name.setText(item.getName());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
