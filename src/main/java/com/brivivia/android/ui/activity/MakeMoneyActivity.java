/*
 * Lists task groups fetched by a generic CommandListPresenter using command 10310, under a header
 * view, and opens a group's task list when it is tapped. BaseListActivity calls createPresenter,
 * createHeaderView and createAdapter to assemble the list. Each time data arrives, onDataLoaded
 * posts a call to NoviceGuideHelper with the list, the header height and the item count so the
 * first-time guide can be placed over the rows. GroupAdapter binds each group's icon, title and
 * description into cached ViewHolder views.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.NoviceGuideView;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.core.main.common.model.MakeMoneyGroup;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.navigation.NoviceGuideHelper;
import app.presenter.CommandListPresenter;
import lib.game.framework.base.PageView;

/**
 * 赚钱任务：各组任务（命令 10310），点一组打开它的任务列表；第一次进来有新手引导。
 */
public class MakeMoneyActivity extends BaseListActivity<CommandListPresenter<PageView<MakeMoneyGroup>, MakeMoneyGroup>, MakeMoneyGroup> {

    /**
     * Command id handed to CommandListPresenter, which decides what it requests;
     * MakeMoneyGroup.class tells it how to parse the result.
     */
    public static final int CMD_TASK_GROUPS = 10310;

    /**
     * Kept so the guide can be offset by the header's measured height.
     */
    public View headerView;
    public NoviceGuideView noviceGuideView;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_make_money;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("赚钱任务");
        noviceGuideView = (NoviceGuideView) findViewById(R.id.view_guide);
    }

    @Override
    public CommandListPresenter<PageView<MakeMoneyGroup>, MakeMoneyGroup> createPresenter() {
        // Generic presenter configured by the command id and item class, not a subclass specific
        // to this screen.
        return new CommandListPresenter<PageView<MakeMoneyGroup>, MakeMoneyGroup>(this, CMD_TASK_GROUPS, MakeMoneyGroup.class);
    }

    @Override
    public View createHeaderView() {
        // Inflated with a null parent, so its layout params come from whatever container the list
        // places it in.
        headerView = LayoutInflater.from(this).inflate(R.layout.app_view_header_make_money, null);
        return headerView;
    }

    @Override
    public ItemAdapter createAdapter() {
        return new GroupAdapter();
    }

    @Override
    public void onDataLoaded(final PageResult<MakeMoneyGroup> result, boolean hasMore) {
        super.onDataLoaded(result, hasMore);
        // Posting defers the guide until after the list has laid out the new rows, so
        // headerView.getHeight() and the row positions are measured values instead of 0.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Receives the live item count, so the guide helper sees however many groups the
                // loads so far have produced.
                NoviceGuideHelper.showMakeMoneyListGuide(MakeMoneyActivity.this, noviceGuideView, listView,
                        headerView.getHeight(), listAdapter.getDataCount());
            }
        });
    }

    @Override
    public void onItemClick(int position, MakeMoneyGroup item) {
        // The group's type selects which task list the next screen loads.
        AppNavigator.openMakeMoneyTaskList(item.getType());
    }

    /**
     * 任务组：图标、名称、说明
     */
    public static class GroupAdapter extends ItemAdapter<MakeMoneyGroup, GroupAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_make_money_group, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The super call is kept so ItemAdapter can do its own per-row binding before the
            // row-specific fields are filled.
            super.onBindViewHolder(holder, position);
            MakeMoneyGroup group = getItem(position);
            // The placeholder shows while the icon loads or when no image is produced.
            ImageLoader.with(holder.itemView.getContext()).load(group.getIconUrl())
                    .placeholder(R.drawable.app_img_default_icon).into(holder.ivIcon);
            holder.tvTitle.setText(group.getTitle());
            holder.tvDesc.setText(group.getDesc());
        }

        /**
         * Caches the three child lookups once per inflated row, so binding a recycled row does not
         * search the view tree again.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView ivIcon;
            public final TextView tvTitle;
            public final TextView tvDesc;

            public ViewHolder(View itemView) {
                super(itemView);
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            }
        }
    }
}
