/*
 * start registers one AppStateReceiver for package added, removed and replaced broadcasts, and
 * does nothing while one is already registered. release unregisters it and clears the field so
 * that start can register again. initServices starts the push SDK, routes its messages to the
 * registered intent service class, and initializes two ad conversion helpers with the app name and
 * channel id.
 */
package lib.core.app.service;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivivia.android.common.app.AppStateReceiver;
import com.brivivia.android.common.third.getui.GeTuiIntentService;
import com.brivivia.android.common.utils.GdtHelper;
import com.brivivia.android.common.utils.TouTiaoHelper;
import com.igexin.sdk.PushManager;

import core.lib.sdk.common.utils.MoneyFormat;

/**
 * 应用的常驻部分：start 开始接收应用安装、卸载、替换的系统广播（这些广播只送到运行时登记的
 * 接收者，release 时停止接收），initServices 启动个推推送（消息交给 GeTuiIntentService）
 * 并初始化广告转化统计（广点通、头条）。
 */
public class ServiceManager {

    public final Application application;

    public AppStateReceiver appStateReceiver;

    public ServiceManager(Application application) {
        this.application = application;
    }

    public void start() {
        // Prevents a second registration, which would deliver every package broadcast twice.
        if (appStateReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        appStateReceiver = new AppStateReceiver();
        application.registerReceiver(appStateReceiver, filter);
    }

    public void initServices() {
        PushManager.getInstance().initialize(application);
        PushManager.getInstance().registerPushIntentService(application, GeTuiIntentService.class);
        GdtHelper.init(application, "YOUR_GDT_USER_ACTION_SET_ID", "YOUR_GDT_APP_SECRET_KEY");
        TouTiaoHelper.initToutiaoSdk(application, "YOUR_TOUTIAO_APP_ID", MoneyFormat.getAppName(application),
                String.valueOf(MoneyFormat.getChannelId()));
    }

    public void release() {
        if (appStateReceiver != null) {
            // Unregistering a receiver that is not registered throws, so the null check and the
            // reset mean a second release call does not throw.
            application.unregisterReceiver(appStateReceiver);
            appStateReceiver = null;
        }
    }
}
