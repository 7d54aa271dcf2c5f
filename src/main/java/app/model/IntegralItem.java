/*
 * One points income or expense record from JSON: a title, the change in points and the time in
 * seconds, with both numbers 0 when their keys are missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 积分收支记录
 */
public class IntegralItem {

    @SerializedName("title")
    public String title;

    /**
     * 积分变化
     */
    @SerializedName("integral")
    public int integral;

    /**
     * 时间（秒）
     */
    @SerializedName("time")
    public long time;

    public IntegralItem() {
    }

    public String getTitle() {
        return title;
    }

    public int getIntegral() {
        return integral;
    }

    public long getTime() {
        return time;
    }
}
