// Stand-in for ByteDance AppLog's init configuration: keeps what it is given.
package com.bytedance.applog;

public class InitConfig {

    public final String appId;
    public final String channel;
    private int uriConfig;
    private boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public int getUriConfig() {
        return uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public boolean isEnablePlay() {
        return enablePlay;
    }
}
