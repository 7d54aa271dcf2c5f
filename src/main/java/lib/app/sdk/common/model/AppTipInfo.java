/*
 * Gson entity for a download-app prompt that can also be passed through Android Parcels. The
 * nested AppInfo is written as a Parcelable and read back with AppInfo's class loader. CREATOR is
 * the static field Android's Parcelable mechanism requires to rebuild single instances and arrays.
 */
package lib.app.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.model.AppInfo;

/**
 * 下载App提示：type 1 为图片样式，其余为文字样式
 */
public class AppTipInfo implements Parcelable {

    /**
     * 1 selects the image style; any other value, including a missing key (0), falls back to the
     * text style.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("content")
    public String content;

    @SerializedName("buttontext")
    public String buttonText;

    @SerializedName("linkurl")
    public String linkUrl;

    @SerializedName("downloadurl")
    public String downloadUrl;

    @SerializedName("appinfo")
    public AppInfo appInfo;

    public AppTipInfo() {
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public int describeContents() {
        // 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(buttonText);
        dest.writeString(linkUrl);
        dest.writeString(downloadUrl);
        // Passing flags through lets AppInfo apply the same write flags to itself.
        dest.writeParcelable(appInfo, flags);
    }

    public AppTipInfo(Parcel in) {
        type = in.readInt();
        content = in.readString();
        buttonText = in.readString();
        linkUrl = in.readString();
        downloadUrl = in.readString();
        // When a null appInfo was written, this reads back null, so a round trip keeps appInfo
        // absent.
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
    }

    public static final Creator<AppTipInfo> CREATOR = new Creator<AppTipInfo>() {
        @Override
        public AppTipInfo createFromParcel(Parcel in) {
            return new AppTipInfo(in);
        }

        @Override
        public AppTipInfo[] newArray(int size) {
            return new AppTipInfo[size];
        }
    };
}
