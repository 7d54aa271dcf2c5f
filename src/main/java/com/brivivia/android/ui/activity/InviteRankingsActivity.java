/*
 * Shows an invite ranking list and lets the user switch whether their name is shown and how the
 * list is sorted. The presenter reports the current name mode through onShowNameModeLoaded, which
 * stores it in showNameMode and sets the button's visibility and label. A click on the name button
 * asks the presenter for the other mode and shows a waiting label until onShowNameModeChanged
 * rebuilds the label. A click on the title-bar image opens a popup menu; picking an entry sets the
 * presenter's sort type, sorts the adapter's own list through the presenter and refreshes the
 * adapter.
 */
package com.brivivia.android.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import common.module.app.core.entity.RankingItem;
import common.module.app.core.util.ViewUtil;
import common.module.app.presenter.InviteRankingsPresenter;
import common.module.app.widget.adapter.SortMenuAdapter;
import core.lib.sdk.common.utils.MoneyFormat;
import lib.game.sdk.common.util.ResourceIds;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.InviteRankingsListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

public class InviteRankingsActivity extends BaseListActivity<InviteRankingsPresenter, RankingItem> implements InviteRankingsPresenter.InviteRankingsView, View.OnClickListener {

    @BindView
    public Button mBtnShowName;
    @BindView
    public ImageView mIvTitleRight;
    @BindView
    public TextView mTvGetGoCoin;

    // 当前处于隐藏状态还是展示状态
    public int showNameMode = 0;

    public ListPopupWindow popupWindow;
    public SortMenuAdapter popupAdapter;
    public InviteRankingsListAdapter adapter;

    // 根据当前状态更新按钮文字
    public final void updateShowNameButton() {
        // 根据当前处于隐藏还是显示状态更新按钮显示
        if (showNameMode == 1) {
            mBtnShowName.setText("低调隐藏名字");
        } else {
            // Mode 0 and mode 2 both land in this branch, but with mode 0 the button is already
            // hidden.
            mBtnShowName.setText("高调展示名字");
        }
    }

    // 显示右上角的排序菜单
    public final void showSortMenu() {
        // The order of these entries matters: the click handler treats position 0 as the coin sort
        // and every other position as the count sort.
        List<String> menuItems = new ArrayList<>();
        // The coin name comes from a resource id and is passed through MoneyFormat.format before
        // it is put into the first label.
        String item0 = getString(ResourceIds.StringIds.coinName);
        menuItems.add("按" + MoneyFormat.format(item0) + "从大到小排序");
        menuItems.add("按人数从大到小排序");
        // showPopup builds the window only once, so only the item list and listener from the first
        // call are used; later calls just show the same window again.
        showPopup(menuItems, mIvTitleRight, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Stores the chosen position on the shared menu adapter and redraws it.
                popupAdapter.setSelectedPosition(i);
                popupAdapter.notifyDataSetChanged();
                // 根据Position不同，表示切换排行榜
                // position=0 切换为按金额排序
                // position=1 切换成按人数排序
                presenter.setSortType(i == 0 ? 0 : 1);
                // Both presenter sorts work on the adapter's own list in place, so
                // notifyDataChanged must follow to redraw the rows.
                if (i == 0) {
                    presenter.sortByCoin(adapter.getDataList());
                    adapter.notifyDataChanged();
                } else {
                    presenter.sortByCount(adapter.getDataList());
                    adapter.notifyDataChanged();
                }
            }
        });
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onShowNameModeChanged() {
        // The presenter may answer after the page has started to close; in that case no view is
        // updated.
        if (isFinishing()) {
            return;
        }
        updateShowNameButton();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // 处理隐藏/展示昵称按钮事件
            case R.id.btn_show_name:
                // 根据当前情况决定切换成展示还是隐藏状态
                int value = showNameMode == 1 ? 2 : 1;
                // showNameMode is not changed here; the label is rebuilt later from whatever
                // showNameMode holds when a presenter callback runs.
                presenter.changeShowNameMode(value);
                // 更改当前状态为等待服务器响应
                mBtnShowName.setText("正在请求服务器...");
                break;
            // 处理右上角的popupMenu切换事件
            case R.id.iv_title_right:
                showSortMenu();
                break;
        }
    }

    // 生命周期相关
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.listLayout.setBackgroundResource(R.color.ppx_view_white);
        this.setPageTitle("邀请排行榜");
        // The title-bar image is the sort menu trigger; its clicks reach onClick through the view
        // binding.
        this.mIvTitleRight.setVisibility(View.VISIBLE);
        this.mIvTitleRight.setImageResource(R.drawable.app_ic_invite_rank);
        this.mTvGetGoCoin.setText("获得" + MoneyFormat.format(getString(ResourceIds.StringIds.coinName)));
    }

    // 页面布局
    @Override
    public int getLayoutId() {
        return R.layout.app_activity_invite_rankings;
    }

    @Override
    public InviteRankingsPresenter createPresenter() {
        return new InviteRankingsPresenter(this);
    }

    // 创建列表适配器
    @Override
    public InviteRankingsListAdapter createAdapter() {
        // The adapter is both returned to the base class and kept in a field, so the sort handler
        // can read and refresh the same data.
        adapter = new InviteRankingsListAdapter();
        return adapter;
    }

    /**
     * 创建并显示排序菜单
     * @param dataList 菜单内容
     * @param anchorView 锚视图，此处为右上角的筛选按钮
     * @param onItemClickListener 点击列表项之后所做的操作
     */
    public final void showPopup(List<String> dataList, View anchorView, AdapterView.OnItemClickListener onItemClickListener) {
        // The window is built on first use, and its adapter, listener and anchor are fixed from
        // that point on.
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(this);
            Drawable drawable = getResources().getDrawable(R.drawable.app_bg_popup_menu);
            popupWindow.setBackgroundDrawable(drawable);
            // The menu is 157dp wide and is placed 10dp right and 3dp down from the anchor.
            popupWindow.setWidth(ViewUtil.dpToPx(157f));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupAdapter = new SortMenuAdapter(this, dataList);
            popupWindow.setAdapter(popupAdapter);
            popupWindow.setOnItemClickListener(onItemClickListener);
            popupWindow.setModal(true);
            popupWindow.setAnchorView(anchorView);
            popupWindow.setVerticalOffset(ViewUtil.dpToPx(3f));
            popupWindow.setHorizontalOffset(ViewUtil.dpToPx(10f));
        }
        // A repeated tap while the menu is open does not show it a second time.
        if (!popupWindow.isShowing()) {
            popupWindow.show();
        }
    }

    @Override
    public void onShowNameModeLoaded(int i) {
        if (isFinishing()) {
            return;
        }
        showNameMode = i;
        // Mode 0 removes the button from the layout; any other mode shows it.
        this.mBtnShowName.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        updateShowNameButton();
    }
}
