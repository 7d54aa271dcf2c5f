/*
 * Holds one server entry: its name, a display time string and an opening time kept as a string.
 * Gson fills the fields, and the object is passed as a Parcelable. getOpenTimeMillis converts the
 * opening time string to milliseconds for callers that need a number.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 区服信息
 */
public class ServerInfo implements Parcelable {

    public String getServerName() {
        return serverName;
    }

    public String getServerTimeString() {
        return serverTimeString;
    }

    /**
     * 服务器名称、说明
     */
    @SerializedName("servername")
    public String serverName;

    public ServerInfo() {
    }

    /**
     * 开服时间戳 （秒）
     */
    @SerializedName("opentime")
    public String openTime;
    @SerializedName("servertimestring")
    public String serverTimeString;

    /**
     * Parses openTime with Long.valueOf and multiplies by 1000, so "120" becomes 120000. A null,
     * empty or non-numeric value throws; the exception is caught, printed and turned into 0, so 0
     * can mean either an unparseable value or a real zero. Values above Long.MAX_VALUE / 1000 wrap
     * around when multiplied.
     */
    public long getOpenTimeMillis() {
        long value;
        try {
            value = Long.valueOf(openTime);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return value * 1000;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverName);
        dest.writeString(serverTimeString);
        dest.writeString(openTime);
    }

    public ServerInfo(Parcel in) {
        serverName = in.readString();
        serverTimeString = in.readString();
        openTime = in.readString();
    }

    public static final Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel in) {
            return new ServerInfo(in);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };
}
