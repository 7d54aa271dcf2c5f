/*
 * Loads activity banners with command 10106 through PagedRequest.load, twenty per page. No filter
 * keys are sent, so the list is the same for every instance.
 */
package app.presenter;

import app.entity.BannerItem;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 优惠活动：所有游戏的活动（命令 10106）
 */
public class PreferentialActivitiesPresenter extends ListPresenter<PreferentialActivitiesPresenter.View, BannerItem> {

    public interface View extends PageView<BannerItem> {
    }

    public static final int PAGE_SIZE = 20;

    public PreferentialActivitiesPresenter(View view) {
        super(view);
    }

    @Override
    protected PageResult<BannerItem> loadPage(int page) throws Exception {
        // The page number passes straight through to the helper.
        return PagedRequest.load(10106, page, PAGE_SIZE, BannerItem.class);
    }
}
