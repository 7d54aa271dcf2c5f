package lib.core.sdk.base.app;

import android.content.Context;

import app.core.sdk.common.account.AccountManager;
import lib.core.sdk.config.SdkConfig;

/**
 * SDK 初始化：保存配置供 SDK 各部分读取，并恢复上次保存的登录会话。
 */
public class SdkInitializer {

    public static SdkConfig config;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        AccountManager.getUserInfo();
    }

    /**
     * init 时给的配置，未初始化为 null
     */
    public static SdkConfig getConfig() {
        return config;
    }
}
