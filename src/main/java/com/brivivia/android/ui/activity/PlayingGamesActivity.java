/*
 * Lists the games a user is playing through MyGamesPresenter, for the user in "INTENT_KEY_USER_ID"
 * or for the logged-in user when it is absent. isSelf chooses the wording of the title and the
 * empty-list text, and tapping a game opens its detail page.
 */
package com.brivivia.android.ui.activity;

import android.text.TextUtils;

import app.base.adapter.ItemAdapter;
import app.core.sdk.common.account.AccountManager;
import app.model.AppInfo;
import app.navigation.AppNavigator;
import core.lib.app.presenter.MyGamesPresenter;

import com.brivivia.android.ui.adapter.MyGamesListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 在玩的游戏：extra "INTENT_KEY_USER_ID" 的用户的，没有时是登录用户自己的
 */
public class PlayingGamesActivity extends BaseListActivity<MyGamesPresenter, AppInfo>
        implements MyGamesPresenter.IView {

    public String userId;

    @Override
    public void readIntent() {
        // May be null when the extra is absent; isSelf and the presenter both receive that null
        // unchanged.
        userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
    }

    @Override
    public MyGamesPresenter createPresenter() {
        return new MyGamesPresenter(this, userId);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new MyGamesListAdapter();
    }

    public boolean isSelf() {
        // Treats both a missing id and the logged-in user's own id as self, so opening this screen
        // with one's own id reads the same as opening it with no id.
        return TextUtils.isEmpty(userId) || TextUtils.equals(userId, AccountManager.getUserId());
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The title is set after super.setupViews, and it reads "我" for self and "Ta" for anyone
        // else.
        setPageTitle((isSelf() ? "我" : "Ta") + "在玩的游戏");
    }

    @Override
    public String getEmptyText() {
        return (isSelf() ? "你" : "Ta") + "最近没有在玩的游戏";
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        // Null items are skipped, so a missing row never reaches the navigator.
        if (item != null) {
            AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
        }
    }
}
