/*
 * Collects feedback text and contact details and submits both strings through FeedbackPresenter
 * when the submit button is pressed. The presenter reports back through showLoading,
 * onFeedbackSuccess and onFeedbackError, which switch a StatusView wrapped around the scroll view
 * between loading and content. A separate service button opens the service center.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import lib.game.sdk.common.helper.ActionHandler;
import app.widget.StatusView;
import lib.game.sdk.common.util.ResourceIds;
import lib.app.sdk.presenter.FeedbackPresenter;

import com.brivivia.sdk.common.base.BaseTitleActivity;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseTitleActivity<FeedbackPresenter>
        implements FeedbackPresenter.Callback, View.OnClickListener {

    public ScrollView scrollView;
    public EditText contentEdit;
    public EditText contactEdit;
    public Button submitButton;
    public StatusView scrollHelper;

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.FEEDBACK;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle(getString(ResourceIds.StringIds.FEEDBACK_TITLE));
        setOnViewClickListener(ResourceIds.ViewIds.SERVICE_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openServiceCenter();
            }
        });
        initViews();
    }

    /**
     * 初始化Views
     */
    public final void initViews() {
        scrollView = (ScrollView) findViewById(ResourceIds.ViewIds.SCROLL_VIEW);
        contactEdit = (EditText) findViewById(ResourceIds.ViewIds.CONTACT_EDIT);
        contentEdit = (EditText) findViewById(ResourceIds.ViewIds.CONTENT_EDIT);
        submitButton = (Button) findViewById(ResourceIds.ViewIds.SUBMIT_BUTTON);
        submitButton.setOnClickListener(this);
        // Wraps the scroll view so presenter callbacks can swap its content for a loading state.
        scrollHelper = new StatusView(scrollView);
    }

    @Override
    public void onClick(View view) {
        if (view == submitButton) {
            // Raw field text is passed with no trimming or empty check here.
            presenter.submit(contentEdit.getText().toString(), contactEdit.getText().toString());
        }
    }

    @Override
    public void onFeedbackSuccess() {
        // The loading state is cleared before the toast, then the screen closes.
        scrollHelper.showContent();
        showToast("提交成功");
        finish();
    }

    @Override
    public void showLoading() {
        scrollHelper.showLoading();
    }

    @Override
    public void onFeedbackError() {
        // Only the content is restored, with the typed text kept, so the user can retry; no
        // message is shown here.
        scrollHelper.showContent();
    }
}
