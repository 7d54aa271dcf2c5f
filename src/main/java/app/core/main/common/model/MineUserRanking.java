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
}
