/*
 * Forwards dp-to-pixel conversion and the screen-size query unchanged to AdPolicy.
 */
package app.core.sdk.common.util;

import app.util.AdPolicy;

/**
 * 屏幕尺寸与换算，同 AdPolicy
 */
public class ScreenUtil {

    public static int dpToPx(float dp) {
        return AdPolicy.dpToPx(dp);
    }

    public static int[] getScreenSize() {
        return AdPolicy.getScreenSize();
    }
}
