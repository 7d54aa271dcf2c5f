/*
 * Loads a strategy article and its comments page by page. loadPage sends the comment list command
 * 10908 with the current sortType. On page 1 it also adds command 10402 to the same request and
 * catches that response in onOtherResponse; after loading it hands the parsed detail to the view
 * through runOnMainThread. favor and praise send commands 10403 and 10405 and either report
 * success to the view or show a toast. The constructor registers a receiver for the
 * comment-changed broadcast that calls refresh(), and release unregisters it.
 */
package core.app.client.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.core.framework.util.ToastUtil;
import app.entity.CommentInfo;
import app.model.PageResult;
import app.request.CommandRequest;
import app.request.PagedRequest;
import app.request.SortType;
import core.app.client.common.entity.StrategyDetail;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 攻略详情：第一页同时取攻略（命令 10402）和它的评论（10908，按最新或最热），收藏（10403）、点赞（10405）；
 * 发表评论后重新加载
 */
public class StrategyDetailPresenter extends ListPresenter<StrategyDetailPresenter.StrategyDetailView, CommentInfo> {

    public interface StrategyDetailView extends PageView<CommentInfo> {
        void onStrategyDetailLoaded(StrategyDetail detail);

        void onFavorResult(boolean isFavored);

        void onPraiseSucceeded();
    }

    public static final int CMD_DETAIL = 10402;
    public static final int CMD_FAVOR = 10403;
    public static final int CMD_PRAISE = 10405;
    public static final int CMD_COMMENTS = 10908;
    /**
     * Number of comments requested per page.
     */
    public static final int PAGE_SIZE = 20;

    public final String strategyId;
    /**
     * Sent as sorttype with every comments request; it starts as SortType.NEW.
     */
    public int sortType = SortType.NEW;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public StrategyDetailPresenter(StrategyDetailView view, String strategyId) {
        super(view);
        this.strategyId = strategyId;
        // The receiver is registered here and unregistered only in release(), so it stays active
        // until the presenter is released.
        BroadcastUtils.registerReceiver(receiver, new IntentFilter(ActionConstants.ACTION_COMMENT_CHANGED));
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * 换排序后重新加载评论
     */
    public void changeSortType(int sortType) {
        // loadPage reads this field, so it is set before refresh() triggers the reload.
        this.sortType = sortType;
        refresh();
    }

    @Override
    protected PageResult<CommentInfo> loadPage(int page) throws Exception {
        // A one-element array lets the anonymous request store the parsed detail in a local
        // variable that loadPage reads afterwards.
        final StrategyDetail[] detail = new StrategyDetail[1];
        PagedRequest<CommentInfo> request = new PagedRequest<CommentInfo>() {
            @Override
            public void onOtherResponse(int cmd, String param, String error) {
                // Responses to commands other than the list arrive here. Only a non-empty 10402
                // body is parsed, so an empty body leaves detail[0] null and the view is not told.
                if (cmd == CMD_DETAIL && !TextUtils.isEmpty(param)) {
                    detail[0] = new Gson().fromJson(param, StrategyDetail.class);
                }
            }
        };
        // The detail is requested only with the first page; later pages carry comments alone.
        if (page == 1) {
            request.addParams(PagedRequest.command(CMD_DETAIL, "strategyid", strategyId));
        }
        PageResult<CommentInfo> result = PagedRequest.load(request, CMD_COMMENTS, page, PAGE_SIZE, CommentInfo.class,
                "strategyid", strategyId, "sorttype", sortType);
        // Skipped when the page is not 1 or the detail body was empty; otherwise the view call
        // goes through runOnMainThread instead of being made directly from loadPage.
        if (detail[0] != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.onStrategyDetailLoaded(detail[0]);
                }
            });
        }
        return result;
    }

    public void favor(final String id, final boolean favor) {
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() throws Exception {
                // state is 1 to add a favorite and 0 to remove one.
                return new CommandRequest(CMD_FAVOR).call("strategyid", id, "state", favor ? 1 : 0);
            }

            @Override
            public void onSuccess(CommandRequest result) {
                // Reports back the state that was requested, not a value read from the response.
                view.onFavorResult(favor);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    public void praise(final String id) {
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() throws Exception {
                return new CommandRequest(CMD_PRAISE).call("strategyid", id);
            }

            @Override
            public void onSuccess(CommandRequest result) {
                view.onPraiseSucceeded();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    public void release() {
        super.release();
        // Without this, the receiver registered in the constructor would stay registered and keep
        // calling refresh().
        BroadcastUtils.unregisterReceiver(receiver);
    }
}
