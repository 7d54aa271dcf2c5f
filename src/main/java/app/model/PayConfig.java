/*
 * Holds contact and share settings that Gson fills from JSON: WeChat, three QQ entries, a service
 * phone and share text. Most contact values come with a matching title field (contactQq and
 * contactQqTitle, qq and qqTitle, qqGroup and qqGroupTitle, servicePhone and servicePhoneTitle),
 * and the qq and qqGroup entries also carry a key of their own. Every field is a public string
 * that stays null when its key is absent, and each getter returns its field unchanged.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 客服与分享配置
 */
public class PayConfig {

    /**
     * 客服微信
     */
    @SerializedName("wechat")
    public String wechat;

    @SerializedName("contactqq")
    public String contactQq;

    @SerializedName("contactqqtitle")
    public String contactQqTitle;

    /**
     * 客服QQ
     */
    @SerializedName("qq")
    public String qq;

    /**
     * Sent under its own JSON key qqkey, apart from the qq value it goes with.
     */
    @SerializedName("qqkey")
    public String qqKey;

    @SerializedName("qqtitle")
    public String qqTitle;

    /**
     * QQ群号
     */
    @SerializedName("qqgroup")
    public String qqGroup;

    /**
     * Sent under its own JSON key qqgroupkey, apart from the qqGroup value it goes with.
     */
    @SerializedName("qqgroupkey")
    public String qqGroupKey;

    @SerializedName("qqgrouptitle")
    public String qqGroupTitle;

    /**
     * 客服电话
     */
    @SerializedName("servicephone")
    public String servicePhone;

    @SerializedName("servicephonetitle")
    public String servicePhoneTitle;

    @SerializedName("sharetitle")
    public String shareTitle;

    @SerializedName("sharecontent")
    public String shareContent;

    /**
     * Default constructor; Gson sets the fields by reflection afterwards.
     */
    public PayConfig() {
    }

    public String getWechat() {
        return wechat;
    }

    public String getContactQq() {
        return contactQq;
    }

    public String getContactQqTitle() {
        return contactQqTitle;
    }

    public String getQq() {
        return qq;
    }

    public String getQqKey() {
        return qqKey;
    }

    public String getQqTitle() {
        return qqTitle;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public String getQqGroupTitle() {
        return qqGroupTitle;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServicePhoneTitle() {
        return servicePhoneTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
