/*
 * Holds the most recent server configuration in public fields of one shared instance. apply fills
 * the fields from a JSON object, and plain getters hand them out. Each apply call overwrites every
 * field, so any key missing from the new object resets its field instead of keeping the old value.
 * Only apply is synchronized; the getters read the fields without locking. getUserInfo is the one
 * getter not backed by a field here: it asks UserStore each time.
 */
package lib.game.sdk.common.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.model.ApplyRecord;
import app.model.MediaInfo;
import app.model.NoticeInfo;
import app.model.PayConfig;
import app.model.PromoInfo;
import app.user.UserStore;
import lib.app.sdk.common.model.AppTipInfo;
import lib.app.sdk.core.model.SubAccountConfig;
import lib.core.app.common.constant.AppConfig;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 全局配置中的数据对象（客服与支付配置、活动、公告等），随 AppConfig 一起更新。
 */
public class AppDataManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null. The fields are
     * public, so code can also change them outside apply.
     */
    public static final AppDataManager instance = new AppDataManager();

    /**
     * 是否显示账号安全入口
     */
    public boolean accountSecurityEnabled;

    /**
     * Rebuilt on every apply from the iconurl string alone, while the other object fields are read
     * through AppConfig.get.
     */
    public AppConfig appConfig;

    /**
     * Read by AppConfig.get under the payconfig key, as are the other object fields below. What a
     * missing key yields depends on AppConfig.get.
     */
    public PayConfig payConfig;

    public PromoInfo shareConfig;

    public PromoInfo couponConfig;

    public PromoInfo promoInfo;

    public MediaInfo mediaInfo;

    public NoticeInfo noticeInfo;

    public ApplyRecord applyRecord;

    /**
     * optString gives an empty string rather than null when the key is absent, so an empty value
     * means no banner was sent.
     */
    public String bannerUrl;

    /**
     * 开通的支付方式（PayChannel），未下发为 null
     */
    public List<Integer> payChannels;

    public SubAccountConfig subAccountConfig;

    /**
     * 平台新版本的下载提示，没有新版本为 null
     */
    public AppTipInfo appTipInfo;

    /**
     * 当前用户的充值次数
     */
    public int rechargeCount;

    public static AppDataManager getInstance() {
        return instance;
    }

    /**
     * Each call replaces the whole configuration. For example, a config without rechargecount sets
     * rechargeCount to 0 even if an earlier config had set it.
     */
    public synchronized void apply(JSONObject config) {
        // Only the exact value 1 turns the entry on. An absent or non-numeric key reads as 0,
        // which gives false.
        accountSecurityEnabled = config.optInt("accountsecurity") == 1;
        appConfig = new AppConfig(config.optString("iconurl"));
        payConfig = AppConfig.get(config, "payconfig", PayConfig.class);
        shareConfig = AppConfig.get(config, "shareconfig", PromoInfo.class);
        couponConfig = AppConfig.get(config, "couponconfig", PromoInfo.class);
        promoInfo = AppConfig.get(config, "promoinfo", PromoInfo.class);
        mediaInfo = AppConfig.get(config, "mediainfo", MediaInfo.class);
        noticeInfo = AppConfig.get(config, "noticeinfo", NoticeInfo.class);
        applyRecord = AppConfig.get(config, "applyrecord", ApplyRecord.class);
        bannerUrl = config.optString("bannerurl");
        // Reads 0 when the key is missing.
        rechargeCount = config.optInt("rechargecount");
        JSONArray channels = config.optJSONArray("paychannels");
        // Stays null, not empty, when the key is missing or is not an array, so callers can tell
        // "not sent" apart from an empty list. An empty array gives an empty list.
        payChannels = channels == null ? null : new ArrayList<Integer>();
        for (int i = 0; channels != null && i < channels.length(); i++) {
            // optInt turns an element that cannot be read as a number into 0, so such an entry
            // shows up in the list as 0.
            payChannels.add(channels.optInt(i));
        }
        subAccountConfig = AppConfig.get(config, "subaccountconfig", SubAccountConfig.class);
        appTipInfo = AppConfig.get(config, "apptipinfo", AppTipInfo.class);
    }

    /**
     * 上次登录的用户（退出登录后仍保留），从未登录为 null
     */
    public UserInfo getUserInfo() {
        // Nothing is cached here, so each call reflects UserStore at that moment.
        return UserStore.getLastUser();
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }

    public PromoInfo getShareConfig() {
        return shareConfig;
    }

    public PromoInfo getCouponConfig() {
        return couponConfig;
    }

    public PromoInfo getPromoInfo() {
        return promoInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public NoticeInfo getNoticeInfo() {
        return noticeInfo;
    }

    public ApplyRecord getApplyRecord() {
        return applyRecord;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getRechargeCount() {
        return rechargeCount;
    }

    public List<Integer> getPayChannels() {
        return payChannels;
    }

    public SubAccountConfig getSubAccountConfig() {
        return subAccountConfig;
    }

    public AppTipInfo getAppTipInfo() {
        return appTipInfo;
    }
}
