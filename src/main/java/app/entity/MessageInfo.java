package app.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.model.UrlParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息（横幅或滚动消息）
 */
public class MessageInfo {

    @SerializedName("title")
    public String title;

    @SerializedName("imageurl")
    public String imageUrl;

    @SerializedName("jumpinfo")
    public UrlParser jumpInfo;

    public MessageInfo() {
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public UrlParser getJumpInfo() {
        return jumpInfo;
    }

    /**
     * A TypeToken keeps the element type, which a generic List erases at runtime. Gson returns an
     * ArrayList, or null for null or empty input.
     */
    public static List<MessageInfo> parseList(String json) {
        Type type = new TypeToken<ArrayList<MessageInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
