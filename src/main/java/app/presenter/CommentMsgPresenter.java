/*
 * Pages through the replies others made to the current user's comments with command 10805, 20 per
 * page; its view interface adds nothing to PageView.
 */
package app.presenter;

import app.entity.CommentMsgInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 评论消息：别人对我的评论的回复，新的在前（命令 10805，分页，需要登录）
 */
public class CommentMsgPresenter extends ListPresenter<CommentMsgPresenter.View, CommentMsgInfo> {

    public static final int CMD_COMMENT_MESSAGES = 10805;
    public static final int PAGE_SIZE = 20;

    public interface View extends PageView<CommentMsgInfo> {
    }

    public CommentMsgPresenter(View view) {
        super(view);
    }

    @Override
    protected PageResult<CommentMsgInfo> loadPage(int page) throws Exception {
        // Sends only command, page and size, with no extra parameters.
        return PagedRequest.load(CMD_COMMENT_MESSAGES, page, PAGE_SIZE, CommentMsgInfo.class);
    }
}
