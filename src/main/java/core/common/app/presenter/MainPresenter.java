/*
 * Backs the main screen. The constructor takes snapshots of the ad-related config as strings,
 * registers one receiver for login-state and config broadcasts, and starts a first refresh.
 * refresh runs RefreshRequest, which fetches the profile when a user is logged in, then fetches
 * the red dots and reports the unread message count. onConfigChanged compares fresh strings with
 * the snapshots to tell the view which float ad slot changed. The splash countdown runs on a
 * main-looper Handler, and release stops it and unregisters the receiver.
 */
package core.common.app.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;
import app.common.DeviceInfo;
import app.core.client.common.entity.RedDotInfo;
import app.core.client.data.remote.request.RedDotRequest;
import app.core.sdk.common.account.AccountManager;
import app.request.PagedRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.core.app.common.constant.AppConfig;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 主页面：闪屏倒计时；刷新当前用户的资料和未读消息数；登录状态变化时通知刷新数据；
 * 全局配置更新后通知刷新悬浮广告（首页的连同页签和搜索热词）和广告弹窗。
 */
public class MainPresenter extends Presenter<MainPresenter.MainView> {

    /**
     * 当前用户的资料
     */
    public static final int CMD_USER_INFO = 10008;

    /**
     * 闪屏广告显示的秒数
     */
    public static final int SPLASH_SECONDS = 3;

    /**
     * 悬浮广告位置：首页、其他页
     */
    public static final int FLOAT_AD_HOME = 1;
    public static final int FLOAT_AD_OTHER = 2;

    /**
     * 未读消息的红点类型
     */
    public static final int RED_DOT_MESSAGE = 4;

    public interface MainView {
        /**
         * 页面数据（用户资料）请求完成
         */
        void onRefreshComplete();

        void onLoadFailed();

        /**
         * 用户变了（登录、退出、换号），数据需要刷新
         */
        void onDataRefresh();

        /**
         * 闪屏剩余秒数，0 为结束
         */
        void onSplashCountdown(int countdown);

        /**
         * 广告配置已更新
         */
        void onAdRefresh();

        void onUnreadCountChanged(int count);

        void onFloatAdChanged(int adPosType);
    }

    /**
     * Bound to the main looper, so countdownTick always runs on the main thread, whichever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Seconds left on the splash; only startSplashCountdown and countdownTick write it.
     */
    public int countdown;

    /** 首页跟着配置变的部分（悬浮广告、H5 与精品大作页签开关、搜索热词），见 {@link #homeConfig()} */
    public String homeFloatAd;
    /**
     * Together with homeFloatAd, this holds the last serialized value, so a config update that
     * leaves a slot unchanged does not notify the view.
     */
    public String otherFloatAd;

