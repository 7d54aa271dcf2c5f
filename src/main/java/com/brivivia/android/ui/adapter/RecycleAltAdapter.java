/*
 * Shows one group per game, each with its own nested RecyclerView of entries bound by
 * RecycleAltChildAdapter. Every group bind builds a fresh child adapter that carries type, the
 * group position and the shared operateClickListener. When a child's button is tapped, that
 * listener reads two tags from the clicked view and reports them to the OnItemClickListener given
 * to the constructor.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import core.platform.app.common.entity.RecycleAltGroup;

import com.brivivia.android.R;

/**
 * 回收小号：每个游戏一组（图标、游戏名），组里是它的小号（{@link RecycleAltChildAdapter}）；
 * 点小号的操作按钮时把组的位置和小号在组里的位置交给 {@link OnItemClickListener}。
 */
public class RecycleAltAdapter extends ItemAdapter<RecycleAltGroup, RecycleAltAdapter.GroupViewHolder> {

    public interface OnItemClickListener {
        /**
         * pos is the group's position in this adapter, and subPos is the entry's position within
         * that group.
         */
        void onItemClick(int pos, int subPos);
    }

    /** 1 卖给平台，2 赎回 */
    public final int type;
    /**
     * May be null, in which case taps are ignored.
     */
    public final OnItemClickListener listener;
    /** 子列表的操作按钮：默认标签是小号的位置，按钮 id 下的标签是组的位置 */
    public final View.OnClickListener operateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The tag stored under the view's id is passed as the group position, and the
                // default tag as the entry position. Both are unboxed from Integer, so a missing
                // tag fails here.
                listener.onItemClick((Integer) v.getTag(v.getId()), (Integer) v.getTag());
            }
        }
    };

    public RecycleAltAdapter(int type, OnItemClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_recycle_alt, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecycleAltGroup group = getItem(position);
        // Without app info, the icon and name views are left as they were.
        if (group.getInfo() != null) {
            ImageLoader.with(holder.iconView.getContext()).load(group.getInfo().getIcon())
                    .placeholder(R.drawable.app_img_default_icon).into(holder.iconView);
            holder.nameView.setText(group.getInfo().getAppName());
        }
        // A new child adapter on each bind ties its buttons to this group position; reusing one
        // across groups would report the wrong group.
        RecycleAltChildAdapter childAdapter = new RecycleAltChildAdapter(type, position, operateClickListener);
        childAdapter.setData(group.getItems());
        holder.childList.setAdapter(childAdapter);
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final RecyclerView childList;

        public GroupViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_app_name);
            childList = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // Each holder gets a vertical linear layout once. Nested scrolling is turned off so
            // the child list moves with the outer list.
            childList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            childList.setNestedScrollingEnabled(false);
        }
    }
}
