/*
 * Listens on the app-local broadcast bus for package added, removed and replaced actions, and asks
 * the view to refresh its download badge. The receiver is registered in the constructor against
 * the application context. release unregisters it, so until release runs the receiver stays
 * registered.
 */
package lib.app.client.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brivivia.framework.base.BaseApplication;

import lib.core.app.common.constant.ActionConstants;
import lib.game.framework.base.Presenter;

/**
 * 首页主页签：应用安装、卸载、更新后（装好后会按设置删掉下载任务）通知界面刷新下载角标。
 */
public class HomeMainPresenter extends Presenter<HomeMainPresenter.Callback> {

    public interface Callback {
        /** 未完成的下载任务数可能变了 */
        void updateDownloadBadge();
    }

    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast arriving after release is ignored, so a released view is never called.
            if (!isReleased()) {
                view.updateDownloadBadge();
            }
        }
    };

    public HomeMainPresenter(Callback view) {
        super(view);
        IntentFilter filter = new IntentFilter(ActionConstants.ACTION_PACKAGE_ADDED);
        filter.addAction(ActionConstants.ACTION_PACKAGE_REMOVED);
        filter.addAction(ActionConstants.ACTION_PACKAGE_REPLACED);
        // Registered with the application context, so the registration does not depend on any
        // Activity's lifetime.
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).registerReceiver(packageReceiver, filter);
    }

    @Override
    public void release() {
        super.release();
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(packageReceiver);
    }
}
