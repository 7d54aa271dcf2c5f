/*
 * Shows one comment with its replies. The comment id comes from the launching intent and keys both
 * the presenter and the reply-list adapter. A header view holds a small list showing the comment
 * itself, plus the reply total. When the presenter delivers the comment, the page title becomes
 * the game's name, the header list is filled, and the praise controls are drawn from the comment's
 * praise status and count. Praising and replying both require login; a successful praise is
 * applied locally and broadcast, and deletion of this comment closes the page.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.ActionConstants;
import app.navigation.AppNavigator;
import app.entity.CommentInfo;
import app.util.AdPolicy;
import lib.shared.app.presenter.CommentPresenter;
import app.base.adapter.ItemAdapter;
import lib.core.base.util.BroadcastUtils;
import app.core.sdk.common.account.AccountManager;
import lib.shared.sdk.common.account.UserInfo;
import app.model.AppInfo;
import app.model.PageResult;
import lib.shared.sdk.common.view.LayoutManagerFactory;
import app.widget.StatusView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.CommentListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

/**
 *
 * 评论详情页
 */

public class CommentDetailActivity extends BaseListActivity<CommentPresenter, CommentInfo> implements CommentPresenter.CommentView, View.OnClickListener {

    /**
     * Intent extra key that readIntent uses to read the comment id.
     */
    public static String commentIdExtra = "KEY_COMMENT_ID";

    @BindView
    public TextView mTvComment;
    @BindView
    public AlphaButton mBtnPraise;
    @BindView
    public TextView mTvPraiseNum;

    /**
     * Author info from the loaded comment. Replying is offered only once this is non-null.
     */
    public UserInfo extraInfo;

    public CommentInfo comment;
    /**
     * Game info from the loaded comment. It supplies the page title and the app id for the header
     * adapter and for replies.
     */
    public AppInfo commentData;

    public RecyclerView recyclerView;
    public CommentListAdapter adapter;

    public TextView commentNumView;

