/*
 * SDK start-up hook whose only step is asking AccountManager for the stored user info; neither
 * argument is read here.
 */
package lib.core.sdk.base.app;

import android.content.Context;

import app.core.sdk.common.account.AccountManager;
import lib.core.sdk.config.SdkConfig;

/**
 * SDK 初始化：恢复上次保存的登录会话。
 */
public class SdkInitializer {

    public static void init(Context context, SdkConfig sdkConfig) {
        AccountManager.getUserInfo();
    }
}
