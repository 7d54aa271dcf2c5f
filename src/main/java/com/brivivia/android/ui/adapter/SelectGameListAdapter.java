/*
 * Lists AppInfo entries as rows with an icon and a name. onCreateViewHolder inflates
 * app_item_select_game and binds its views. onBindViewHolder loads the icon and sets the name, and
 * leaves the divider as the layout defines it.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.AppInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.main.common.image.ImageLoader;
import app.base.adapter.ItemAdapter;
import lib.common.sdk.core.context.ActivityContext;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseApplication;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SelectGameListAdapter extends ItemAdapter<AppInfo, SelectGameListAdapter.AppViewHolder>
{
    @Override
    public void onBindViewHolder(AppViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        AppInfo info = getItem(position);
        // Loads through the application context, so the request is not tied to an activity's
        // lifecycle. The icon is disk-cached as source data, with the default app drawable as the
        // placeholder.
        ImageLoader.with(BaseApplication.getInstance()).load(info.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon);
        holder.mTvAppName.setText(info.getAppName());
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the context from ActivityContext.getContext() instead of the parent's, so
        // that context supplies the inflater and its theme.
        return new AppViewHolder(LayoutInflater.from(ActivityContext.getContext()).inflate(R.layout.app_item_select_game, parent, false));
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.iv_app_icon)
        public ImageView mIvAppIcon;

        @BindView(R.id.tv_app_name)
        public TextView mTvAppName;

        @BindView(R.id.view_divider)
        public View mViewDivider;

        public AppViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
