/*
 * Hosts the rebate list inside a home tab. On view creation it adds a RebateFragments child into
 * layout_rebate_content and wires the history and service icons to ActionHandler. getRebateList
 * finds that child through the child fragment manager. The unapplied-count and tab-reselect calls
 * both go through getRebateList, and they fall back to 0 or to doing nothing when there is no such
 * child.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import app.core.base.ui.BaseFragment;
import lib.game.framework.base.Presenter;
import lib.game.sdk.common.helper.ActionHandler;
import lib.game.sdk.ui.fragment.RebateFragments;

import com.brivivia.android.R;

/**
 * 首页 - 返利：申请返利的列表（RebateFragments），标题栏有申请记录和客服入口。
 */
public class HomeRebateFragment extends BaseFragment<Presenter> {

    public static HomeRebateFragment newInstance() {
        return new HomeRebateFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_home_rebate;
    }

    @Override
    public Presenter createPresenter() {
        // 列表由 RebateFragments 自己加载
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check stops a second list being added when the child fragment manager already holds
        // one, as it does after the fragment is recreated. commitNow makes the child findable as
        // soon as this call returns.
        if (getRebateList() == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.layout_rebate_content, RebateFragments.newInstance()).commitNowAllowingStateLoss();
        }
        view.findViewById(R.id.iv_rebate_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openRebateHistory();
            }
        });
        view.findViewById(R.id.iv_rebate_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openServiceCenter();
            }
        });
    }

    public final RebateFragments getRebateList() {
        // Returns null while this fragment is not added, so the callers below fall back to their
        // defaults instead of using the child manager.
        if (!isAdded()) {
            return null;
        }
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.layout_rebate_content);
        // Null when the container holds no fragment or holds a fragment of another type.
        return fragment instanceof RebateFragments ? (RebateFragments) fragment : null;
    }

    /**
     * 还没申请返利的充值数（退出时提醒）
     */
    public int getUnappliedCount() {
        RebateFragments list = getRebateList();
        // With no list the count is 0, so an exit reminder based on it is skipped. Otherwise the
        // list's own count is returned unchanged.
        return list == null ? 0 : list.getUnappliedCount();
    }

    /**
     * 再次点击返利 Tab：回到顶部并刷新
     */
    public void onTabReselected() {
        RebateFragments list = getRebateList();
        if (list != null) {
            list.scrollToTopAndRefresh();
        }
    }
}
