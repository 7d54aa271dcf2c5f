/*
 * Holds HTML notice text for two pages and a contact object, filled by Gson from JSON; any field
 * whose key is missing stays null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import lib.app.sdk.core.model.ContactInfo;

/**
 * 公告信息
 */
public class NoticeInfo {

    /**
     * 客服中心公告（html）
     */
    @SerializedName("content")
    public String content;

    /**
     * 充值页公告（html）
     */
    @SerializedName("noticehtml")
    public String noticeHtml;

    /**
     * 联系方式
     */
    @SerializedName("contactinfo")
    public ContactInfo contactInfo;

    public NoticeInfo() {
    }

    public String getContent() {
        return content;
    }

    public String getNoticeHtml() {
        return noticeHtml;
    }

    /**
     * The ContactInfo type comes from the SDK core library and is parsed from the nested
     * contactinfo object.
     */
    public ContactInfo getContactInfo() {
        return contactInfo;
    }
}
