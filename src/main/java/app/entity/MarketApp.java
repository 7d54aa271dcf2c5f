/*
 * Describes one marketplace listing as Gson fills it from the server's JSON keys. parseList turns
 * a JSON array into a list of listings. The class carries data only: the getters return prices,
 * platforms, screenshots and state exactly as received.
 */
package app.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易市场的商品（出售的角色）
 */
public class MarketApp {

    /**
     * 商品id
     */
    @SerializedName("goodsid")
    public String goodsId;

    @SerializedName("title")
    public String title;

    @SerializedName("appid")
    public String appId;

    @SerializedName("appname")
    public String appName;

    /**
     * The key icon fills appIconUrl and imageurl fills bannerUrl, so the Java names do not match
     * the JSON.
     */
    @SerializedName("icon")
    public String appIconUrl;

    /**
     * 商品图片
     */
    @SerializedName("imageurl")
    public String bannerUrl;

    /**
     * 售价
     */
    @SerializedName("price")
    public int price;

    /**
     * 原价
     */
    @SerializedName("oldprice")
    public int oldPrice;

    /**
     * 支持的平台：1 安卓，3 iOS
     */
    @SerializedName("platforms")
    public int[] platforms;

    /**
     * 上架时间（秒）
     */
    @SerializedName("time")
    public long time;

    @SerializedName("rolename")
    public String roleName;

    @SerializedName("servername")
    public String serverName;

    /**
     * 角色描述
     */
    @SerializedName("desc")
    public String desc;

    /**
     * 角色截图
     */
    @SerializedName("imgs")
    public List<String> imgs;

    /**
     * 商品：1 出售中，3 已售出，4 已下架；交易记录：见 TradeType
     */
    @SerializedName("state")
    public int state;

    public MarketApp() {
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    /**
     * The price is returned as the server sent it. This class applies no unit conversion or
     * formatting to price or oldPrice.
     */
    public int getPrice() {
        return price;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    /**
     * The getter returns the array itself rather than a copy, so writes by the caller change this
     * listing. It is null when the JSON has no platforms key.
     */
    public int[] getPlatforms() {
        return platforms;
    }

    public long getTime() {
        return time;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The value is null when the JSON has no imgs key, so callers must check it before iterating.
     */
    public List<String> getImgs() {
        return imgs;
    }

    /**
     * The same number means listing status for goods and trade type for trade records, so callers
     * must know which list the item came from before reading it.
     */
    public int getState() {
        return state;
    }

    /**
     * A TypeToken keeps the element type, which a generic List erases at runtime. Gson returns an
     * ArrayList, or null for null or empty input.
     */
    public static List<MarketApp> parseList(String json) {
        Type type = new TypeToken<ArrayList<MarketApp>>() {
        }.getType();
        // Malformed JSON throws JsonSyntaxException instead of returning null.
        return new Gson().fromJson(json, type);
    }
}
