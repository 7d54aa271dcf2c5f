/*
 * Loads market listings with command 12103 a page at a time, building a new GoodsRequest for each
 * page from the current filter fields. The constructor picks the mode: the game-detail one sets
 * only subType and leaves withSortTypes false. The home-tab one sets every filter and turns
 * withSortTypes on, which adds command 10222 to the first page's batch. Each page saves the
 * server's lastId, and the next page sends it as its cursor. After page 1 the view gets either the
 * total count or the sort types, chosen by the interface it implements.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import app.entity.MarketApp;
import app.entity.SortTypeItem;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 交易市场上出售中的角色（命令 12103，分页）。
 * <ul>
 * <li>游戏详情的“交易”页签：只列这个游戏的，第一页后把总数交给 {@link View#showTotalCount(int)}；</li>
 * <li>首页交易页签：按游戏（subType）、游戏类型（markType）筛选，"0" 表示不限，按 sortType 排序（0 最新，
 * 1 价格最高），只列支持 platform 平台（1 安卓，3 iOS）的；第一页同时取游戏类型（命令 10222），
 * 交给 {@link MarketListView#showSortTypes(List)}。</li>
 * </ul>
 */
public class MarketListPresenter extends ListPresenter<PageView<MarketApp>, MarketApp> {

    public static final int CMD_GOODS = 12103;
    public static final int CMD_SORT_TYPES = 10222;
    public static final int PAGE_SIZE = 10;

    /**
     * 游戏详情的“交易”页签
     */
    public interface View extends PageView<MarketApp> {
        /**
         * 这个游戏出售中的角色总数
         */
        void showTotalCount(int count);
    }

    /**
     * 首页交易页签
     */
    public interface MarketListView extends PageView<MarketApp> {
        /**
         * 可筛选的游戏类型
         */
        void showSortTypes(List<SortTypeItem> sortTypeItems);

        String getEmptyText();
    }

    public String subType;
    public String markType;
    public int sortType;
    public int platform;
    /** 首页交易页签：第一页时同时取游戏类型 */
    public final boolean withSortTypes;
    /**
     * Cursor for the next page; it starts at "0" and goes back to "0" whenever a page returns no
     * lastId.
     */
    public String lastId = "0";

    /**
     * 游戏详情里的一个游戏
     */
    public MarketListPresenter(View view, String appId) {
        super(view);
        this.subType = appId;
        this.withSortTypes = false;
    }

    /**
     * 首页交易页签
     *
     * @param subType  游戏 id，"0" 不限
     * @param markType 游戏类型 id，"0" 不限
     * @param sortType 0 最新上架，1 价格最高
     * @param platform 1 安卓，3 iOS，0 不限
     */
    public MarketListPresenter(MarketListView view, String subType, String markType, int sortType, int platform) {
        super(view);
        this.subType = subType;
        this.markType = markType;
        this.sortType = sortType;
        this.platform = platform;
        this.withSortTypes = true;
    }

    public String getSubType() {
        return subType;
    }

    public String getMarkType() {
        return markType;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * 换游戏筛选（"0" 或空为不限）并重新加载
     */
    public void setSubType(String subType) {
        // Each setter changes one filter and then calls loadData; assigning the public field
        // directly only takes effect at the next loadPage.
        this.subType = subType;
        loadData();
    }

    /**
     * 换游戏类型筛选（"0" 或空为不限）并重新加载
     */
    public void setMarkType(String markType) {
        this.markType = markType;
        loadData();
    }

    /**
     * 换排序并重新加载
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        loadData();
    }

    @Override
    protected PageResult<MarketApp> loadPage(int page) throws Exception {
        GoodsRequest request = new GoodsRequest();
        // Null or empty filters go out as "0", the no-limit value, so setSubType(null) and
        // setSubType("0") send the same request.
        request.putParam("appid", TextUtils.isEmpty(subType) ? "0" : subType);
        request.putParam("classid", TextUtils.isEmpty(markType) ? "0" : markType);
        request.putParam("sorttype", sortType);
        request.putParam("platform", platform);
        // Only the home-tab mode asks for sort types, and only on page 1; the extra command rides
        // in the same batch, and GoodsRequest.onOtherResponse catches its reply.
        if (withSortTypes && page == 1) {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", CMD_SORT_TYPES);
            request.addParams(params);
        }
        // Page 1 always sends cursor "0", whatever a stale lastId holds, so a reload starts from
        // the top; later pages send the lastId saved by the page before.
        request.sendRequest(CMD_GOODS, page, page == 1 ? "0" : lastId, PAGE_SIZE, MarketApp.class);
        if (!request.isSuccess() || request.getResult() == null) {
            throw new IOException(request.getMessage());
        }
        final PageResult<MarketApp> result = request.getResult();
        lastId = result.getLastId() == null ? "0" : result.getLastId();
        if (page == 1) {
            final List<SortTypeItem> sortTypes = request.sortTypes;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // A View gets the total count. A MarketListView gets sort types only when a
                    // 10222 reply was parsed; otherwise showSortTypes is not called.
                    if (view instanceof View) {
                        ((View) view).showTotalCount(result.getTotalCount());
                    } else if (view instanceof MarketListView && sortTypes != null) {
                        ((MarketListView) view).showSortTypes(sortTypes);
                    }
                }
            });
        }
        return result;
    }

    /**
     * 商品列表的请求；同一批里带上游戏类型命令时，收下它的 classlist
     */
    public static class GoodsRequest extends PagedRequest<MarketApp> {
        /**
         * Stays null unless this request received a 10222 reply with non-empty data.
         */
        public List<SortTypeItem> sortTypes;

        @Override
        public void onOtherResponse(int cmd, String param, String error) {
            if (cmd == CMD_SORT_TYPES && !TextUtils.isEmpty(param)) {
                // The classlist member is turned back into JSON text with String.valueOf before
                // SortTypeItem.parseList reads it; a missing member becomes the text "null".
                sortTypes = SortTypeItem.parseList(
                        String.valueOf(JsonParser.parseString(param).getAsJsonObject().get("classlist")));
            }
        }
    }
}
