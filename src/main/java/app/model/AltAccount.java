/*
 * Holds one alt account entry (id, nickname, total recharge amount) that Gson fills from the JSON
 * keys altid, altnickname and alttotalmoney. It also travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the three fields in the same
 * order: id, nickname, then amount. AppInfo rebuilds lists of these through the CREATOR, which
 * calls that constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * app小号信息
 */
public class AltAccount implements Parcelable {
    /**
     * 小号id
     */
    @SerializedName("altid")
    public String altId;
    /**
     * 小号昵称
     */
    @SerializedName("altnickname")
    public String altNickname;
    /**
     * 小号充值总金额
     */
    @SerializedName("alttotalmoney")
    public float altTotalMoney;

    /**
     * Sets only id and nickname, so altTotalMoney stays at the float default of 0.
     */
    public AltAccount(String altId, String altNickname) {
        this.altId = altId;
        this.altNickname = altNickname;
    }

    public String getAltId() {
        return altId;
    }

    public String getAltNickname() {
        return altNickname;
    }

    public float getAltTotalMoney() {
        return altTotalMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(altId);
        dest.writeString(altNickname);
        dest.writeFloat(altTotalMoney);
    }

    /**
     * Leaves every field at its default, for Gson and other callers that fill the public fields
     * afterwards.
     */
    public AltAccount() {
    }

    public AltAccount(Parcel in) {
        altId = in.readString();
        altNickname = in.readString();
        altTotalMoney = in.readFloat();
    }

    public static final Creator<AltAccount> CREATOR = new Creator<AltAccount>() {
        @Override
        public AltAccount createFromParcel(Parcel in) {
            return new AltAccount(in);
        }

        @Override
        public AltAccount[] newArray(int size) {
            return new AltAccount[size];
        }
    };
}
