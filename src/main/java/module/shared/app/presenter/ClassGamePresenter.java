/*
 * Runs the game-category page. loadPage fetches a page of games for the current sortType with a
 * ClassFeedRequest. On page 1, until the category list has been shown, it also adds the category
 * command to the same batch. The categories are handed to the view once, on the main thread, and a
 * category picked earlier from the home page is applied right after. classReceiver, registered in
 * the constructor and unregistered in release, either selects a category at once or stores it as
 * pending until the categories arrive.
 */
package module.shared.app.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.brivivia.framework.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import app.entity.SortTypeItem;
import app.model.AppInfo;
import app.model.PageResult;
import app.request.FeedListRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 游戏中心的分类页：左侧分类（第一次加载时一起取回），右侧所选分类的游戏（分类 "0" 为全部）。
 * 首页点分类时发出的 {@link ActionConstants#ACTION_GAME_CLASS} 广播（extra "classId"）选中该分类。
 */
public class ClassGamePresenter extends ListPresenter<ClassGamePresenter.ClassGameView, AppInfo> {

    /** 游戏分类 */
    public static final int CMD_SORT_TYPES = 10222;
    public static final int PAGE_SIZE = 10;

    public interface ClassGameView extends PageView<AppInfo> {
        /** 选中分类（按分类 id） */
        void setDefaultSortType(String sortType);

        /** 分类列表 */
        void setSortTypes(List<SortTypeItem> sortTypeItems);
    }

    /** 当前分类 id，"0" 为全部 */
    public volatile String sortType = "0";
    /** 分类列表已交给界面 */
    public volatile boolean sortTypesShown;
    /** 分类列表到达前收到的要选中的分类 */
    public String pendingSortType;

    public final BroadcastReceiver classReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String classId = intent.getStringExtra("classId");
            if (isReleased() || TextUtils.isEmpty(classId)) {
                return;
            }
            if (sortTypesShown) {
                view.setDefaultSortType(classId);
            } else {
                pendingSortType = classId;
            }
        }
    };

    public ClassGamePresenter(ClassGameView view) {
        super(view);
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext())
                .registerReceiver(classReceiver, new IntentFilter(ActionConstants.ACTION_GAME_CLASS));
    }

    /**
     * 换分类，重新加载第一页
     */
    public void loadSortType(String key) {
        // An empty or null key falls back to "0", meaning all games; for example, loadSortType("")
        // reloads every game.
        sortType = TextUtils.isEmpty(key) ? "0" : key;
        loadData();
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        ClassFeedRequest request = new ClassFeedRequest();
        // The category command is added only to page-1 loads until the categories are shown, so a
        // failed first load asks for them again.
        if (page == 1 && !sortTypesShown) {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", CMD_SORT_TYPES);
            request.addParams(params);
        }
        // For all games ("0") no classid is sent.
        if (!"0".equals(sortType)) {
            request.putParam("classid", sortType);
        }
        request.loadFeed(page, "0", PAGE_SIZE);
        if (!request.isSuccess() || request.getResult() == null) {
            throw new IOException(request.getMessage());
        }
        final List<SortTypeItem> sortTypes = request.sortTypes;
        if (sortTypes != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread because two first-page loads may both
                    // return categories; only the first reaches the view.
                    if (sortTypesShown) {
                        return;
                    }
                    sortTypesShown = true;
                    view.setSortTypes(sortTypes);
                    // A category chosen before the list existed is applied right after the list is
                    // set, then cleared so it is applied only once.
                    if (pendingSortType != null) {
                        view.setDefaultSortType(pendingSortType);
                        pendingSortType = null;
                    }
                }
            });
        }
        return request.getResult();
    }

    @Override
    public void release() {
        super.release();
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(classReceiver);
    }

    /**
     * 游戏列表请求，另带回分类列表
     */
    public static class ClassFeedRequest extends FeedListRequest {
        public List<SortTypeItem> sortTypes;

        @Override
        public void onOtherResponse(int cmd, String param, String error) {
            // Other commands in the batch are ignored here. Categories come from the classlist
            // key, and bad JSON leaves sortTypes null so the page loads without them.
            if (cmd == CMD_SORT_TYPES && !TextUtils.isEmpty(param)) {
                try {
                    sortTypes = SortTypeItem.parseList(new JSONObject(param).optString("classlist"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
