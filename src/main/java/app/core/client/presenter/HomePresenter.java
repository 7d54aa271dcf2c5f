/*
 * Drives the home page in two steps, each run through execute. requestHotData shows loading,
 * fetches hot picks, and on success sets hotDataBound before handing the data to the view. The
 * view decides when to call requestHomeData for the other modules. A login broadcast reruns only
 * the second step, and only once the first has succeeded, until release unregisters the receiver.
 * A result whose isSuccess is false is reported like a thrown failure, through showLoadError.
 */
package app.core.client.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brivivia.framework.base.BaseApplication;

import app.request.HomeDataRequest;
import app.request.ShowListRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.game.framework.base.Presenter;

/**
 * 首页 BT 热门：分两步加载，先取热门推荐（{@link ShowListRequest}），界面显示后再取首页各模块
 * （{@link HomeDataRequest}：视频、榜单、推荐、新服、安利、小号、经典、专题、H5、横幅、分类）。
 * 登录状态变化后重新取首页各模块（最近在玩随用户变化）。
 */
public class HomePresenter extends Presenter<HomePresenter.HomeView> {

    public interface HomeView {
        /** 开始加载热门推荐 */
        void showLoading();

        /** 加载失败 */
        void showLoadError();

        /** 热门推荐（热门精选和新游） */
        void bindHotData(ShowListRequest data);

        /** 首页各模块 */
        void bindHomeData(HomeDataRequest data);
    }

    /** 热门推荐已交给界面 */
    public boolean hotDataBound;

    public final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Before the hot data is bound the page has not reached step two, so a login change is
            // ignored. After release the view is no longer called.
            if (!isReleased() && hotDataBound) {
                requestHomeData();
            }
        }
    };

    public HomePresenter(HomeView view) {
        super(view);
        // Registered with LocalBroadcastManager, so only broadcasts sent through it in this
        // process arrive.
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext())
                .registerReceiver(loginReceiver, new IntentFilter(ActionConstants.ACTION_LOGIN_STATE_CHANGED));
    }

    @Override
    public void release() {
        // Unregistering matters because the manager keeps the receiver, and the anonymous receiver
        // keeps this presenter and its view reachable.
        super.release();
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(loginReceiver);
    }

    /**
     * 第一步：热门推荐
     */
    public void requestHotData() {
        view.showLoading();
        execute(new Task<ShowListRequest>() {
            @Override
            public ShowListRequest doInBackground() {
                return new ShowListRequest().buildRequest();
            }

            @Override
            public void onSuccess(ShowListRequest result) {
                // A failed result counts as a load error instead of binding partial data, and
                // hotDataBound stays false.
                if (result.isSuccess()) {
                    hotDataBound = true;
                    view.bindHotData(result);
                } else {
                    view.showLoadError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.showLoadError();
            }
        });
    }

    /**
     * 第二步：首页各模块
     */
    public void requestHomeData() {
        execute(new Task<HomeDataRequest>() {
            @Override
            public HomeDataRequest doInBackground() {
                return new HomeDataRequest().buildRequest();
            }

            @Override
            public void onSuccess(HomeDataRequest result) {
                if (result.isSuccess()) {
                    view.bindHomeData(result);
                } else {
                    // Module failures also go to showLoadError, even though the hot data may
                    // already be on screen.
                    view.showLoadError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.showLoadError();
            }
        });
    }
}
