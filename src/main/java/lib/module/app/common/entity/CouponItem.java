/*
 * Gson model for one game and its coupons, mapped from the appinfo and couponlist keys; a field
 * stays null when its key is absent.
 */
package lib.module.app.common.entity;

import com.google.gson.annotations.SerializedName;

import app.model.AppInfo;
import app.model.CouponInfo;

import java.util.List;

/**
 * 一个游戏及其代金券
 */
public class CouponItem {

    @SerializedName("appinfo")
    public AppInfo appInfo;

    @SerializedName("couponlist")
    public List<CouponInfo> couponList;

    public CouponItem() {
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
    }
}
