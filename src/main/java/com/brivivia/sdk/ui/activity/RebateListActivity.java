/*
 * Hosts the rebate application screen: a titled page whose content area holds a rebate fragment.
 * Two title-bar icons open the application history and the service center. The activity has no
 * presenter of its own.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import lib.game.framework.base.Presenter;
import lib.game.sdk.common.helper.ActionHandler;
import lib.game.sdk.common.util.ResourceIds;
import lib.game.sdk.ui.fragment.RebateFragments;

import com.brivivia.sdk.common.base.BaseTitleActivity;

/*
  返利选择界面
 */
public class RebateListActivity extends BaseTitleActivity {
    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.activity_rebate_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation, since after recreation the fragment manager restores the
        // fragment and adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceIds.ViewIds.layout_content, RebateFragments.newInstance()).commitAllowingStateLoss();
        }
        setPageTitle("申请返利");
        setOnViewClickListener(ResourceIds.ViewIds.iv_title_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openRebateHistory();
            }
        });
        setOnViewClickListener(ResourceIds.ViewIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openServiceCenter();
            }
        });
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
