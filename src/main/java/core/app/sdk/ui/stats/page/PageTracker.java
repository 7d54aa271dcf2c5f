/*
 * Reports a PAGE_RESUME stats event whose page parameter is the simple class name of the resumed
 * activity, so renaming an activity class changes the page name that is recorded.
 */
package core.app.sdk.ui.stats.page;

import android.app.Activity;

import lib.core.sdk.base.manager.StatsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面访问统计
 */
public class PageTracker {

    public static void onPageResume(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("page", activity.getClass().getSimpleName());
        StatsManager.getInstance().onEvent("PAGE_RESUME", params);
    }
}
