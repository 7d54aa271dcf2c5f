/*
 * Loads one user's comments page by page for a list screen, sending each page request to the
 * server and handing the result or an error back to the list presenter it extends.
 */
package core.lib.app.presenter;

import android.text.TextUtils;

import java.io.IOException;

import app.core.sdk.common.account.AccountManager;
import app.entity.CommentInfo;
import app.model.PageResult;
import app.request.UserRecordRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 一个用户的点评（UserRecordRequest，命令 13105）；userId 为空时是自己的
 */
public class MyCommentsPresenter extends ListPresenter<MyCommentsPresenter.IView, CommentInfo> {

    public interface IView extends PageView<CommentInfo> {
    }

    /**
     * Number of comments asked for in each page request.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * The user whose comments are shown; null or empty means the logged-in user.
     */
    public final String userId;

    public MyCommentsPresenter(IView view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected PageResult<CommentInfo> loadPage(int page) throws Exception {
        // The owner is resolved on each load, so an empty userId follows whoever is logged in at
        // that time.
        String owner = TextUtils.isEmpty(userId) ? AccountManager.getUserId() : userId;
        UserRecordRequest request = new UserRecordRequest().loadUserRecords(page, "0", PAGE_SIZE, owner);
        // A reply without a result is treated like a failure, and the server's message becomes the
        // exception text.
        if (!request.isSuccess() || request.getResult() == null) {
            throw new IOException(request.getMessage());
        }
        return request.getResult();
    }
}
