/*
 * One row of the invite ranking, filled by Gson from the JSON keys named in each annotation. The
 * fields are public, so InviteRankingsPresenter's sort writes rank directly; the getters only
 * read.
 */
package common.module.app.core.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请排行
 */
public class RankingItem {

    @SerializedName("userid")
    public String userId;

    @SerializedName("nickname")
    public String name;

    @SerializedName("avatar")
    public String avatarUrl;

    /**
     * Starts as the server's value, but after a local sort it is renumbered 1-based by list
     * position.
     */
    @SerializedName("rank")
    public int rank;

    /**
     * 奖励
     */
    @SerializedName("money")
    public int money;

    /**
     * 邀请人数
     */
    @SerializedName("count")
    public int count;

    public RankingItem() {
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

    public int getMoney() {
        return money;
    }

    public int getCount() {
        return count;
    }
}
