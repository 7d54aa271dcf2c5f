package app.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 横幅
 */
public class BannerItem {

    @SerializedName("title")
    public String title;

    @SerializedName("imageurl")
    public String imageUrl;

    /**
     * 点击打开的网页
     */
    @SerializedName("jumpurl")
    public String jumpInfo;

    public BannerItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpInfo() {
        return jumpInfo;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static BannerItem parse(String json) {
        return new Gson().fromJson(json, BannerItem.class);
    }

    /**
     * A TypeToken keeps the element type, which a generic List erases at runtime. Gson returns an
     * ArrayList, or null for null or empty input.
     */
    public static List<BannerItem> parseList(String json) {
        Type type = new TypeToken<ArrayList<BannerItem>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
