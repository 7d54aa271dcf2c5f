/*
 * Sends a comment with command 10906, or a question or answer with command 10703, as a Task; every
 * public call goes through submit. On success submit broadcasts the given action, so listeners
 * such as QaListPresenter and QaDetailPresenter refresh, then passes the server message to the
 * view. Any failure, including a refusal thrown by CommandRequest.call, goes to onSubmitFailed
 * with the exception's message.
 */
package app.presenter;

import android.content.Intent;

import app.entity.CommentInfo;
import app.request.CommandRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;

/**
 * 发表评论（命令 10906）和提交问答（10703），需登录；成功后广播，列表随之刷新
 */
public class SubmitPresenter extends Presenter<SubmitPresenter.SubmitView> {

    public interface SubmitView {
        void onSubmitSuccess(String message);

        void onSubmitFailed(String message);
    }

    public static final int CMD_COMMENT = 10906;
    public static final int CMD_QA = 10703;
    /** 评论类型：游戏评论或回复 */
    public static final int TYPE_GAME = 1;
    /** 评论类型：攻略评论 */
    public static final int TYPE_STRATEGY = 2;

    public SubmitPresenter(SubmitView view) {
        super(view);
    }

    /**
     * type 1 评论游戏 recordId（replyId 不为空时是回复那条评论，star 1-5 为评分），type 2 评论攻略 recordId
     */
    public void submitComment(int type, String recordId, String replyId, String content, int star) {
        // The branches choose the key set. Type 2 sends strategyid. Otherwise a non-empty replyId
        // sends commentid without a star, and anything else sends appid plus star. For example,
        // type 1 with replyId "" rates the game, and type 3 is handled exactly like type 1.
        if (type == TYPE_STRATEGY) {
            submit(CMD_COMMENT, ActionConstants.ACTION_COMMENT_CHANGED, "strategyid", recordId, "content", content);
        } else if (replyId != null && !replyId.isEmpty()) {
            submit(CMD_COMMENT, ActionConstants.ACTION_COMMENT_CHANGED, "commentid", replyId, "content", content);
        } else {
            submit(CMD_COMMENT, ActionConstants.ACTION_COMMENT_CHANGED, "appid", recordId, "content", content, "star", star);
        }
    }

    /**
     * questionId 不为空时回答这个问题，否则向游戏 appId 提问
     */
    public void submitQa(String appId, String questionId, String content) {
        // CommandRequest.send drops null values, so a null questionId leaves the key out and the
        // content goes as a new question about appId.
        submit(CMD_QA, ActionConstants.ACTION_QA_CHANGED, "appid", appId, "questionid", questionId, "content", content);
    }

    /**
     * 发送 cmd，成功后广播 action（评论带上发表的评论）
     */
    public final void submit(final int cmd, final String action, final Object... keyValues) {
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() throws Exception {
                return new CommandRequest(cmd).call(keyValues);
            }

            @Override
            public void onSuccess(CommandRequest result) {
                Intent intent = new Intent(action);
                if (cmd == CMD_COMMENT) {
                    // Only comments are parsed as CommentInfo and attached as the commentInfo
                    // extra; Q&A broadcasts carry no extra.
                    intent.putExtra("commentInfo", result.parse(CommentInfo.class));
                }
                // The broadcast goes out before the view is told, both from onSuccess.
                BroadcastUtils.send(intent);
                view.onSubmitSuccess(result.getMessage());
            }

            @Override
            public void onFailure(Exception e) {
                view.onSubmitFailed(e.getMessage());
            }
        });
    }
}
