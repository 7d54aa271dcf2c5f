/*
 * Adds a simple mode to CommonAppRebateAdapter's app list, in which every row after the first is
 * drawn as a title-only row. getItemViewType picks type 0 or 1, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder either reuses the parent's binding with the divider and
 * welfare tips hidden, or sets the title plus a listener that opens the game detail for the
 * AppInfo stored in the row's tag.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.navigation.AppNavigator;
import app.model.AppInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;

public class SearchAppAdapter extends CommonAppRebateAdapter
{

    public boolean simpleMode = false;

    /**
     * Give this listener only to views that onBindViewHolder has tagged with an AppInfo.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            AppInfo appInfo = (AppInfo) view.getTag();
            AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
        }
    };

    /**
     * Only rows created or bound after the change use the new mode, because this method does not
     * notify the adapter.
     */
    public void setSimpleMode(boolean simpleMode)
    {
        this.simpleMode = simpleMode;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example: with simple mode on, position 0 is type 0 (a full row) and position 3 is type
        // 1. With it off, every position is type 0.
        if (simpleMode && position > 0)
        {
            return 1;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 1)
        {
            return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_search_simple, parent, false));
        }
        else
        {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AppInfo appInfo = getItem(position);
        if (getItemViewType(position) == 0)
        {
            super.onBindViewHolder((ViewHolder) holder, position);
            ((ViewHolder) holder).mViewDivider.setVisibility(View.GONE);
            ((ViewHolder) holder).mTvWelfareTips.setVisibility(View.GONE);
        }
        else
        {
            SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
            simpleViewHolder.mTvTitle.setText(appInfo.getAppName());
            simpleViewHolder.mLayoutItem.setTag(appInfo);
            simpleViewHolder.mLayoutItem.setOnClickListener(itemClickListener);
        }
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.layout_item)
        public LinearLayout mLayoutItem;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;

        public SimpleViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
