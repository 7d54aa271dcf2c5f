/*
 * Plain holder for the SDK's request timeout, app key and mode, each set through a setter or
 * directly through its public field.
 */
package lib.core.sdk.config;

/**
 * SDK 配置：请求超时（秒）、应用 key、运行模式
 */
public class SdkConfig {

    public long timeout;

    public String appKey;

    public int mode;

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
