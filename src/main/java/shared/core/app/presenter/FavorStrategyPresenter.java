/*
 * Pages through favourited strategy entries with command 10404, twenty per page, passing userId as
 * the "ouserid" parameter. loadPage is the ListPresenter override that fetches a single page
 * number.
 */
package shared.core.app.presenter;

import app.model.PageResult;
import app.request.PagedRequest;
import core.app.client.common.entity.StrategyDetail;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 收藏的攻略（命令 10404，需登录；userId 为空时是自己的）
 */
public class FavorStrategyPresenter extends ListPresenter<FavorStrategyPresenter.FavorView, StrategyDetail> {

    public interface FavorView extends PageView<StrategyDetail> {
    }

    public static final int PAGE_SIZE = 20;

    public final String userId;

    public FavorStrategyPresenter(FavorView view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected PageResult<StrategyDetail> loadPage(int page) throws Exception {
        return PagedRequest.load(10404, page, PAGE_SIZE, StrategyDetail.class, "ouserid", userId);
    }
}
