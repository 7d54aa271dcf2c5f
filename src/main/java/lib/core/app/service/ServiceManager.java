package lib.core.app.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.brivivia.android.common.app.AppStateReceiver;
import com.brivivia.android.common.third.getui.GeTuiIntentService;
import com.brivivia.android.common.utils.GdtHelper;
import com.brivivia.android.common.utils.TouTiaoHelper;
import com.igexin.sdk.PushManager;

import core.lib.sdk.common.utils.MoneyFormat;

/**
 * 应用的常驻部分：start 开始接收应用安装、卸载、替换的系统广播（AppStateReceiver 在清单里登记，
 * start 启用它，release 时停用），initServices 启动个推推送（消息交给 GeTuiIntentService）
 * 并初始化广告转化统计（广点通、头条）。
 */
public class ServiceManager {

    public final Application application;

    public ServiceManager(Application application) {
        this.application = application;
    }

    public void start() {
        setAppStateReceiverEnabled(true);
    }

    public void initServices() {
        PushManager.getInstance().initialize(application);
        PushManager.getInstance().registerPushIntentService(application, GeTuiIntentService.class);
        GdtHelper.init(application, "YOUR_GDT_USER_ACTION_SET_ID", "YOUR_GDT_APP_SECRET_KEY");
        TouTiaoHelper.initToutiaoSdk(application, "YOUR_TOUTIAO_APP_ID", MoneyFormat.getAppName(application),
                String.valueOf(MoneyFormat.getChannelId()));
    }

    public void release() {
        setAppStateReceiverEnabled(false);
    }

    private void setAppStateReceiverEnabled(boolean enabled) {
        application.getPackageManager().setComponentEnabledSetting(new ComponentName(application, AppStateReceiver.class),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
