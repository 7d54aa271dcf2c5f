/*
 * Shows one question and its answers. QaDetailPresenter, built from the question id in the intent,
 * reports the question through onQuestionLoaded and the pages of answers through onDataLoaded and
 * onRefreshed. A header view above the list holds the question title and the answer count. The
 * count comes from the total in each page result, not from the number of rows shown. appId is not
 * used for loading; it is only passed on to the answer form.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.TextListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.entity.CommentInfo;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.presenter.QaDetailPresenter;
import core.common.app.support.entity.QuestionInfo;

/**
 * 问答详情：问题和它的回答（extra INTENT_KEY_QA_ID，INTENT_KEY_APP_ID），标题栏“回答”
 */
public class QaDetailActivity extends BaseListActivity<QaDetailPresenter, CommentInfo>
        implements QaDetailPresenter.QaDetailView {

    public static final String INTENT_KEY_QA_ID = "INTENT_KEY_QA_ID";
    public static final String INTENT_KEY_APP_ID = "INTENT_KEY_APP_ID";

    public String qaId;
    public String appId;
    public TextView questionView;
    public TextView countView;

    @Override
    public void readIntent() {
        // Both ids must be read here, before createPresenter, which needs qaId.
        qaId = getIntent().getStringExtra(INTENT_KEY_QA_ID);
        appId = getIntent().getStringExtra(INTENT_KEY_APP_ID);
    }

    @Override
    public QaDetailPresenter createPresenter() {
        return new QaDetailPresenter(this, qaId);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new TextListAdapter<CommentInfo>() {
            @Override
            public void bindText(ViewHolder holder, CommentInfo item) {
                // Each row shows nickname, answer text and formatted time. A missing user info
                // gives an empty name instead of a null dereference.
                holder.setTexts(item.getUserInfo() == null ? "" : item.getUserInfo().getNickname(), item.getContent(),
                        formatTime(item.getTime()));
            }
        };
    }

    @Override
    public View createHeaderView() {
        // The list is passed as parent with attachToRoot false, so the header gets the list's
        // layout params but is not attached here.
        View header = LayoutInflater.from(this).inflate(R.layout.app_item_text, listView, false);
        questionView = (TextView) header.findViewById(R.id.tv_title);
        countView = (TextView) header.findViewById(R.id.tv_extra);
        // The shared item layout has three text views; hiding the middle one leaves only the
        // question and the count.
        header.findViewById(R.id.tv_content).setVisibility(View.GONE);
        return header;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("问答详情");
        ((TextView) findViewById(R.id.title_action)).setText("回答");
        setOnViewClickListener(R.id.title_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.isLogin()) {
                    ToastUtil.show("请先登录");
                    AppNavigator.openLoginPage();
                    return;
                }
                AppNavigator.openAnswerQA(appId, qaId);
            }
        });
    }

    @Override
    public String getEmptyText() {
        return "还没有回答";
    }

    @Override
    public void onQuestionLoaded(QuestionInfo question) {
        // questionView exists only after createHeaderView has run. This method expects a non-null
        // question.
        questionView.setText("问：" + question.getTitle());
    }

    @Override
    public void onDataLoaded(PageResult<CommentInfo> result, boolean hasMore) {
        super.onDataLoaded(result, hasMore);
        // Both the next-page path and the refresh path update the count, so either kind of load
        // shows the latest total.
        showCount(result);
    }

    @Override
    public void onRefreshed(PageResult<CommentInfo> result, boolean hasMore) {
        super.onRefreshed(result, hasMore);
        showCount(result);
    }

    /**
     * Uses the server total: getTotalCount() 23 shows "23个回答" even when only 10 rows are loaded. A
     * null result leaves the previous text.
     */
    public final void showCount(PageResult<CommentInfo> result) {
        if (result != null) {
            countView.setText(result.getTotalCount() + "个回答");
        }
    }
}
