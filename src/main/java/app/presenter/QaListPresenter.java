/*
 * Loads one game's questions with command 10701, twenty a page, keyed by the app id given at
 * construction. A receiver registered in the constructor for the Q&A-changed action refreshes the
 * list. That is the action SubmitPresenter.submitQa broadcasts on success. release unregisters it,
 * so it must be called when the screen closes.
 */
package app.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.model.PageResult;
import app.request.PagedRequest;
import core.common.app.support.entity.QuestionInfo;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 一个游戏的问答列表，新的在前（命令 10701）；提问或回答后重新加载
 */
public class QaListPresenter extends ListPresenter<QaListPresenter.QaListView, QuestionInfo> {

    public interface QaListView extends PageView<QuestionInfo> {
    }

    public static final int PAGE_SIZE = 20;

    public final String appId;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public QaListPresenter(QaListView view, String appId) {
        super(view);
        this.appId = appId;
        BroadcastUtils.registerReceiver(receiver, new IntentFilter(ActionConstants.ACTION_QA_CHANGED));
    }

    @Override
    protected PageResult<QuestionInfo> loadPage(int page) throws Exception {
        // appId is final, so another game's questions need a new presenter.
        return PagedRequest.load(10701, page, PAGE_SIZE, QuestionInfo.class, "appid", appId);
    }

    @Override
    public void release() {
        super.release();
        // super.release runs first; the receiver is unregistered afterwards.
        BroadcastUtils.unregisterReceiver(receiver);
    }
}