    public final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            // Example: startSplashCountdown shows 3, then this ticks to 2, 1 and 0 one second
            // apart and stops rescheduling at 0. The view therefore sees 3, 2, 1 and 0.
            countdown--;
            view.onSplashCountdown(countdown);
            if (countdown > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives after release is ignored, so the view is not called.
            if (isReleased()) {
                return;
            }
            if (ActionConstants.ACTION_LOGIN_STATE_CHANGED.equals(intent.getAction())) {
                // The view is told about the change before the new profile and unread count are
                // requested.
                view.onDataRefresh();
                refresh();
            } else if (ActionConstants.ACTION_CONFIG_CHANGED.equals(intent.getAction())) {
                onConfigChanged();
            }
        }
    };

    public MainPresenter(MainView view) {
        super(view);
        // The snapshots are taken before the receiver is registered, so the first config broadcast
        // is compared against the values present at construction.
        homeFloatAd = homeConfig();
        otherFloatAd = new Gson().toJson(AppConfig.otherFloatAd);
        IntentFilter filter = new IntentFilter(ActionConstants.ACTION_LOGIN_STATE_CHANGED);
        filter.addAction(ActionConstants.ACTION_CONFIG_CHANGED);
        BroadcastUtils.registerReceiver(receiver, filter);
        // Loads data straight away, so view callbacks can arrive soon after construction.
        refresh();
    }

    /**
     * 开始闪屏倒计时：先显示剩余秒数，每秒减一，到 0 时结束闪屏
     */
    public void startSplashCountdown() {
        // Removing any pending tick first keeps a restart from running two countdowns at once.
        handler.removeCallbacks(countdownTick);
        countdown = SPLASH_SECONDS;
        view.onSplashCountdown(countdown);
        handler.postDelayed(countdownTick, 1000);
    }

    /**
     * 闪屏被跳过时停止倒计时
     */
    public void stopSplashCountdown() {
        handler.removeCallbacks(countdownTick);
    }

    /**
     * 刷新当前用户的资料（已登录时）和未读消息数
     */
    public void refresh() {
        execute(new Task<RefreshRequest>() {
            @Override
            public RefreshRequest doInBackground() {
                return new RefreshRequest().send();
            }

            @Override
            public void onSuccess(RefreshRequest result) {
                // isSuccess comes from the red dot request when it ran; a failed profile request
                // returns before that step, so a failure in either step ends up here.
                if (!result.isSuccess()) {
                    view.onLoadFailed();
                    return;
                }
                // 请求期间换了用户时不用旧用户的资料覆盖
                if (result.user != null && TextUtils.equals(result.user.getUserId(), AccountManager.getUserId())) {
                    AccountManager.saveUserInfo(result.user);
                }
                // unreadCount stays 0 when no message red dot with status 1 came back.
                view.onUnreadCountChanged(result.unreadCount);
                view.onRefreshComplete();
            }

            @Override
            public void onFailure(Exception e) {
                view.onLoadFailed();
            }
        });
    }

    /**
     * 首页悬浮广告及首页页签开关、搜索热词
     */
    public static String homeConfig() {
        // Joins the home float ad JSON with both tab switches and the search hot key, so a change
        // in any of them changes the string.
        return new Gson().toJson(AppConfig.homeFloatAd) + AppConfig.h5TabSwitch + AppConfig.classicTabSwitch + AppConfig.searchHotKey;
    }

    /**
     * 变了的位置通知刷新（首页的悬浮广告、页签或搜索热词变了时通知首页），然后通知广告已更新
     */
    public final void onConfigChanged() {
        String home = homeConfig();
        String other = new Gson().toJson(AppConfig.otherFloatAd);
        // Example: if only AppConfig.searchHotKey changed, home differs and the home slot is
        // notified while other matches and is not; onAdRefresh is called either way.
        if (!home.equals(homeFloatAd)) {
            homeFloatAd = home;
            view.onFloatAdChanged(FLOAT_AD_HOME);
        }
        if (!other.equals(otherFloatAd)) {
            otherFloatAd = other;
            view.onFloatAdChanged(FLOAT_AD_OTHER);
        }
        view.onAdRefresh();
    }

    @Override
    public void release() {
        super.release();
        // Removes a pending countdown tick, which would otherwise keep calling the view after
        // release.
        stopSplashCountdown();
        BroadcastUtils.unregisterReceiver(receiver);
    }

    /**
     * 已登录时取用户资料（10008），再取红点（10012）得到未读消息数
     */
    public static class RefreshRequest extends BaseRequest {
        public UserInfo user;
        public int unreadCount;

        public RefreshRequest send() {
            // When logged out, the profile step is skipped and user stays null, but the red dots
            // are still fetched.
            if (AccountManager.isLogin()) {
                Hashtable<String, Object> params = new Hashtable<>();
                params.put("cmd", CMD_USER_INFO);
                ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
                list.add(params);
                request(new PagedRequest.PagedUrlProvider(), list);
                // A failed profile request ends the request here, skipping the red dots, so
                // unreadCount stays 0.
                if (!isSuccess()) {
                    return this;
                }
            }
            DeviceInfo device = DeviceInfo.getInstance();
            RedDotRequest redDots = new RedDotRequest().send(String.valueOf(device.getImgWidth()),
                    String.valueOf(device.getImgHeight()), device.getDeviceType(), device.getScreenSize());
            // Success and message are taken from the red dot request, replacing whatever the
            // profile step set.
            setSuccess(redDots.isSuccess());
            setMessage(redDots.getMessage());
            if (redDots.getRedDots() != null) {
                for (RedDotInfo dot : redDots.getRedDots()) {
                    // If several message dots with status 1 arrive, the count of the last one
                    // wins.
                    if (dot.getType() == RED_DOT_MESSAGE && dot.getStatus() == 1) {
                        unreadCount = dot.getCount();
                    }
                }
            }
            return this;
        }

        @Override
        public boolean onResponse(int cmd, String param, String error) {
            if (cmd == CMD_USER_INFO) {
                user = new Gson().fromJson(param, UserInfo.class);
                // Success is set only for command 10008; responses for other commands leave it as
                // it was.
                setSuccess(true);
            }
            return true;
        }
    }
}
