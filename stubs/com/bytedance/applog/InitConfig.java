// Stand-in for ByteDance AppLog's init configuration: holds what AppLog.init logs.
package com.bytedance.applog;

public class InitConfig {

    public final String appId;
    public final String channel;
    int uriConfig;
    boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * Stored only so that AppLog.init can log it; unlike the AppLog SDK, it selects no upload
     * region.
     */
    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }
}
