/*
 * Pages through Q&A items with command 10704, twenty a page, sending the mode and the user id
 * fixed at construction as "mode" and "ouserid".
 */
package app.presenter;

import app.model.MyQaItem;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 我的问答：mode 1 提过的问题，2 回答过的问题；userId 为空时是自己的（命令 10704）
 */
public class MyQaPresenter extends ListPresenter<MyQaPresenter.MyQaView, MyQaItem> {

    public interface MyQaView extends PageView<MyQaItem> {
    }

    public static final int PAGE_SIZE = 20;

    public final int mode;

    public final String userId;

    public MyQaPresenter(MyQaView view, int mode, String userId) {
        super(view);
        this.mode = mode;
        this.userId = userId;
    }

    @Override
    protected PageResult<MyQaItem> loadPage(int page) throws Exception {
        // Both values are final fields, so a different mode or user needs a new presenter.
        return PagedRequest.load(10704, page, PAGE_SIZE, MyQaItem.class, "mode", mode, "ouserid", userId);
    }
}
