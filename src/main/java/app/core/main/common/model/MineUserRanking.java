/*
 * Gson data holder for one row of a user ranking, mapping the userid, nickname, avatar, rank and
 * value keys onto fields read through getters.
 */
package app.core.main.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户排行
 */
public class MineUserRanking {

    @SerializedName("userid")
    public String userId;

    @SerializedName("nickname")
    public String name;

    @SerializedName("avatar")
    public String avatarUrl;

    @SerializedName("rank")
    public int rank;

    /**
     * 上榜的数值（平台币、积分、连续签到天数、充值金额）
     */
    @SerializedName("value")
    public String value;

    public MineUserRanking() {
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Returned as the server's text, unparsed, whatever quantity the ranking measures.
     */
    public String getValue() {
        return value;
    }
}
