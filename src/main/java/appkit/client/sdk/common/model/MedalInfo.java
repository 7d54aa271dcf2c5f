/*
 * Gson model for a medal: the JSON key icon fills iconUrl and name fills name, and the empty
 * constructor allows reflective creation.
 */
package appkit.client.sdk.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 勋章
 */
public class MedalInfo {

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String iconUrl;

    public MedalInfo() {
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
