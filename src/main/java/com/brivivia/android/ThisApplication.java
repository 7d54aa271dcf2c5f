/*
 * Sets up the process-wide Application object. The context installer runs as soon as the base
 * context is attached. onCreate then initializes, in order, statistics, ads, the core SDK, the
 * context holder, app config, analytics and the business service manager, and finally marks the
 * app as initialized. The image loader is built on first request and then kept on the Application
 * instance. The static serviceManager is created in onCreate and released in onTerminate.
 */
package com.brivivia.android;

import compat.support.install.ContextInstaller;

import android.content.Context;

import app.util.AdPolicy;
import lib.core.app.common.constant.AppConfig;
import app.core.AppContextHolder;
import lib.core.app.service.ServiceManager;
import lib.core.framework.log.AppLogger;
import lib.core.sdk.base.manager.StatsManager;
import lib.core.sdk.base.util.ActivityUtils;
import core.lib.sdk.common.utils.MoneyFormat;
import app.core.main.common.image.ImageLoader;

import com.brivivia.framework.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

public class ThisApplication extends BaseApplication {

    /**
     * Static so other components can reach it without a context; it stays null until onCreate
     * assigns it.
     */
    public static ServiceManager serviceManager;

    public ImageLoader imageLoader;

    /**
     * Casts the application context, so any Context from this app works. The first call builds the
     * loader and caches it, and later calls return that same loader.
     */
    public static ImageLoader getImageLoader(Context context) {
        ThisApplication instance = (ThisApplication) context.getApplicationContext();
        if (instance.imageLoader == null) {
            instance.imageLoader = instance.buildImageLoader();
        }
        return instance.imageLoader;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context already exists when the installer
        // uses this Application.
        ContextInstaller.install(this);
    }

    /**
     * 配置图库的缓存容量和线程数
     */
    public final ImageLoader buildImageLoader() {
        // The disk cache limit is 200 * 1024 * 1024 = 209,715,200 bytes, and 20 loader threads are
        // requested.
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        //设置图片缓存文件的最大容量
        builder.diskCacheSize(200 * 1024 * 1024L);
        //设置线程数量
        builder.threadCount(20);
        //创建和初始化ImageLoader
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // 统计
        StatsManager.getInstance().init(appContext, null);

        // 广告
        AdPolicy.init(appContext);

        // SDK初始化
        lib.core.sdk.config.SdkConfig config = new lib.core.sdk.config.SdkConfig();
        config.setTimeout(10L);
        config.setAppKey("YOUR_APP_KEY");
        config.setMode(1);
        lib.core.sdk.base.app.SdkInitializer.init(appContext, config);

        AppContextHolder.getInstance().init();

        AppConfig.init();

        // 友盟统计初始化
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(appContext, "YOUR_UMENG_APP_KEY", String.valueOf(MoneyFormat.getChannelId()), MobclickAgent.EScenarioType.E_UM_NORMAL, true));
        // 测试是否正常上报
        MobclickAgent.setDebugMode(AppLogger.isDebug());


        // 业务模块初始化
        serviceManager = new ServiceManager(this);
        // start() runs before initServices(). ActivityUtils.appInitialized is set only after both
        // return, so that flag marks the end of all setup above.
        serviceManager.start();
        serviceManager.initServices();

        // Application完成初始化
        ActivityUtils.appInitialized = true;
    }

    @Override
    public void onTerminate() {
        // Guards against serviceManager still being null when onCreate never assigned it.
        if (serviceManager != null) {
            serviceManager.release();
        }

        super.onTerminate();
    }
}
