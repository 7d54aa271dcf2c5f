/*
 * Loads one comment and its replies one page at a time, and handles praising and deleting.
 * loadPage fetches each page with CommentListRequest; on page 1 it also posts the comment itself
 * to the view on the main thread. A receiver registered in the constructor and unregistered in
 * release listens for the comment-changed action. deleteComment sends that broadcast after a
 * successful delete, and each receiving presenter refreshes its list, first telling its view if
 * the deleted comment is the one it shows.
 */
package lib.shared.app.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.io.IOException;

import app.client.common.core.util.AsyncExecutor;
import app.core.framework.util.ToastUtil;
import app.entity.CommentInfo;
import app.model.PageResult;
import app.request.CommandRequest;
import app.request.CommentDeleteRequest;
import app.request.CommentListRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 评论详情：第一页同时取评论本身（CommentListRequest：命令 10907 与回复列表 10908），点赞（10909）；
 * 回复或删除评论后重新加载，删除的正是这条评论时告诉界面
 */
public class CommentPresenter extends ListPresenter<CommentPresenter.CommentView, CommentInfo> {

    public interface CommentView extends PageView<CommentInfo> {
        void onCommentLoaded(CommentInfo comment);

        void onCommentDeleted(CommentInfo comment);

        void onPraiseSuccess();
    }

    public static final int CMD_PRAISE = 10909;
    public static final int PAGE_SIZE = 20;

    /**
     * The comment being shown; it is used for loading and to recognise its own deletion in the
     * receiver.
     */
    public final String commentId;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommentInfo comment = intent.getParcelableExtra("commentInfo");
            // Only a deletion of this exact comment reaches onCommentDeleted; any other broadcast
            // on this action just refreshes the list.
            if (intent.getBooleanExtra("deleted", false) && comment != null
                    && TextUtils.equals(commentId, comment.getCommentId())) {
                view.onCommentDeleted(comment);
            }
            refresh();
        }
    };

    public CommentPresenter(CommentView view, String commentId) {
        super(view);
        this.commentId = commentId;
        // release is the only place the receiver is unregistered, so every presenter built here
        // must be released.
        BroadcastUtils.registerReceiver(receiver, new IntentFilter(ActionConstants.ACTION_COMMENT_CHANGED));
    }

    @Override
    protected PageResult<CommentInfo> loadPage(int page) throws Exception {
        final CommentListRequest request = new CommentListRequest().loadComments(commentId, page, "0", PAGE_SIZE);
        // A failed call or a missing result becomes an IOException carrying the request message,
        // which the list base receives as a failed page.
        if (!request.isSuccess() || request.getResult() == null) {
            throw new IOException(request.getMessage());
        }
        if (page == 1) {
            // The comment header is posted to the main thread, and only page 1 carries it.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.onCommentLoaded(request.getComment());
                }
            });
        }
        return request.getResult();
    }

    public void praiseComment(final String id) {
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() throws Exception {
                return new CommandRequest(CMD_PRAISE).call("commentid", id);
            }

            @Override
            public void onSuccess(CommandRequest result) {
                view.onPraiseSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                // A failed praise only shows a toast; the view gets no callback.
                ToastUtil.show(e.getMessage());
            }
        });
    }

    /**
     * 删除自己的评论（CommentDeleteRequest，命令 10905），成功后广播，列表和详情随之更新
     */
    public static void deleteComment(final CommentInfo comment) {
        // Static because it needs no presenter instance; open screens learn of the result only
        // through the broadcast.
        AsyncExecutor.execute(new AsyncExecutor.TaskCallable<CommentDeleteRequest>() {
            @Override
            public CommentDeleteRequest call() {
                return new CommentDeleteRequest().deleteComment(comment.getCommentId());
            }
        }).then(new AsyncExecutor.TaskCallback<CommentDeleteRequest>() {
            @Override
            public void onComplete(CommentDeleteRequest request) {
                if (!request.isSuccess()) {
                    // Falls back to a fixed failure text when the request gives no message.
                    ToastUtil.show(TextUtils.isEmpty(request.getMessage()) ? "删除失败" : request.getMessage());
                    return;
                }
                ToastUtil.show("删除成功");
                Intent intent = new Intent(ActionConstants.ACTION_COMMENT_CHANGED);
                // The receiver reads these two extras by the same keys, and the comment travels as
                // a Parcelable so getParcelableExtra can restore it.
                intent.putExtra("commentInfo", comment);
                intent.putExtra("deleted", true);
                BroadcastUtils.send(intent);
            }
        });
    }

    @Override
    public void release() {
        super.release();
        BroadcastUtils.unregisterReceiver(receiver);
    }
}
