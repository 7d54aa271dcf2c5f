/*
 * Shows a paged list of a user's game reviews and guide comments, either the signed-in user's own
 * or another user's. The target user comes from the launch intent and decides the title, the empty
 * text and the presenter's query. After each first load or refresh, the result's tips are shown in
 * a one-line header above the list, and tapping an item opens its URL in a web page.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.entity.CommentInfo;
import app.navigation.AppNavigator;
import core.lib.app.presenter.MyCommentsPresenter;
import app.base.adapter.ItemAdapter;
import app.model.PageResult;
import core.lib.sdk.common.user.UserInfoManager;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.MyCommentListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 功能：我的评论-点评游戏列表
 */
public class MyCommentsActivity extends BaseListActivity<MyCommentsPresenter, CommentInfo>
        implements MyCommentsPresenter.IView {

    /**
     * Target user from the intent. Null or empty means the signed-in user.
     */
    public String userId;
    /**
     * Assigned in createHeaderView. showHeaderText needs it set before any load or refresh result
     * arrives.
     */
    public TextView headerText;

    @Override
    public View createHeaderView() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.app_view_header_simple_text, listView, false);
        headerText = (TextView) view.findViewById(R.id.tv_content);
        return view;
    }

    @Override
    public ItemAdapter createAdapter() {
        return new MyCommentListAdapter();
    }

    @Override
    public String getEmptyText() {
        // The "self" text is used only when signed in and userId is empty or equals the current
        // id. If the viewer is signed out, the other-user text is shown even when userId is empty.
        return UserInfoManager.isLogin() && (TextUtils.isEmpty(userId)
                || TextUtils.equals(UserInfoManager.getUserId(), userId)) ? "你还没有评价过游戏或评论过攻略哦" : "TA没有点评过游戏哦";
    }

    @Override
    public void onDataLoaded(PageResult<CommentInfo> apiResult, boolean hasMore) {
        super.onDataLoaded(apiResult, hasMore);
        showHeaderText(apiResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so userId is already set for any override the base onCreate
        // may call, such as createPresenter, which passes it on.
        userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        boolean isSelf = UserInfoManager.isLogin() && (TextUtils.isEmpty(userId) ||
                TextUtils.equals(UserInfoManager.getUserId(), userId));
        super.onCreate(savedInstanceState);
        setPageTitle(isSelf ? "我的点评" : "TA的点评");
    }

    @Override
    public MyCommentsPresenter createPresenter() {
        return new MyCommentsPresenter(this, userId);
    }

    @Override
    public void onItemClick(int position, CommentInfo itemData) {
        // Items with no URL are ignored rather than opening an empty page.
        if (itemData != null && itemData.getUrl() != null) {
            AppNavigator.openWebPage(itemData.getUrl());
        }
    }

    @Override
    public void onRefreshed(PageResult<CommentInfo> apiResult, boolean hasMore) {
        super.onRefreshed(apiResult, hasMore);
        showHeaderText(apiResult);
    }


    /**
     * 显示顶部提示语
     */
    public final void showHeaderText(PageResult<CommentInfo> apiResult) {
        // Tips are rendered as HTML markup. A null result or empty tips hides the header instead
        // of leaving stale text from an earlier page.
        if (apiResult != null && !TextUtils.isEmpty(apiResult.getTips())) {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(Html.fromHtml(apiResult.getTips()));
        } else {
            headerText.setVisibility(View.GONE);
        }
    }
}
