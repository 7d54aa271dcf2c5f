/*
 * Holds a settle account id and its account info text. parseList reads them from JSON as a list,
 * and each object passes between Android components as a Parcelable. Both writeToParcel and the
 * Parcel constructor handle the id first, then the info.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SettleAccount implements Parcelable {

    @SerializedName("settleaccountid")
    public String settleAccountId;

    @SerializedName("accountinfo")
    public String accountInfo;

    public SettleAccount() {
    }

    /**
     * The TypeToken subclass gives Gson the ArrayList<SettleAccount> element type. A new Gson is
     * built per call, and a null json gives null.
     */
    public static List<SettleAccount> parseList(String json) {
        Type type = new TypeToken<ArrayList<SettleAccount>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(settleAccountId);
        dest.writeString(accountInfo);
    }

    public SettleAccount(Parcel in) {
        settleAccountId = in.readString();
        accountInfo = in.readString();
    }

    public static final Creator<SettleAccount> CREATOR = new Creator<SettleAccount>() {
        @Override
        public SettleAccount createFromParcel(Parcel in) {
            return new SettleAccount(in);
        }

        @Override
        public SettleAccount[] newArray(int size) {
            return new SettleAccount[size];
        }
    };
}
