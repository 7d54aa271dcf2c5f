/*
 * Holds a mod's numeric id, an int state and a version string. Gson fills them from the keys
 * modid, state and version, and the object is passed between Android components as a Parcelable.
 * The Parcel constructor reads modId, state and version in the same order writeToParcel writes
 * them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModInfo implements Parcelable {
    /**
     * modId has no getter, so other code reads the public field directly.
     */
    @SerializedName("modid")
    public int modId;
    @SerializedName("state")
    public int state;
    @SerializedName("version")
    public String version;

    public ModInfo() {
    }

    public int getState() {
        return state;
    }

    public String getVersion() {
        return version;
    }

    public ModInfo(Parcel in) {
        modId = in.readInt();
        state = in.readInt();
        version = in.readString();
    }

    public static final Creator<ModInfo> CREATOR = new Creator<ModInfo>() {
        @Override
        public ModInfo createFromParcel(Parcel in) {
            return new ModInfo(in);
        }

        @Override
        public ModInfo[] newArray(int size) {
            return new ModInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(modId);
        dest.writeInt(state);
        dest.writeString(version);
    }
}
