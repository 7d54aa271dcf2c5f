/*
 * Supplies pages of strategy entries to a list screen. Each page is delegated to PagedRequest.load
 * with command 10401 and 20 items, and no cursor or extra parameter is kept between pages.
 */
package core.platform.app.presenter;

import app.model.PageResult;
import app.request.PagedRequest;
import core.app.client.common.entity.StrategyDetail;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 游戏攻略列表：所有游戏的攻略，新的在前（命令 10401）
 */
public class StrategyListPresenter extends ListPresenter<StrategyListPresenter.StrategyView, StrategyDetail> {

    public interface StrategyView extends PageView<StrategyDetail> {
    }

    public static final int PAGE_SIZE = 20;

    public StrategyListPresenter(StrategyView view) {
        super(view);
    }

    @Override
    protected PageResult<StrategyDetail> loadPage(int page) throws Exception {
        return PagedRequest.load(10401, page, PAGE_SIZE, StrategyDetail.class);
    }
}
