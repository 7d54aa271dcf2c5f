package lib.core.app.service;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivivia.android.common.app.AppStateReceiver;
import com.brivivia.android.common.utils.GdtHelper;
import com.brivivia.android.common.utils.TouTiaoHelper;

import core.lib.sdk.common.utils.MoneyFormat;

/**
 * 应用的常驻部分：start 开始接收应用安装、卸载、替换的系统广播，
 * initServices 初始化广告转化统计（广点通、头条），release 时停止接收。
 */
public class ServiceManager {

    public final Application application;

    public AppStateReceiver appStateReceiver;

    public ServiceManager(Application application) {
        this.application = application;
    }

    public void start() {
        if (appStateReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        appStateReceiver = new AppStateReceiver();
        application.registerReceiver(appStateReceiver, filter);
    }

    public void initServices() {
        GdtHelper.init(application, "YOUR_GDT_USER_ACTION_SET_ID", "YOUR_GDT_APP_SECRET_KEY");
        TouTiaoHelper.initToutiaoSdk(application, "YOUR_TOUTIAO_APP_ID", MoneyFormat.getAppName(application),
                String.valueOf(MoneyFormat.getChannelId()));
    }

    public void release() {
        if (appStateReceiver != null) {
            application.unregisterReceiver(appStateReceiver);
            appStateReceiver = null;
        }
    }
}
