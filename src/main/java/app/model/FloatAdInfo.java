/*
 * Carries a floating ad's icon address, an optional dialog image address and a jump action, all
 * filled by Gson from JSON; the getters return the public fields unchanged.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页悬浮广告
 */
public class FloatAdInfo {

    /**
     * 悬浮图标
     */
    @SerializedName("icon")
    public String iconUrl;

    /**
     * 点击后弹窗的图片，空则直接跳转
     */
    @SerializedName("dialogimageurl")
    public String dialogImgUrl;

    /**
     * Nested jump action that Gson parses into a UrlParser; it stays null when jumpinfo is absent.
     */
    @SerializedName("jumpinfo")
    public UrlParser jumpInfo;

    public FloatAdInfo() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDialogImgUrl() {
        return dialogImgUrl;
    }

    public UrlParser getJumpInfo() {
        return jumpInfo;
    }
}
