/*
 * Reuses the comment form layout for questions and answers. A non-empty question id from the
 * intent means answering that question; otherwise the user is asking about the game. The click
 * handler checks for text, disables the button and calls SubmitPresenter.submitQa with appId,
 * questionId and the content. Success shows the presenter's message and closes the page; failure
 * re-enables the button.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import app.presenter.SubmitPresenter;

/**
 * 提交问答：带 INTENT_KEY_QUESTION_ID 时回答这个问题，否则向游戏（INTENT_KEY_APP_ID，名称 INTENT_KEY_APP_NAME）提问
 */
public class SubmitQAActivity extends BaseTitleActivity<SubmitPresenter> implements SubmitPresenter.SubmitView {

    public static final String INTENT_KEY_APP_ID = "INTENT_KEY_APP_ID";
    public static final String INTENT_KEY_APP_NAME = "INTENT_KEY_APP_NAME";
    public static final String INTENT_KEY_QUESTION_ID = "INTENT_KEY_QUESTION_ID";

    public String appId;
    public String appName;
    public String questionId;
    public EditText contentView;
    public TextView submitButton;

    @Override
    public void readIntent() {
        appId = getIntent().getStringExtra(INTENT_KEY_APP_ID);
        appName = getIntent().getStringExtra(INTENT_KEY_APP_NAME);
        questionId = getIntent().getStringExtra(INTENT_KEY_QUESTION_ID);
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
        // Final so the click listener can pick the right empty-input toast. It is computed once,
        // so the mode never changes while the page is open.
        final boolean answer = !TextUtils.isEmpty(questionId);
        setPageTitle(answer ? "回答问题" : "提问");
        // The shared layout contains a rating bar that questions and answers do not use.
        findViewById(R.id.rating_bar).setVisibility(View.GONE);
        contentView = (EditText) findViewById(R.id.et_content);
        // For example, appName "X" gives "向玩过《X》的玩家提问"; without a name, "这款游戏" is used instead.
        contentView.setHint(answer ? "写下你的回答" : "向玩过" + (TextUtils.isEmpty(appName) ? "这款游戏" : "《" + appName + "》") + "的玩家提问");
        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentView.getText().toString().trim();
                if (content.isEmpty()) {
                    showToast(answer ? "请输入回答内容" : "请输入问题");
                    return;
                }
                submitButton.setEnabled(false);
                // questionId is passed unchanged and is null or empty when asking.
                presenter.submitQa(appId, questionId, content);
            }
        });
    }

    @Override
    public void onSubmitSuccess(String message) {
        // Unlike the comment form, there is no fallback text; the message is shown exactly as
        // received.
        showToast(message);
        finish();
    }

    @Override
    public void onSubmitFailed(String message) {
        submitButton.setEnabled(true);
        showToast(message);
    }
}