    public String commentId;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_comment_detail;
    }

    @Override
    public CommentPresenter createPresenter() {
        // Depends on commentId, so readIntent must already have run when this is called.
        return new CommentPresenter(this, commentId);
    }

    @Override
    public ItemAdapter createAdapter() {
        // The main list shows replies keyed by the comment id. The comment itself goes into the
        // header list, which uses TYPE_COMMENT.
        return new CommentListAdapter(CommentListAdapter.TYPE_REPLY, commentId);
    }

    @Override
    public String getEmptyText() {
        return "有问题快来请教楼主~";
    }

    @Override
    public boolean isPagingEnabled() {
        // Paging is off, so the reply list is loaded without further pages.
        return false;
    }

    @Override
    public void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent, or no extra under that key, commentId stays null.
            commentId = intent.getStringExtra(commentIdExtra);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("");
    }

    @Override
    public View createEmptyView() {
        // The empty view has a fixed 400 dp height and uses the same tip text as getEmptyText.
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(1);
        builder.setTargetView(listView);
        builder.setHeight(AdPolicy.dpToPx(400.0F));
        builder.setTip(getEmptyText());
        return builder.build();
    }

    @Override
    public View createHeaderView() {
        View view = View.inflate(this, R.layout.app_view_header_comment_detail, null);
        // These two views live in the header, so they are null until createHeaderView runs.
        // onCommentLoaded and updateCommentCount rely on them.
        recyclerView = view.findViewById(R.id.recycler_view);
        commentNumView = view.findViewById(R.id.tv_comment_num);
        return view;
    }

    // ---- 加载评论相关 ---- //
    @Override
    public void onCommentLoaded(CommentInfo comment) {
        // A null result keeps any previously loaded comment and leaves the screen unchanged.
        if (comment == null) {
            return;
        }

        this.comment = comment;

        // 游戏
        commentData = comment.getAppInfo();
        // 用户信息
        extraInfo = this.comment.getUserInfo();

        // Without game info, the comment is stored but the title, header list and praise controls
        // are not drawn.
        if (commentData != null) {

            setPageTitle(commentData.getAppName());
            recyclerView.setLayoutManager(
                    LayoutManagerFactory.createLinear(true));
            adapter = new CommentListAdapter(CommentListAdapter.TYPE_COMMENT, commentData.getAppId());
            adapter.addItem(this.comment);
            recyclerView.setAdapter(adapter);

            updatePraiseView();
        }
    }

    // ---- 删除评论 ---- //
    @Override
    public void onCommentDeleted(CommentInfo data) {
        // 删除评论之后关闭此页面
        if (data != null
                && !TextUtils.isEmpty(data.getCommentId())
                && TextUtils.equals(data.getCommentId(), commentId)) {
            finish();
        }
    }

    // ---- 点赞 ---- //
    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Praising needs a login; without one, the login page opens instead and nothing is
            // sent.
            case R.id.btn_praise:
                // 点赞逻辑
                if (!AccountManager.isLogin()) {
                    // 未登录则先跳转登录
                    AppNavigator.openLoginPage();
                } else {
                    // 已登录，则点赞
                    presenter.praiseComment(commentId);
                }

                break;

            case R.id.tv_comment:
                // 评论逻辑
                if (!AccountManager.isLogin()) {
                    // 未登录，并且点击评论按钮，则跳转登录页面
                    AppNavigator.openLoginPage();
                } else {
                    // Reply needs the comment to be loaded with both game and author info;
                    // otherwise the tap does nothing.
                    if (commentData != null && extraInfo != null) {
                        AppNavigator.openSubmitComment(
                                1,
                                commentData.getAppId(),
                                commentId,
                                ""
                        );
                    }
                }

                break;
        }
    }

    @Override
    public void onPraiseSuccess() {
        // If the comment has not loaded yet, a praise success changes nothing.
        if (comment != null) {
            comment.setPraiseStatus(1);
            // The count is raised locally rather than reloaded. For example, 5 becomes 6, and the
            // updated comment is what the broadcast carries.
            comment.setPraiseCount(comment.getPraiseCount() + 1);

            Intent intent = new Intent(ActionConstants.ACTION_PRAISE_COMMENT_SUCCESS);
            intent.putExtra("commentInfo", comment);
            BroadcastUtils.send(intent);

            updatePraiseView();
        }
    }

    @Override
    public void onDataLoaded(PageResult<CommentInfo> data, boolean hasMore) {
        super.onDataLoaded(data, hasMore);
        updateCommentCount(data);
    }

    @Override
    public void onRefreshed(PageResult<CommentInfo> data, boolean hasMore) {
        super.onRefreshed(data, hasMore);
        updateCommentCount(data);
    }

    public final void updateCommentCount(PageResult<CommentInfo> data) {
        if (data != null) {
            // Shows the total count reported by the page result. For example, a total of 12
            // displays "12". A null result leaves the previous value.
            commentNumView.setText("" + (data.getTotalCount()) + "");
        }
    }

    // 更新点赞后的UI
    public final void updatePraiseView() {
        // Requires comment to be non-null. A praise status of 1 draws the pressed icon, disables
        // the button so the user cannot praise again, and uses the link color for the count; any
        // other status restores the selector, enables the button and uses the content color.
        mBtnPraise.setBackgroundResource(
                comment.getPraiseStatus() == 1 ? R.drawable.app_ic_praise_pressed : R.drawable.app_selector_praise
        );

        mBtnPraise.setEnabled(!(comment.getPraiseStatus() == 1));
        mTvPraiseNum.setText(String.valueOf(comment.getPraiseCount()));
        mTvPraiseNum.setTextColor(getResources().getColor(
                comment.getPraiseStatus() == 1 ? R.color.ppx_text_link : R.color.ppx_text_content));
    }
}
