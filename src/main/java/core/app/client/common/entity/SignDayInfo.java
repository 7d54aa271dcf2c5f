/*
 * One day of the sign-in calendar, filled by Gson from JSON and read through getters; status 1
 * marks a day already signed and score is that day's reward.
 */
package core.app.client.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 签到日历的一天：status 1 为已签到
 */
public class SignDayInfo {

    @SerializedName("day")
    public int day;

    /**
     * 当天签到可得积分
     */
    @SerializedName("score")
    public int score;

    @SerializedName("status")
    public int status;

    public SignDayInfo() {
    }

    public int getDay() {
        return day;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }
}
