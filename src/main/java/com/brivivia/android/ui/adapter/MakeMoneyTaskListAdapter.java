/*
 * Shows a list of earn-points tasks, one MakeMoneyTask per row, with icon, HTML title,
 * description, points and an action button. onCreateViewHolder inflates the row, and
 * ChildViewHolder binds its views through ButterKnife. onBindViewHolder fills those views and
 * styles the button by task status. Every button carries its row position as a tag and shares one
 * click listener. That listener hands status-1 tasks to the TaskActionListener given to the
 * constructor and forwards other clicks to the row's grandparent view.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.core.main.common.model.MakeMoneyTask;
import app.core.main.listener.TaskActionListener;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseApplication;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MakeMoneyTaskListAdapter extends ItemAdapter<MakeMoneyTask, MakeMoneyTaskListAdapter.ChildViewHolder> {

    public TaskActionListener listener;

    public MakeMoneyTaskListAdapter(TaskActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MakeMoneyTask item = getItem(position);
        if (item != null) {
            // Concatenating with "" turns a null value into the text "null" rather than passing
            // null to setText.
            holder.mTvTitle.setText(Html.fromHtml("" + item.getTitle()));
            holder.mTvDesc.setText("" + item.getDesc());
            holder.mTvOperate.setText("" + item.getButtonText());
            // Status picks the button look. 1 gets the enabled background, 0 the theme background,
            // and both use white text. Any other value gets the light-gray background with
            // content-colored text.
            holder.mTvOperate.setBackgroundResource(item.getStatus() == 1 ? R.drawable.ppx_bg_radius14_enable : (item.getStatus() == 0 ? R.drawable.ppx_bg_radius14_theme : R.drawable.ppx_bg_radius14_lighter_gray));
            holder.mTvOperate.setTextColor(holder.mTvOperate.getContext().getResources().getColor(item.getStatus() == 1 || item.getStatus() == 0 ? R.color.ppx_text_white : R.color.ppx_text_content));
            holder.mTvIntegrals.setText("" + item.getIntegrals());
            // The tag carries the bind-time position to the shared clickListener, which casts it
            // back to int.
            holder.mTvOperate.setTag(position);
            holder.mTvOperate.setOnClickListener(clickListener);
            ImageLoader.with(BaseApplication.getAppContext()).load(item.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);
        }
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_make_money_task, viewGroup, false));
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;

        @BindView(R.id.tv_operate)
        public TextView mTvOperate;

        @BindView(R.id.tv_title)
        public TextView mTvTitle;

        @BindView(R.id.tv_desc)
        public TextView mTvDesc;

        @BindView(R.id.view_divider)
        public View mViewDivider;

        @BindView(R.id.tv_integrals)
        public TextView mTvIntegrals;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();

            MakeMoneyTask item = getItem(position);
            if (item != null) {
                //任务状态为1时领取奖励，其余状态转交给条目的点击事件
                if (item.getStatus() == 1) {
                    // For example, a status-1 task with id 42 at position 3 calls
                    // onTaskAction("42", 3).
                    listener.onTaskAction("" + item.getTaskId(), position);
                } else {
                    // Other statuses climb two parents up from the button and trigger that view's
                    // click, so the row's own click handling runs. If either parent is missing,
                    // nothing happens.
                    if (v.getParent() != null && v.getParent().getParent() != null) {
                        View parentView = (View) v.getParent().getParent();
                        parentView.performClick();
                    }
                }
            }
        }
    };

}
