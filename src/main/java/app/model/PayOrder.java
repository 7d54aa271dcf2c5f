/*
 * Describes one payment order record. Gson fills the fields from their JSON keys, and the object
 * moves between Android components as a Parcelable, with the nested alt object parceled inside it.
 * getMoneyText turns the integer money value into display text through MoneyFormat.format. The
 * time fields are shown from server-supplied strings rather than formatted here. writeToParcel and
 * the Parcel constructor use one fixed order that differs from the declaration order, so the two
 * must stay paired.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import core.lib.sdk.common.utils.MoneyFormat;

public class PayOrder implements Parcelable {
    /**
     * 订单id
     */
    @SerializedName("id")
    public String orderId;
    /**
     * 充值账号
     */
    @SerializedName("username")
    public String username;
    /**
     * 充值应用
     */
    @SerializedName("appname")
    public String appName;
    /**
     * payTime and time each arrive with a ready-made string form, payTimeString and timeString.
     * The getters expose only the strings; the long values are used only by the parceling code.
     */
    @SerializedName("paytime")
    public long payTime;
    @SerializedName("paytimestring")
    public String payTimeString;
    /**
     * 实付款
     */
    @SerializedName("money")
    public int money;
    @SerializedName("time")
    public long time;
    @SerializedName("timestring")
    public String timeString;
    @SerializedName("alt")
    public AltInfo alt;
    /**
     * 角色id
     */
    @SerializedName("role")
    public String role;
    /**
     * 区服名称
     */
    @SerializedName("servername")
    public String serverName;
    /**
     * 角色名称
     */
    @SerializedName("rolename")
    public String roleName;

    public PayOrder() {
    }

    public String getAppName() {
        return appName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRole() {
        return role;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }


    public AltInfo getAlt() {
        return alt;
    }

    public String getTimeString() {
        return timeString;
    }

    public String getUsername() {
        return username;
    }

    public void setAlt(AltInfo alt) {
        this.alt = alt;
    }

    public String getPayTimeString() {
        return payTimeString;
    }

    /**
     * Passes the raw int money to MoneyFormat.format and returns its text, with no scaling here.
     */
    public String getMoneyText() {
        return MoneyFormat.format(money);
    }

    /**
     * 备注
     */
    @SerializedName("remark")
    public String remark;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes serverName, role, roleName and remark after appName and before money, which is not
     * the declaration order. The Parcel constructor reads in this same sequence, so any change
     * must be made on both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(username);
        dest.writeString(appName);
        dest.writeString(serverName);
        dest.writeString(role);
        dest.writeString(roleName);
        dest.writeString(remark);
        dest.writeInt(money);
        dest.writeLong(payTime);
        dest.writeString(payTimeString);
        dest.writeLong(time);
        dest.writeString(timeString);
        // alt is written with the same flags. The reader finds its CREATOR through AltInfo's class
        // loader, and a null alt comes back as null.
        dest.writeParcelable(alt, flags);
    }

    public PayOrder(Parcel in) {
        orderId = in.readString();
        username = in.readString();
        appName = in.readString();
        serverName = in.readString();
        role = in.readString();
        roleName = in.readString();
        remark = in.readString();
        money = in.readInt();
        payTime = in.readLong();
        payTimeString = in.readString();
        time = in.readLong();
        timeString = in.readString();
        alt = in.readParcelable(AltInfo.class.getClassLoader());
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public static final Creator<PayOrder> CREATOR = new Creator<PayOrder>() {
        @Override
        public PayOrder createFromParcel(Parcel in) {
            return new PayOrder(in);
        }

        @Override
        public PayOrder[] newArray(int size) {
            return new PayOrder[size];
        }
    };
}
