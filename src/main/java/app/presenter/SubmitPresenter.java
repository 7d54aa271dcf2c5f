package app.presenter;

import android.content.Intent;

import app.entity.CommentInfo;
import app.request.BatchRequest;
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
        BatchRequest request = new BatchRequest();
        if (type == TYPE_STRATEGY) {
            request.add(CMD_COMMENT, "strategyid", recordId, "content", content);
        } else if (replyId != null && !replyId.isEmpty()) {
            request.add(CMD_COMMENT, "commentid", replyId, "content", content);
        } else {
            request.add(CMD_COMMENT, "appid", recordId, "content", content, "star", star);
        }
        submit(request, CMD_COMMENT, ActionConstants.ACTION_COMMENT_CHANGED);
    }

    /**
     * questionId 不为空时回答这个问题，否则向游戏 appId 提问
     */
    public void submitQa(String appId, String questionId, String content) {
        submit(new BatchRequest().add(CMD_QA, "appid", appId, "questionid", questionId, "content", content),
                CMD_QA, ActionConstants.ACTION_QA_CHANGED);
    }

    public final void submit(final BatchRequest request, final int cmd, final String action) {
        execute(new Task<BatchRequest>() {
            @Override
            public BatchRequest doInBackground() throws Exception {
                return request.sendOrThrow();
            }

            @Override
            public void onSuccess(BatchRequest result) {
                Intent intent = new Intent(action);
                if (cmd == CMD_COMMENT) {
                    intent.putExtra("commentInfo", result.<CommentInfo>get(cmd, CommentInfo.class));
                }
                BroadcastUtils.send(intent);
                view.onSubmitSuccess(result.getReplyMessage(cmd));
            }

            @Override
            public void onFailure(Exception e) {
                view.onSubmitFailed(e.getMessage());
            }
        });
    }
}
