/*
 * Gson entity for one contact entry. Fields bind to the annotated JSON keys, and the getters
 * return them unchanged; iconType stays 0 when its key is absent.
 */
package lib.app.sdk.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * 联系方式
 */
public class ContactInfo {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    /**
     * 图标类型，1为专属客服
     */
    @SerializedName("icontype")
    public int iconType;

    /**
     * Phone, wechat and QR code URL are separate optional strings, each null when its key is
     * missing.
     */
    @SerializedName("phone")
    public String phone;

    @SerializedName("wechat")
    public String wechat;

    @SerializedName("qrcodeurl")
    public String qrCodeUrl;

    public ContactInfo() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconType() {
        return iconType;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
