/*
 * Forwards getOrientation to OrientationUtils and returns its value unchanged.
 */
package lib.app.sdk.common.core;

import core.lib.sdk.common.manager.OrientationUtils;

/**
 * 屏幕方向，同 OrientationUtils
 */
public class DisplayUtils {

    public static int getOrientation() {
        return OrientationUtils.getOrientation();
    }
}
