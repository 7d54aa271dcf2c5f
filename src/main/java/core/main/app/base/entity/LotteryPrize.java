/*
 * Gson-mapped prize entry with public fields and plain getters; LotteryPresenter receives a list
 * of these and passes it to the view unchanged.
 */
package core.main.app.base.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 抽奖奖品
 */
public class LotteryPrize {

    @SerializedName("prizeid")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("imageurl")
    public String imgUrl;

    public LotteryPrize() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
