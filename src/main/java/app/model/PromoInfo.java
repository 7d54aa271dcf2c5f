/*
 * One promotion from JSON: its id, title, a prompt text and a nested ShareInfo. shareInfo stays
 * null when the response has no shareinfo object.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 福利活动（分享领券等）
 */
public class PromoInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    /**
     * 活动提示
     */
    @SerializedName("promotext")
    public String promoText;

    @SerializedName("shareinfo")
    public ShareInfo shareInfo;

    public PromoInfo() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPromoText() {
        return promoText;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
