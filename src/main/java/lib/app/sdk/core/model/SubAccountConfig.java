/*
 * Gson entity for the sub-account settings in the global config; absent keys leave the strings
 * null and maxCount at 0.
 */
package lib.app.sdk.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * 小号设置（全局配置的 subaccountconfig）：小号介绍、页面提示和可建小号的上限。
 */
public class SubAccountConfig {

    /**
     * 小号介绍（对话框内容）
     */
    @SerializedName("noticecontent")
    public String noticeContent;

    /**
     * 页面上的提示文字
     */
    @SerializedName("noticetext")
    public String noticeText;

    @SerializedName("maxcount")
    public int maxCount;

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
