/*
 * Describes one points-mall item that Gson fills from JSON: id, title, image, points price and
 * remaining stock. It declares no constructor, so Java supplies the default no-argument one that
 * Gson can use.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 积分商城的商品：用积分兑换，兑到的是它的代金券
 */
public class MallGoods {

    @SerializedName("goodsid")
    public String goodsId;

    @SerializedName("title")
    public String title;

    @SerializedName("imageurl")
    public String imageUrl;

    /**
     * 兑换所需积分
     */
    @SerializedName("integral")
    public int integral;

    /**
     * 剩余数量
     */
    @SerializedName("stock")
    public int stock;

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIntegral() {
        return integral;
    }

    public int getStock() {
        return stock;
    }
}
