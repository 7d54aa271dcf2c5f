/*
 * Loads one question's answers with command 10705 page by page. On page 1 it adds command 10702 to
 * the same batch, so the question itself comes back with the first page. That reply is caught by
 * an anonymous PagedRequest's onOtherResponse and handed to the view on the main thread. A
 * receiver registered in the constructor for the Q&A-changed action calls refresh; release must be
 * called to unregister it.
 */
package app.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.entity.CommentInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import core.common.app.support.entity.QuestionInfo;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 问答详情：第一页同时取问题（命令 10702）和它的回答（10705）；回答后重新加载
 */
public class QaDetailPresenter extends ListPresenter<QaDetailPresenter.QaDetailView, CommentInfo> {

    public interface QaDetailView extends PageView<CommentInfo> {
        void onQuestionLoaded(QuestionInfo question);
    }

    public static final int CMD_QUESTION = 10702;
    public static final int CMD_ANSWERS = 10705;
    public static final int PAGE_SIZE = 20;

    public final String questionId;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public QaDetailPresenter(QaDetailView view, String questionId) {
        super(view);
        this.questionId = questionId;
        BroadcastUtils.registerReceiver(receiver, new IntentFilter(ActionConstants.ACTION_QA_CHANGED));
    }

    @Override
    protected PageResult<CommentInfo> loadPage(int page) throws Exception {
        // A one-element array lets the anonymous request store the parsed question where loadPage
        // can read it after load returns. A plain local could not be assigned from inside the
        // inner class.
        final QuestionInfo[] question = new QuestionInfo[1];
        PagedRequest<CommentInfo> request = new PagedRequest<CommentInfo>() {
            @Override
            public void onOtherResponse(int cmd, String param, String error) {
                if (cmd == CMD_QUESTION && !TextUtils.isEmpty(param)) {
                    // Gson reads the whole reply data as one QuestionInfo; empty data is skipped
                    // above, so question[0] stays null.
                    question[0] = new Gson().fromJson(param, QuestionInfo.class);
                }
            }
        };
        if (page == 1) {
            // Only page 1 asks for the question, so later pages leave question[0] null and never
            // call onQuestionLoaded again.
            request.addParams(PagedRequest.command(CMD_QUESTION, "questionid", questionId));
        }
        // The answers command carries the same questionid key as the question command, so both
        // parts of the batch refer to one question.
        PageResult<CommentInfo> result = PagedRequest.load(request, CMD_ANSWERS, page, PAGE_SIZE, CommentInfo.class,
                "questionid", questionId);
        // Also null when the 10702 reply had empty data; in that case the view is not told and
        // keeps whatever question it showed before.
        if (question[0] != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.onQuestionLoaded(question[0]);
                }
            });
        }
        return result;
    }

    @Override
    public void release() {
        super.release();
        BroadcastUtils.unregisterReceiver(receiver);
    }
}
