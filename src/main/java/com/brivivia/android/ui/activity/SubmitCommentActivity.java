/*
 * One form serves three kinds of comment, chosen from the intent: a game review with a rating, a
 * reply, or a comment on a strategy. readIntent fills the fields before onCreate builds the page.
 * The submit click checks the text, disables the button and passes everything to
 * SubmitPresenter.submitComment, whose result comes back through onSubmitSuccess or
 * onSubmitFailed. Only a failure re-enables the button, so a single tap sends at most one request.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import app.presenter.SubmitPresenter;

/**
 * 发表评论：类型 1 评价游戏（记录 id 为游戏 id，带评分）或回复评论，类型 2 评论攻略（记录 id 为攻略 id）。
 * openSubmitComment 的第三个参数不为空时是被回复的评论 id（评论详情页），第四个参数为输入框的提示
 */
public class SubmitCommentActivity extends BaseTitleActivity<SubmitPresenter> implements SubmitPresenter.SubmitView {

    public static final String INTENT_KEY_COMMENT_TYPE = "INTENT_KEY_COMMENT_TYPE";
    public static final String INTENT_KEY_RECORD_ID = "INTENT_KEY_RECORD_ID";
    public static final String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";
    public static final String INTENT_KEY_SUB_TITLE = "INTENT_KEY_SUB_TITLE";

    public int commentType;
    public String recordId;
    public String replyId;
    public String subTitle;
    public RatingBar ratingBar;
    public EditText contentView;
    public TextView submitButton;

    @Override
    public void readIntent() {
        // A missing type falls back to TYPE_GAME.
        commentType = getIntent().getIntExtra(INTENT_KEY_COMMENT_TYPE, SubmitPresenter.TYPE_GAME);
        recordId = getIntent().getStringExtra(INTENT_KEY_RECORD_ID);
        // The reply target id comes from the extra named INTENT_KEY_TITLE. A non-empty value
        // switches the page into reply mode.
        replyId = getIntent().getStringExtra(INTENT_KEY_TITLE);
        subTitle = getIntent().getStringExtra(INTENT_KEY_SUB_TITLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_submit;
    }

    @Override
    public SubmitPresenter createPresenter() {
        return new SubmitPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean reply = !TextUtils.isEmpty(replyId);
        // The rating is offered only for a new game review: the type is game and there is no reply
        // id.
        boolean rate = commentType == SubmitPresenter.TYPE_GAME && !reply;
        // The strategy type wins over reply, so a strategy comment with a reply id is still titled
        // "评论攻略".
        setPageTitle(commentType == SubmitPresenter.TYPE_STRATEGY ? "评论攻略" : reply ? "回复评论" : "评价游戏");
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        ratingBar.setVisibility(rate ? View.VISIBLE : View.GONE);
        contentView = (EditText) findViewById(R.id.et_content);
        // A non-empty sub title replaces the default hint in every mode.
        contentView.setHint(TextUtils.isEmpty(subTitle) ? (reply ? "回复楼主" : "说说你的想法") : subTitle);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentView.getText().toString().trim();
                if (content.isEmpty()) {
                    showToast("请输入评论内容");
                    return;
                }
                submitButton.setEnabled(false);
                // The rating is sent even when the bar is hidden, in which case it is whatever the
                // hidden bar holds. It is rounded, so 3.5 stars becomes 4.
                presenter.submitComment(commentType, recordId, replyId, content, Math.round(ratingBar.getRating()));
            }
        });
    }

    @Override
    public void onSubmitSuccess(String message) {
        // Falls back to a fixed text when the server message is empty.
        showToast(TextUtils.isEmpty(message) ? "评论成功" : message);
        finish();
    }

    @Override
    public void onSubmitFailed(String message) {
        submitButton.setEnabled(true);
        showToast(message);
    }
}
