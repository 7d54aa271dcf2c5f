/*
 * Lists SortTypeItem entries as name labels. Each label is tagged with its item and wired to the
 * listener passed to the constructor, so that listener can read the tapped entry from the view's
 * tag.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.entity.SortTypeItem;
import app.base.adapter.ItemAdapter;

import com.brivivia.android.R;

public class SearchAppRecommendClassAdapter extends ItemAdapter<SortTypeItem, SearchAppRecommendClassAdapter.ChildViewHolder>
{
    /**
     * Every row shares this listener. It receives the name TextView, whose tag holds that row's
     * SortTypeItem.
     */
    public View.OnClickListener clickListener;

    public SearchAppRecommendClassAdapter(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        SortTypeItem info = getItem(position);
        // A null item leaves the recycled holder's previous text, tag and listener in place.
        if (info != null)
        {
            holder.mTvName.setText(info.getName());
            holder.mTvName.setTag(info);
            holder.mTvName.setOnClickListener(clickListener);
        }
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_search_app_recommend_class, parent, false);
        return new ChildViewHolder(rootView);
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.tv_name)
        public TextView mTvName;

        public ChildViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
