/*
 * Shows the market listing of items for sale and reports events to a parent HomeMarketFragment
 * when there is one. Becoming visible, finishing a load and receiving sort types are each
 * forwarded, but only while ActivityUtils.isAlive holds for this fragment. A click on an item with
 * both a goods id and an app id opens the goods detail and logs an event. The empty view's text
 * depends on the presenter's current sub type and mark type.
 */
package app.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.util.AdPolicy;
import app.stats.EventTracker;
import app.base.BaseListFragment;
import app.base.adapter.ItemAdapter;
import app.entity.MarketApp;
import app.model.PageResult;
import app.entity.SortTypeItem;
import app.navigation.AppNavigator;
import app.presenter.MarketListPresenter;
import lib.core.sdk.base.util.ActivityUtils;
import lib.game.sdk.common.util.ResourceIds;
import app.widget.StatusView;

import com.brivivia.android.ui.adapter.MarketListAdapter;
import com.brivivia.android.ui.fragment.HomeMarketFragment;

import java.util.List;

public class MarketListFragment2 extends BaseListFragment<MarketListPresenter, MarketApp>
        implements MarketListPresenter.MarketListView {

    public static MarketListFragment2 newInstance() {
        MarketListFragment2 fragment = new MarketListFragment2();
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (ActivityUtils.isAlive(this)) {
            if (getParentFragment() instanceof HomeMarketFragment) {
                ((HomeMarketFragment) getParentFragment()).onListVisible();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.MARKET_LIST;
    }

    @Override
    public MarketListPresenter createPresenter() {
        return new MarketListPresenter(this, "0", "0", 0, 1);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new MarketListAdapter();
    }

    @Override
    public View createEmptyView() {
        // Builds an empty view tied to the list, with a height from AdPolicy.dpToPx(400). It takes
        // its tip from getEmptyText, which reads the presenter, so the presenter must exist by
        // this point.
        StatusView.EmptyViewBuilder builder =
                StatusView.EmptyViewBuilder.create(1);
        builder.setTargetView(recyclerView);
        int height = AdPolicy.dpToPx(400.0F);
        builder.setHeight(height);
        builder.setTip(getEmptyText());
        return builder.build();
    }

    @Override
    public void onDataLoaded(PageResult<MarketApp> result, boolean hasMore) {
        super.onDataLoaded(result, hasMore);
        if (ActivityUtils.isAlive(this)) {
            if (getParentFragment() instanceof HomeMarketFragment) {
                ((HomeMarketFragment) getParentFragment()).onListLoaded();
            }
        }
    }

    @Override
    public void showSortTypes(List<SortTypeItem> sortTypeItems) {
        if (ActivityUtils.isAlive(this)) {
            if (getParentFragment() instanceof HomeMarketFragment) {
                ((HomeMarketFragment) getParentFragment()).updateSortTypes(sortTypeItems);
            }
        }
    }

    @Override
    public void onItemClick(int position, MarketApp item) {
        // An item missing either id is ignored, so nothing opens and nothing is logged.
        if (item != null && !TextUtils.isEmpty(item.getGoodsId()) && !TextUtils.isEmpty(item.getAppId())) {
            AppNavigator.openGoodsDetail(item.getGoodsId());
            EventTracker.trackEvent("ACTION_CLICK_MARKET_TRADE_ITEM", item.getAppName(), "" + item.getAppId());
        }
    }

    public RecyclerView getRecyclerView() {
        if (recyclerView != null) {
            return recyclerView;
        } else {
            return null;
        }
    }

    public MarketListPresenter getPresenter() {
        return presenter;
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public String getEmptyText() {
        String subType = presenter.getSubType();
        String markType = presenter.getMarkType();
        // && binds before ||, so a specific message is chosen when the sub type is set and is not
        // "0", or when any mark type is set. For example, sub type "12" with no mark type gives
        // the per-game message. Sub type "0" with mark type "3" gives the per-type message. Sub
        // type "0" with no mark type gives the general one.
        if (!TextUtils.isEmpty(subType) && !"0".equals(subType) || !TextUtils.isEmpty(markType)) {
            if (TextUtils.isEmpty(markType)) {
                return "该游戏暂无角色出售，请浏览其他游戏";
            } else {
                return "该类型游戏暂无角色出售，请选择其他类型";
            }
        } else {
            return "暂无角色出售";
        }
    }
}
