/*
 * Loads one game ranking page by page for a list view. Each loadPage call builds a RankRequest
 * with the ranking type and, unless the category is 0 for all, the category id; first pages also
 * ask for the category list until it has been shown. On the first page the top three entries move
 * out of the result into the header, header and categories reach the view on the main thread, and
 * the rest of the page is returned to ListPresenter.
 */
package app.core.main.presenter;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.entity.SortTypeItem;
import app.model.AppInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 游戏中心的一个榜单（1 畅销榜、4 新游榜、2 下载榜），可按分类筛选（"0" 为全部）。
 * 第一页的前三名放在列表头，其余在列表里；分类列表在第一次加载时一起取回。
 */
public class RankListPresenter extends ListPresenter<RankListPresenter.RankListView, AppInfo> {

    /** 榜单（rankclass 为榜单类型） */
    public static final int CMD_RANKING = 10115;
    /** 游戏分类 */
    public static final int CMD_SORT_TYPES = 10222;
    public static final int PAGE_SIZE = 10;
    /** 列表头显示的名次数 */
    public static final int HEADER_COUNT = 3;

    public interface RankListView extends PageView<AppInfo> {
        /** 前三名 */
        void bindHeaderData(List<AppInfo> list);

        /** 分类列表 */
        void onSortTypesLoaded(List<SortTypeItem> list);
    }

    public final int rankType;
    /** 当前分类 id，"0" 为全部 */
    public volatile String sortType = "0";
    /**
     * Written on the main thread once the categories reach the view; volatile so loadPage sees
     * that write.
     */
    public volatile boolean sortTypesShown;

    public RankListPresenter(RankListView view, int rankType) {
        super(view);
        this.rankType = rankType;
    }

    /**
     * 换分类，重新加载第一页
     */
    public void setSortType(String id) {
        // Null or empty means all categories, stored as 0.
        sortType = TextUtils.isEmpty(id) ? "0" : id;
        loadData();
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        RankRequest request = new RankRequest();
        if (page == 1 && !sortTypesShown) {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", CMD_SORT_TYPES);
            request.addParams(params);
        }
        request.putParam("rankclass", rankType);
        if (!"0".equals(sortType)) {
            request.putParam("classid", sortType);
        }
        request.sendRequest(CMD_RANKING, page, "0", PAGE_SIZE, AppInfo.class);
        final PageResult<AppInfo> result = request.getResult();
        if (!request.isSuccess() || result == null) {
            throw new IOException(request.getMessage());
        }
        final List<SortTypeItem> sortTypes = request.sortTypes;
        final List<AppInfo> header = new ArrayList<>();
        if (page == 1 && result.list != null) {
            // Example: a first page of 10 gives 3 header entries and 7 list entries; one of only 2
            // gives a 2-entry header and an empty list.
            while (header.size() < HEADER_COUNT && !result.list.isEmpty()) {
                header.add(result.list.remove(0));
            }
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Checked again here because a second first-page load can run before this flag is
                // set, so the view gets the categories once.
                if (sortTypes != null && !sortTypesShown) {
                    sortTypesShown = true;
                    view.onSortTypesLoaded(sortTypes);
                }
                if (page == 1) {
                    view.bindHeaderData(header);
                }
            }
        });
        return result;
    }

    /**
     * 榜单请求，另带回分类列表
     */
    public static class RankRequest extends PagedRequest<AppInfo> {
        public List<SortTypeItem> sortTypes;

        @Override
        public void onOtherResponse(int cmd, String param, String error) {
            if (cmd == CMD_SORT_TYPES && !TextUtils.isEmpty(param)) {
                try {
                    // On malformed JSON sortTypes stays null, nothing is delivered and the next
                    // first-page load asks again.
                    sortTypes = SortTypeItem.parseList(new JSONObject(param).optString("classlist"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
