/*
 * Loads the game list for the first sell step as a single page of up to 100 items through
 * FeedListRequest. The constructor registers a local receiver for the role-selected broadcast, and
 * release unregisters it, so release must be called when the screen goes away. While not released,
 * each broadcast hands the chosen game and role to the view.
 */
package core.app.client.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brivivia.framework.base.BaseApplication;

import java.io.IOException;

import app.model.AltAccount;
import app.model.AppInfo;
import app.model.PageResult;
import app.request.FeedListRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 卖号第一步“选择游戏”的游戏列表（{@link FeedListRequest}，命令 10205，一页取完）。
 * 下一步选好角色后（广播 {@link ActionConstants#ACTION_ROLE_SELECTED}）通知界面 onRoleSelected。
 */
public class GameListPresenter extends ListPresenter<GameListPresenter.GameListView, AppInfo> {

    /** 列表只取一页，一页放下全部游戏 */
    public static final int PAGE_SIZE = 100;

    public interface GameListView extends PageView<AppInfo> {
        /**
         * 选好了游戏和角色
         */
        void onRoleSelected(AppInfo gameInfo, AltAccount altAccount);
    }

    public final BroadcastReceiver roleSelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once released the view is not called, even if a broadcast is still delivered before
            // unregistering.
            if (!isReleased()) {
                // Both extras are read as Parcelables under the keys appInfo and altAccount; a
                // missing extra arrives as null.
                view.onRoleSelected((AppInfo) intent.getParcelableExtra("appInfo"),
                        (AltAccount) intent.getParcelableExtra("altAccount"));
            }
        }
    };

    public GameListPresenter(GameListView view) {
        super(view);
        // Registered in the constructor, so it is live from creation until release.
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext())
                .registerReceiver(roleSelectedReceiver, new IntentFilter(ActionConstants.ACTION_ROLE_SELECTED));
    }

    @Override
    public void release() {
        super.release();
        // Unregistered after super.release(), so isReleased is already true if a broadcast slips
        // in between.
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(roleSelectedReceiver);
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        // PAGE_SIZE 100 is meant to cover every game in one page; the "0" argument is passed
        // unchanged.
        FeedListRequest request = new FeedListRequest().loadFeed(page, "0", PAGE_SIZE);
        // A failed request becomes an IOException with the server message, which ListPresenter
        // reports as a load error.
        if (!request.isSuccess()) {
            throw new IOException(request.getMessage());
        }
        return request.getResult();
    }
}
