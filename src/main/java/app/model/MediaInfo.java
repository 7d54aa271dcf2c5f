/*
 * Holds the image addresses and click events for two popup images, daily and coupon, plus one web
 * address, all filled by Gson from JSON. Any field whose key is missing stays null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 弹窗图片信息：绑定手机领积分（daily）与代金券（coupon）两种
 */
public class MediaInfo {

    @SerializedName("dailyimageurl")
    public String dailyImageUrl;

    /**
     * ClickEvent for the daily image, parsed as a nested object; it stays null when dailyimageinfo
     * is absent.
     */
    @SerializedName("dailyimageinfo")
    public ClickEvent dailyImageInfo;

    @SerializedName("couponimageurl")
    public String couponImageUrl;

    @SerializedName("couponimageinfo")
    public ClickEvent couponImageInfo;

    /**
     * 点击图片打开的网页
     */
    @SerializedName("jumpurl")
    public String jumpInfo;

    public MediaInfo() {
    }

    public String getDailyImageUrl() {
        return dailyImageUrl;
    }

    public ClickEvent getDailyImageInfo() {
        return dailyImageInfo;
    }

    public String getCouponImageUrl() {
        return couponImageUrl;
    }

    public ClickEvent getCouponImageInfo() {
        return couponImageInfo;
    }

    /**
     * Returns the jumpurl string exactly as sent; unlike the jumpInfo of FloatAdInfo, it is not
     * parsed into an action.
     */
    public String getJumpInfo() {
        return jumpInfo;
    }
}
