/*
 * Lists a game's comments page by page with command 10908 and reloads them when an
 * ACTION_COMMENT_CHANGED broadcast arrives. The receiver is registered in the constructor and
 * unregistered in release. Until release is called, the presenter stays registered and keeps
 * refreshing.
 */
package app.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.entity.CommentInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 游戏详情的评论：一个游戏的评论，新的在前（命令 10908），总数交给界面；发表或删除评论后重新加载
 */
public class CommentListPresenter extends ListPresenter<CommentListPresenter.View, CommentInfo> {

    public interface View extends PageView<CommentInfo> {
        /**
         * 评论总数
         */
        void showTotalCount(int count);
    }

    public static final int CMD_COMMENTS = 10908;
    public static final int PAGE_SIZE = 20;

    public final String appId;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast triggers refresh; the intent is not checked for which game
            // changed.
            refresh();
        }
    };

    public CommentListPresenter(View view, String appId) {
        super(view);
        this.appId = appId;
        BroadcastUtils.registerReceiver(receiver, new IntentFilter(ActionConstants.ACTION_COMMENT_CHANGED));
    }

    @Override
    protected PageResult<CommentInfo> loadPage(int page) throws Exception {
        final PageResult<CommentInfo> result = PagedRequest.load(CMD_COMMENTS, page, PAGE_SIZE, CommentInfo.class,
                "appid", appId);
        // The total goes to the view through runOnMainThread, apart from the returned page; the
        // view gets the count again with every loaded page, not only the first.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                view.showTotalCount(result.getTotalCount());
            }
        });
        return result;
    }

    @Override
    public void release() {
        super.release();
        // Unregisters after the base release so no later broadcast calls refresh on this
        // presenter.
        BroadcastUtils.unregisterReceiver(receiver);
    }
}
