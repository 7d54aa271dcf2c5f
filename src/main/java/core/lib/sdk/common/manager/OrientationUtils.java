/*
 * Reads the current screen orientation from the application's resource configuration.
 */
package core.lib.sdk.common.manager;

import com.brivivia.framework.base.BaseApplication;

/**
 * 屏幕方向
 */
public class OrientationUtils {

    /**
     * 当前方向：Configuration.ORIENTATION_PORTRAIT 或 ORIENTATION_LANDSCAPE
     */
    public static int getOrientation() {
        return BaseApplication.getAppContext().getResources().getConfiguration().orientation;
    }
}
