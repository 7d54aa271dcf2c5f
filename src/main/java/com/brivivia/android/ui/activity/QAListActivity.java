/*
 * Lists the questions asked about one game and routes each tap. The game id is read from the
 * intent and handed to QaListPresenter, which fills the list through GameDetailQuestionAdapter.
 * The title-bar action opens the question form for the same game, but only for a logged-in user;
 * anyone else gets a toast and the login page. readIntent must run before createPresenter, because
 * the presenter is built with appId.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.GameDetailQuestionAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.navigation.AppNavigator;
import app.presenter.QaListPresenter;
import core.common.app.support.entity.QuestionInfo;

/**
 * 游戏问答：一个游戏的所有提问（extra INTENT_KEY_APP_ID）；有回答的打开详情，没有的去回答；标题栏“提问”
 */
public class QAListActivity extends BaseListActivity<QaListPresenter, QuestionInfo>
        implements QaListPresenter.QaListView {

    public static final String INTENT_KEY_APP_ID = "INTENT_KEY_APP_ID";

    public String appId;

    @Override
    public void readIntent() {
        // appId stays null when the extra is absent, and that null is passed unchanged to the
        // presenter and to every navigation call.
        appId = getIntent().getStringExtra(INTENT_KEY_APP_ID);
    }

    @Override
    public QaListPresenter createPresenter() {
        return new QaListPresenter(this, appId);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new GameDetailQuestionAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("游戏问答");
        ((TextView) findViewById(R.id.title_action)).setText("提问");
        setOnViewClickListener(R.id.title_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.isLogin()) {
                    ToastUtil.show("请先登录");
                    AppNavigator.openLoginPage();
                    return;
                }
                // The null second argument opens the form for a new question rather than an
                // answer.
                AppNavigator.openSubmitQA(appId, null);
            }
        });
    }

    @Override
    public String getEmptyText() {
        return "还没有人提问，快来提第一个问题吧";
    }

    @Override
    public void onItemClick(int position, QuestionInfo item) {
        if (item == null) {
            return;
        }
        // A question with at least one answer opens its detail page; with zero answers the user
        // goes straight to the answer form. The two calls take the ids in opposite order, so check
        // the argument order before changing them.
        if (item.getAnswerCount() > 0) {
            AppNavigator.openQaDetail(item.getId(), appId);
        } else {
            AppNavigator.openAnswerQA(appId, item.getId());
        }
    }
}
