/*
 * Holds two strings, apply and history, which parse reads with Gson from JSON keys of the same
 * names. The object also travels between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor both handle apply first, then history; changing the order on one side only
 * would swap the two values.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ApplyRecord implements Parcelable {
    @SerializedName("apply")
    public String apply;

    public String getApply() {
        return apply;
    }

    public String getHistory() {
        return history;
    }

    @SerializedName("history")
    public String history;

    public ApplyRecord() {
    }

    /**
     * Creates a new Gson per call. A null json gives null.
     */
    public static ApplyRecord parse(String json) {
        return new Gson().fromJson(json, ApplyRecord.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apply);
        dest.writeString(history);
    }

    public ApplyRecord(Parcel in) {
        apply = in.readString();
        history = in.readString();
    }

    public static final Creator<ApplyRecord> CREATOR = new Creator<ApplyRecord>() {
        @Override
        public ApplyRecord createFromParcel(Parcel in) {
            return new ApplyRecord(in);
        }

        @Override
        public ApplyRecord[] newArray(int size) {
            return new ApplyRecord[size];
        }
    };
}
