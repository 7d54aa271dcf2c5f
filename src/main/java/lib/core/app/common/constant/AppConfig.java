/*
 * Parses the server's global config JSON into static fields. init replays the saved copy at
 * startup and drops it if it does not parse. update applies new JSON, saves it only once parsing
 * succeeds, then broadcasts ACTION_CONFIG_CHANGED. apply also hands the same JSONObject to
 * AppDataManager. The one instance field, iconUrl, belongs to AppConfig objects built by callers
 * and is separate from the static config.
 */
package lib.core.app.common.constant;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.framework.storage.BasePreference;
import app.model.FloatAdInfo;
import app.model.ShareInfo;
import lib.core.base.util.BroadcastUtils;
import lib.game.sdk.common.data.AppDataManager;

import com.brivivia.framework.base.BaseApplication;

import java.util.List;
import java.util.Map;

/**
 * 服务器下发的全局配置（开关、文案、悬浮广告等）。AdPolicy.requestData 取到后保存，
 * 下次启动由 init 先用保存的配置。
 */
public class AppConfig {

    /**
     * 保存配置的偏好文件和键，与 AppPreference 的全局配置是同一份
     */
    public static final String PREFERENCE_NAME = "btgo_preference";

    /**
     * Holds the raw JSON exactly as received, so init can feed it back through apply.
     */
    public static final String KEY_GLOBAL_CONFIG = "GLOBAL_CONFIG";

    /**
     * Reused by get for every nested object.
     */
    public static final Gson gson = new Gson();

    /**
     * 买家须知
     */
    public static String TRADE_TIPS;

    /**
     * 首页 H5 游戏页签开关，1 为显示
     */
    public static int h5TabSwitch;

    /**
     * 首页精品大作页签开关，1 为显示
     */
    public static int classicTabSwitch;

    /**
     * 新手引导，1 为开启
     */
    public static int noviceGuideMode;

    /**
     * 首次进入时提示用户协议，1 为提示
     */
    public static int noticeSwitch = 1;

    /**
     * Null when the config has no homefloatad object.
     */
    public static FloatAdInfo homeFloatAd;

    public static FloatAdInfo otherFloatAd;

    public static String medalStrategyUrl;

    /**
     * 积分介绍
     */
    public static String scoreIntro;

    /**
     * 搜索框的热门关键字
     */
    public static String searchHotKey;

    public static String sellAccountTips;

    public static String sellAccountTipsDetail;

    public static ShareInfo shareInfo;

    /**
     * 货币名称，空时用默认名称
     */
    public static String currencyName;

    /**
     * 1 为隐藏小号页的提示
     */
    public static int hideNotice;

    /**
     * 省份，及各省的城市（AdPolicy.loadAreaData 加载）
     */
    public static List<String> provinceList;

    /**
     * apply never sets this or provinceList, so a config update leaves both as they were.
     */
    public static Map<String, List<String>> cityMap;

    /**
     * 游戏图标
     */
    public String iconUrl;

    public AppConfig(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Creates a new BasePreference wrapper on each call, over the same named file.
     */
    public static BasePreference preference() {
        return new BasePreference(BaseApplication.getAppContext(), PREFERENCE_NAME);
    }

    /**
     * 启动时使用上次保存的配置
     */
    public static void init() {
        String json = preference().getString(KEY_GLOBAL_CONFIG, null);
        // A null or empty saved value applies nothing, and the fields keep their defaults.
        if (!TextUtils.isEmpty(json)) {
            try {
                apply(json);
            } catch (JSONException e) {
                // Removed so that later starts do not retry the same unparseable text.
                preference().remove(KEY_GLOBAL_CONFIG);
            }
        }
    }

    /**
     * 使用新取到的配置并保存，然后发出配置更新广播
     */
    public static void update(String json) throws JSONException {
        // Applied before saving, so invalid JSON throws here and the stored copy that last parsed
        // is kept.
        apply(json);
        preference().putString(KEY_GLOBAL_CONFIG, json);
        // Sent last, so receivers read fields that are already updated.
        BroadcastUtils.send(new Intent(ActionConstants.ACTION_CONFIG_CHANGED));
    }

    /**
     * Synchronized so that two applies, for example init and update, cannot interleave their field
     * writes.
     */
    public static synchronized void apply(String json) throws JSONException {
        JSONObject config = new JSONObject(json);
        // optString returns an empty string for a missing key, so text fields become empty rather
        // than null.
        TRADE_TIPS = config.optString("tradetips");
        // optInt returns 0 for a missing key, so each switch reads as off.
        h5TabSwitch = config.optInt("h5tabswitch");
        classicTabSwitch = config.optInt("classictabswitch");
        noviceGuideMode = config.optInt("noviceguidemode");
        // The fallback of 1 keeps the user-agreement prompt on unless the server sends another
        // value.
        noticeSwitch = config.optInt("noticeswitch", 1);
        homeFloatAd = get(config, "homefloatad", FloatAdInfo.class);
        otherFloatAd = get(config, "otherfloatad", FloatAdInfo.class);
        medalStrategyUrl = config.optString("medalstrategyurl");
        scoreIntro = config.optString("scoreintro");
        searchHotKey = config.optString("searchhotkey");
        sellAccountTips = config.optString("sellaccounttips");
        sellAccountTipsDetail = config.optString("sellaccounttipsdetail");
        shareInfo = get(config, "shareinfo", ShareInfo.class);
        currencyName = config.optString("currencyname");
        hideNotice = config.optInt("hidenotice");
        // The same parsed object also goes to AppDataManager.
        AppDataManager.getInstance().apply(config);
    }

    /**
     * 配置中的一个对象，没有则为 null
     */
    public static <T> T get(JSONObject config, String key, Class<T> type) {
        JSONObject value = config.optJSONObject(key);
        // Serialized back to text because Gson parses strings, not org.json objects; a key whose
        // value is not an object also yields null.
        return value == null ? null : gson.fromJson(value.toString(), type);
    }
}
