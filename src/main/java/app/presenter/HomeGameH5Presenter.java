/*
 * Pages through the H5 game list via RecordListRequest, ten per page, and on page 1 also passes
 * that request's records to the view as the recently played list. A local broadcast receiver,
 * registered in the constructor, listens for login-state changes and calls refresh. release
 * unregisters it, so release must be called when the presenter is done.
 */
package app.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brivivia.framework.base.BaseApplication;

import java.io.IOException;
import java.util.List;

import app.model.AppInfo;
import app.model.PageResult;
import app.request.RecordListRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 首页 H5 游戏：分页的 H5 游戏列表；第一页同时取回最近在玩（未登录时为空），交给列表头显示。
 * 登录状态变化后重新取第一页。
 */
public class HomeGameH5Presenter extends ListPresenter<HomeGameH5Presenter.HomeGameH5View, AppInfo> {

    public static final int PAGE_SIZE = 10;

    public interface HomeGameH5View extends PageView<AppInfo> {
        /** 最近在玩的 H5 游戏 */
        void showPlayingList(List<AppInfo> playingList);
    }

    public final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A login change does nothing while isReleased() is true or getPage() is still 0, so a
            // broadcast before the first load or after release starts no refresh.
            if (!isReleased() && getPage() > 0) {
                refresh();
            }
        }
    };

    public HomeGameH5Presenter(HomeGameH5View view) {
        super(view);
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext())
                .registerReceiver(loginReceiver, new IntentFilter(ActionConstants.ACTION_LOGIN_STATE_CHANGED));
    }

    @Override
    public void release() {
        super.release();
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(loginReceiver);
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        RecordListRequest request = new RecordListRequest().loadRecords(page, "0", PAGE_SIZE);
        // A missing result counts as a failed load and ends it with the request's message, so
        // loadPage never returns null.
        if (request.getResult() == null) {
            throw new IOException(request.getMessage());
        }
        if (page == 1) {
            // Copied into a final local so the Runnable, which runs later on the main thread,
            // reads this page's list; later pages skip this and leave the playing list alone.
            final List<AppInfo> records = request.getRecords();
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.showPlayingList(records);
                }
            });
        }
        return request.getResult();
    }
}
