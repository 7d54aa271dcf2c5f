/*
 * Hosts the personal message page: a screen titled 消息 whose content area holds a message fragment.
 * The activity has no presenter of its own.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import lib.game.framework.base.Presenter;
import lib.game.sdk.common.util.ResourceIds;
import app.message.MessageFragments;

import com.brivivia.sdk.common.base.BaseTitleActivity;

/*
  个人消息界面
 */
public class PersonalMsgActivity extends BaseTitleActivity {
    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.activity_personal_msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add the fragment only on first creation, because after recreation the fragment manager
        // restores it and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceIds.ViewIds.layout_content, MessageFragments.newInstance()).commitAllowingStateLoss();
        }
        setPageTitle("消息");
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
