/*
 * Holds the aScore string and five star-ratio floats. Gson fills them from ascore and onestar
 * through fivestar, and the object is passed as a Parcelable. Every value has two getters:
 * getOneStar and getOneStarRatio both return oneStar, and getAScore and getScore both return
 * aScore, so either name can be used. Both sides of the parceling use the same order: aScore, then
 * one through five stars.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 应用的a分和星级分
 */
public class StarRating implements Parcelable {

    public String getAScore() {
        return aScore;
    }

    public float getFiveStar() {
        return fiveStar;
    }

    public float getFourStar() {
        return fourStar;
    }

    public float getOneStar() {
        return oneStar;
    }

    public float getThreeStar() {
        return threeStar;
    }

    public float getTwoStar() {
        return twoStar;
    }

    /**
     * Same value as getAScore, returned as the raw string with no parsing to a number.
     */
    public String getScore() {
        return aScore;
    }

    public float getOneStarRatio() {
        return oneStar;
    }

    public float getTwoStarRatio() {
        return twoStar;
    }

    public float getThreeStarRatio() {
        return threeStar;
    }

    public float getFourStarRatio() {
        return fourStar;
    }

    public float getFiveStarRatio() {
        return fiveStar;
    }

    //a分
    @SerializedName("ascore")
    public String aScore;
    //1星占比
    @SerializedName("onestar")
    public float oneStar;
    //2星占比
    @SerializedName("twostar")
    public float twoStar;
    //3星占比
    @SerializedName("threestar")
    public float threeStar;
    //4星占比
    @SerializedName("fourstar")
    public float fourStar;
    //5星占比
    @SerializedName("fivestar")
    public float fiveStar;

    public StarRating() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: the string first, then the five floats from one
     * star up. Swapping two floats would not fail; it would silently exchange the ratios.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aScore);
        dest.writeFloat(oneStar);
        dest.writeFloat(twoStar);
        dest.writeFloat(threeStar);
        dest.writeFloat(fourStar);
        dest.writeFloat(fiveStar);
    }

    public StarRating(Parcel in) {
        aScore = in.readString();
        oneStar = in.readFloat();
        twoStar = in.readFloat();
        threeStar = in.readFloat();
        fourStar = in.readFloat();
        fiveStar = in.readFloat();
    }

    public static final Creator<StarRating> CREATOR = new Creator<StarRating>() {
        @Override
        public StarRating createFromParcel(Parcel in) {
            return new StarRating(in);
        }

        @Override
        public StarRating[] newArray(int size) {
            return new StarRating[size];
        }
    };
}
