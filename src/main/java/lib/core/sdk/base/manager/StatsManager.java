/*
 * Forwards analytics events to MobclickAgent and merges a shared set of common parameters into
 * each one. init replaces that set under the instance lock. onEvent copies the set under the same
 * lock before adding its own parameters, so an event never sees a half-replaced set.
 */
package lib.core.sdk.base.manager;

import android.content.Context;

import com.brivivia.framework.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件的出口：各统计类的事件经此交给统计 SDK，本身不保存事件。
 * 每个事件带上 init 时给的公共参数。
 */
public class StatsManager {

    public static final StatsManager instance = new StatsManager();

    public final Map<String, String> commonParams = new HashMap<>();

    public static StatsManager getInstance() {
        return instance;
    }

    /**
     * 初始化；commonParams 为每个事件都带的参数，可为 null
     */
    public synchronized void init(Context context, Map<String, String> commonParams) {
        // Clearing first means a later init drops the old keys instead of adding to them; a null
        // map leaves the set empty.
        this.commonParams.clear();
        if (commonParams != null) {
            this.commonParams.putAll(commonParams);
        }
    }

    /**
     * 上报一个事件，params 可为 null
     */
    public void onEvent(String event, Map<String, String> params) {
        Map<String, String> attributes;
        synchronized (this) {
            attributes = new HashMap<>(commonParams);
        }
        if (params != null) {
            // Event parameters are put after the common ones, so they win on a shared key: common
            // {channel=a} plus params {channel=b} sends channel=b.
            attributes.putAll(params);
        }
        MobclickAgent.onEvent(BaseApplication.getAppContext(), event, attributes);
    }
}
