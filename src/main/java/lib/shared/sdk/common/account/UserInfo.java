/*
 * Gson model of the logged-in account as the server returns it: identity and token, profile, phone
 * binding, VIP status and balances, sub-accounts and status flags. The fields are public and also
 * have getters. setToken and setPopupFlag are the only setters, and getSubAccountCount treats a
 * missing sub-account list as zero.
 */
package lib.shared.sdk.common.account;

import com.google.gson.annotations.SerializedName;

import app.model.AltInfo;
import appkit.client.sdk.common.model.MedalInfo;

import java.util.List;

/**
 * 用户资料：登录接口返回的账号、令牌和账户数据，登录后保存在本地。
 */
public class UserInfo {

    @SerializedName("userid")
    public String userId;

    @SerializedName("username")
    public String userName;

    /**
     * Session token; it has a setter so it can be replaced without rebuilding the object.
     */
    @SerializedName("token")
    public String token;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatarUrl;

    /**
     * 绑定的手机号，未绑定为空
     */
    @SerializedName("phone")
    public String phone;

    /**
     * 手机绑定方式，1、3 为不可换绑
     */
    @SerializedName("phonebindtype")
    public int phoneBindType;

    /**
     * 1 为手机号注册（修改密码需验证手机）
     */
    @SerializedName("pwdtype")
    public int pwdType;

    /**
     * 1 为已实名
     */
    @SerializedName("realnamestate")
    public int realNameState;

    /**
     * 登录方式：1 一键登录，2 账号登录，3 手机验证码登录
     */
    @SerializedName("logintype")
    public int loginType;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    /**
     * 1 为 VIP
     */
    @SerializedName("vipstatus")
    public int vipStatus;

    @SerializedName("viplevel")
    public int vipLevel;

    /**
     * 0 时不显示 VIP 相关入口
     */
    @SerializedName("vipswitch")
    public int vipSwitch;

    /**
     * 平台币余额（分）
     */
    @SerializedName("balance")
    public int balance;

    /**
     * 金币
     */
    @SerializedName("coin")
    public int coin;

    /**
     * 积分
     */
    @SerializedName("score")
    public int points;

    /**
     * 充值说明
     */
    @SerializedName("paymentnote")
    public String paymentNote;

    /**
     * 代理 id，非 0 为代理账号
     */
    @SerializedName("agentid")
    public int agentId;

    /**
     * 1 为新手
     */
    @SerializedName("novicestatus")
    public int noviceStatus;

    /**
     * 待弹出的提示类型，0 为无（弹出准备好后置 0）
     */
    @SerializedName("popuptype")
    public int popupType;

    @SerializedName("medals")
    public List<MedalInfo> medals;

    @SerializedName("subaccounts")
    public List<AltInfo> subAccounts;

    /**
     * 当前选中的小号，未选为 null
     */
    @SerializedName("subaccount")
    public AltInfo subAccount;

    /**
     * 账号状态（主界面关闭时置 0）
     */
    @SerializedName("state")
    public int state;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getCoin() {
        return coin;
    }

    public int getPoints() {
        return points;
    }

    public int getAgentId() {
        return agentId;
    }

    public int getNoviceStatus() {
        return noviceStatus;
    }

    public int getPopupType() {
        return popupType;
    }

    /**
     * Writes popupType; passing 0 clears the pending popup, as the field comment describes.
     */
    public void setPopupFlag(int popupType) {
        this.popupType = popupType;
    }

    public List<MedalInfo> getMedals() {
        return medals;
    }

    public List<AltInfo> getSubAccounts() {
        return subAccounts;
    }

    public int getSubAccountCount() {
        // A null list counts as 0 instead of throwing.
        return subAccounts == null ? 0 : subAccounts.size();
    }
}
