/*
 * Stateless helpers (dp conversion, screen size, count and size formatting, dates, version info, a
 * clickable licence span) sit beside two background server requests. Both requests run on one
 * single-thread executor, so the config request and the province/city request execute one after
 * another in submission order. Results go into static AppConfig fields, and the area load reports
 * through LoadCallback on the executor thread. Package info uses the context given to init, or the
 * application context when init has not run.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.ServerConfig;
import app.request.CommandRequest;
import lib.core.app.common.constant.AppConfig;
import lib.core.sdk.base.util.ActivityUtils;

import com.brivivia.framework.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 界面与格式工具（尺寸换算、数字与大小格式、版本信息），以及全局配置和省市数据的请求。
 */
public class AdPolicy {

    /**
     * 全局配置
     */
    public static final int CMD_CONFIG = 10009;

    /**
     * 省市数据
     */
    public static final int CMD_AREA = 10010;

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Context context;

    /**
     * 省市数据加载结果，在后台线程回调
     */
    public interface LoadCallback {
        void onSuccess();

        void onFail();
    }

    public static void init(Context appContext) {
        // Keeps the application context of whatever is passed, not the passed context itself.
        context = appContext.getApplicationContext();
    }

    private static Context context() {
        return context != null ? context : BaseApplication.getAppContext();
    }

    /**
     * dp 转像素，四舍五入
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds the result: 1.3 dp at density 3 is 3.9 + 0.5 = 4.4,
        // giving 4 px. It uses the system display metrics, not an activity's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽高（像素）
     */
    public static int[] getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 人数等计数：一万以下原样，以上如 "1.2万"
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Example: 12345 gives 1.2345, formatted as 1.2, so 1.2万; 20000 gives 2.0, trimmed to 2万;
        // 99999 rounds up to 10.0, so 10万.
        return trim(String.format(Locale.US, "%.1f", count / 10000f)) + "万";
    }

    /**
     * 文件大小，如 "512K"、"12.3M"、"1.2G"
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + "B";
        }
        if (bytes < 1024 * 1024) {
            // 1536 bytes is 1.5, giving 1.5K, and 2048 gives 2.0, trimmed to 2K. Each range uses
            // float division with one decimal, and gigabytes keep two.
            return trim(String.format(Locale.US, "%.1f", bytes / 1024f)) + "K";
        }
        if (bytes < 1024L * 1024 * 1024) {
            return trim(String.format(Locale.US, "%.1f", bytes / 1024f / 1024f)) + "M";
        }
        return trim(String.format(Locale.US, "%.2f", bytes / 1024f / 1024f / 1024f)) + "G";
    }

    private static String trim(String number) {
        // Strips trailing zeros and then a bare trailing dot, but only when there is a decimal
        // point: 12.30 becomes 12.3, 2.00 becomes 2, and 120 stays 120. It relies on the Locale.US
        // formats above producing a dot.
        return number.contains(".") ? number.replaceAll("0+$", "").replaceAll("\\.$", "") : number;
    }

    /**
     * 按格式显示时间（毫秒）
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // NameNotFoundException makes packageInfo return null, which the two getters turn into an
        // empty string and 0.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * 协议说明文字，其中《》内的部分可点击打开用户协议
     */
    public static void applyLicenceText(TextView textView, String text) {
        SpannableString spannable = new SpannableString(text);
        // Each 《 is paired with the next 》 after it, and the span covers both brackets; scanning
        // resumes from that 》. With 阅读《用户协议》和《隐私政策》 both titles become links to the same licence
        // page, while an unclosed 《 ends the scan and leaves the rest plain.
        int start = text.indexOf('《');
        while (start >= 0) {
            int end = text.indexOf('》', start);
            if (end < 0) {
                break;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The page address is the server base URL with any "/?" removed, followed by
                    // /html/license.html.
                    ActivityUtils.openUrl(ServerConfig.getBaseUrl().replace("/?", "") + "/html/license.html");
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf('《', end);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 打开服务器给的网址
     */
    public static void handleActionUrl(String url) {
        ActivityUtils.openUrl(url);
    }

    /**
     * 首次进入是否提示用户协议（全局配置的开关，默认提示）
     */
    public static boolean shouldShowNotice() {
        // Shows the notice only when the config value is exactly 1.
        return AppConfig.noticeSwitch == 1;
    }

    /**
     * 在后台请求全局配置，取到后使用并保存
     */
    public static void requestData() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CommandRequest request = new CommandRequest(CMD_CONFIG);
                // A failed send or empty data leaves AppConfig untouched; a JSONException from
                // update is only printed.
                if (request.send().isSuccess() && !TextUtils.isEmpty(request.data)) {
                    try {
                        AppConfig.update(request.data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 在后台加载省市数据到 AppConfig.provinceList / cityMap
     */
    public static void loadAreaData(final LoadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CommandRequest request = new CommandRequest(CMD_AREA);
                try {
                    // Every failure path, including unparsable JSON or a province without a name,
                    // ends in onFail; a null callback would throw here.
                    if (!request.send().isSuccess()) {
                        callback.onFail();
                        return;
                    }
                    JSONArray provinces = new JSONArray(request.data);
                    List<String> provinceList = new ArrayList<>();
                    Map<String, List<String>> cityMap = new HashMap<>();
                    for (int i = 0; i < provinces.length(); i++) {
                        JSONObject province = provinces.getJSONObject(i);
                        String name = province.getString("name");
                        // A missing cities array gives the province an empty city list, not a
                        // failure.
                        JSONArray cities = province.optJSONArray("cities");
                        List<String> cityList = new ArrayList<>();
                        for (int j = 0; cities != null && j < cities.length(); j++) {
                            cityList.add(cities.getString(j));
                        }
                        provinceList.add(name);
                        // A repeated province name appears twice in provinceList, while cityMap
                        // keeps the later city list.
                        cityMap.put(name, cityList);
                    }
                    // An empty array counts as failure, so previously loaded data is not replaced
                    // by an empty list.
                    if (provinceList.isEmpty()) {
                        callback.onFail();
                        return;
                    }
                    AppConfig.cityMap = cityMap;
                    AppConfig.provinceList = provinceList;
                    callback.onSuccess();
                } catch (JSONException e) {
                    callback.onFail();
                }
            }
        });
    }
}
