/*
 * A splash ad's image and jump target, filled by Gson and also Parcelable so it can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must stay in step field by field, and
 * CREATOR is what Android uses to rebuild it.
 */
package core.app.client.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.model.UrlParser;

/**
 * 闪屏广告
 */
public class SplashAdInfo implements Parcelable {

    @SerializedName("imageurl")
    public String imgUrl;

    @SerializedName("jumpinfo")
    public UrlParser jumpInfo;

    public SplashAdInfo() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public UrlParser getJumpInfo() {
        return jumpInfo;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(imgUrl);
        dest.writeParcelable(jumpInfo, flags);
    }

    public SplashAdInfo(Parcel in) {
        imgUrl = in.readString();
        // UrlParser's own class loader is passed so the nested Parcelable can be found when it is
        // read back.
        jumpInfo = in.readParcelable(UrlParser.class.getClassLoader());
    }

    public static final Creator<SplashAdInfo> CREATOR = new Creator<SplashAdInfo>() {
        @Override
        public SplashAdInfo createFromParcel(Parcel in) {
            return new SplashAdInfo(in);
        }

        @Override
        public SplashAdInfo[] newArray(int size) {
            return new SplashAdInfo[size];
        }
    };
}
