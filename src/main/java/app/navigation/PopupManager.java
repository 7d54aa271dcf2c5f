/*
 * Runs a set of in-app popups (novice guide, banner, first-pay coupon, VIP welfare text and image
 * tips), each kept as a TipInfo keyed by its type number in tips. refreshTips rebuilds the entries
 * and calls dispatchTips, whose prepare methods load each popup's image or coupon list through
 * AsyncExecutor and set status 2 once it is ready; the image and banner ones set status 1 while
 * loading. The tryShow methods open a popup only when the manager is enabled and canShowTip finds
 * it unblocked, and the coupon and banner ones then mark it 3. A status of 4 passed to
 * updateTipStatus schedules a new pass over all tips. Activity lifecycle callbacks keep
 * currentActivity, createdActivities and pausedActivities up to date, and those fields decide both
 * where checks are posted and whether a shown popup still blocks others.
 */
package app.navigation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import app.model.MediaInfo;
import app.model.PayConfig;
import app.model.PromoInfo;
import app.request.CouponResponse;

import app.core.main.common.image.ImageLoader;
import app.client.shell.ui.tip.TipInfo;
import lib.game.sdk.common.data.AppDataManager;
import lib.game.sdk.common.helper.ActionHandler;
import app.client.common.core.util.AsyncExecutor;
import app.core.sdk.common.account.AccountManager;
import lib.shared.sdk.common.account.UserInfo;

import com.brivivia.android.ui.activity.FirstPayCouponTipActivity;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.WelfareTipsActivity;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.ui.activity.IdentityGuideDialogActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupManager {

    /**
     * Created on the first getInstance call; every caller then shares this instance and all the
     * tip state below.
     */
    public static PopupManager instance;
    /**
     * Set by onActivityResumed and cleared only when that same activity pauses. The coupon, image
     * and text tryShow methods require it to be a MainActivity.
     */
    public Activity currentActivity;
    /**
     * Gate checked first by every tryShow method; the prepare methods ignore it, so loading can
     * finish while showing is still off.
     */
    public boolean enabled;

    /**
     * Keys are tip types: 1 novice guide, 2 banner, 3 first-pay coupon, 4 VIP welfare, 5 image.
     * dispatchTips, scheduleTipCheck and canShowTip walk it in HashMap order, which is not
     * guaranteed to follow the key values.
     */
    public Map<Integer, TipInfo> tips = new HashMap<>();
    /**
     * Kept in creation order and pruned on destroy, so index 0 is the oldest live activity, which
     * scheduleTipCheck posts to.
     */
    public List<Activity> createdActivities = new ArrayList<>();
    /**
     * Holds an activity from onPause until it starts, resumes or stops again, which is the window
     * in which it is usually still partly visible; hasActivities and isBlockedBy read it.
     */
    public List<Activity> pausedActivities = new ArrayList<>();

    /**
     * Registered in the constructor, so only activities created after the first getInstance call
     * are tracked.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            createdActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            pausedActivities.remove(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            pausedActivities.remove(activity);
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            pausedActivities.add(activity);
            // Compared first so that pausing some other activity does not clear the one in front.
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A stopped activity no longer counts for hasActivities or as a waiting screen in
            // isBlockedBy.
            pausedActivities.remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            createdActivities.remove(activity);
            // The banner tip carries this activity's class name (see refreshTips); destroying it
            // sets tip 2 to status 4, which through updateTipStatus schedules the next tip check.
            if (activity instanceof IdentityGuideDialogActivity) {
                updateTipStatus(2, 4);
            }
        }
    };

    /**
     * The app context is cast to Application to reach registerActivityLifecycleCallbacks.
     */
    public PopupManager() {
        ((Application) BaseApplication.getAppContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }

        return instance;
    }

    /**
     * 准备显示Image提示
     */
    public final void prepareImageTip() {
        // Proceeds only from status 0; status 1 is set before the download, so repeated calls from
        // dispatchTips or tryShowImageTip stop here until the callback sets it again.
        TipInfo tip = getTip(5);
        if (tip == null || tip.getStatus() != 0) {
            return;
        }

        AppDataManager dataManager = AppDataManager.getInstance();

        final MediaInfo media = dataManager.getMediaInfo();
        UserInfo userInfo = AccountManager.getUserInfo();

        if (media == null || userInfo == null) {
            return;
        }

        // Captured so the callback can drop the result if a different user is logged in when the
        // download ends.
        final String userId = AccountManager.getUserId();
        int popupType = userInfo.getPopupType();

        // 判断类型
        if (popupType == 1) {
            // 今天已提示过绑定手机领积分则跳过
            String bindTime = AppPreference.getInstance().getScoreByBindPhoneTime(userInfo.getUserId());
            // Both sides are yyyyMMdd strings, so a bind time stored earlier the same day matches
            // and this popup is skipped until the date string changes.
            String currentTime = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
            if (TextUtils.equals(bindTime, currentTime)) {
                return;
            }

            // 绑定手机则领取积分
            if (TextUtils.isEmpty(media.getDailyImageUrl()) || media.getDailyImageInfo() == null) {
                return;
            }

            getInstance().updateTipStatus(5, 1);
            AsyncExecutor.execute(new AsyncExecutor.TaskCallable<String>() {
                public String call() {
                    try {
                        // Blocks the task until the file is cached; a thrown exception or a
                        // missing file yields an empty path, which the callback treats as failure.
                        File imageFile = ImageLoader.with(BaseApplication.getAppContext()).load(media.getDailyImageUrl()).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        if (imageFile != null && imageFile.exists()) {
                            return imageFile.getPath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return "";
                }
            }).then(new AsyncExecutor.TaskCallback<String>() {
                @Override
                public void onComplete(String filePath) {
                    // A changed user means the result belongs to someone else; it is dropped
                    // without touching the tip.
                    if (!TextUtils.equals(userId, AccountManager.getUserId())) {
                        return;
                    }

                    // Success needs a non-empty path and the captured UserInfo to still match the
                    // logged-in user.
                    if (!TextUtils.isEmpty(filePath)
                            && TextUtils.equals(AccountManager.getUserId(), userInfo.getUserId())) {
                        userInfo.setPopupFlag(0);

                        // The tip is looked up again, not taken from the start of the method, so
                        // if refreshTips replaced entry 5 during the download, the new entry
                        // receives status 2 and the path.
                        TipInfo tip = getInstance().getTip(5);
                        getInstance().updateTipStatus(5, 2);

                        Bundle extras = tip.getExtras();
                        if (extras == null) {
                            extras = new Bundle();
                            tip.setExtras(extras);
                        }

                        extras.putString("imgFilePath", filePath);
                        // tryShowImageTip reads this: 1 opens the bind-phone score page, 2 the
                        // gained-score page.
                        extras.putInt("type", 1);

                        // Shows at once only if enabled, MainActivity is in front and canShowTip
                        // passes; otherwise the ready tip waits for scheduleTipCheck.
                        tryShowImageTip();
                    } else {
                        // Back to 0 so a later dispatchTips or tryShowImageTip can prepare it
                        // again.
                        getInstance().updateTipStatus(5, 0);
                    }
                }
            });
        } else if (popupType == 2) {
            // 已获得积分提示
            if (TextUtils.isEmpty(media.getCouponImageUrl()) || media.getCouponImageInfo() == null) {
                return;
            }

            getInstance().updateTipStatus(5, 1);
            AsyncExecutor.execute(new AsyncExecutor.TaskCallable<String>() {
                public String call() {
                    try {
                        File imageFile = ImageLoader.with(BaseApplication.getAppContext()).load(media.getCouponImageUrl()).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        if (imageFile != null && imageFile.exists()) {
                            return imageFile.getPath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return "";
                }
            }).then(new AsyncExecutor.TaskCallback<String>() {
                @Override
                public void onComplete(String filePath) {
                    if (!TextUtils.equals(userId, AccountManager.getUserId())) {
                        return;
                    }

                    if (!TextUtils.isEmpty(filePath)
                            && TextUtils.equals(AccountManager.getUserId(), userInfo.getUserId())) {
                        userInfo.setPopupFlag(0);

                        TipInfo tip = getInstance().getTip(5);
                        getInstance().updateTipStatus(5, 2);

                        Bundle extras = tip.getExtras();
                        if (extras == null) {
                            extras = new Bundle();
                            tip.setExtras(extras);
                        }

                        extras.putString("imgFilePath", filePath);
                        extras.putInt("type", 2);

                        tryShowImageTip();
                    } else {
                        getInstance().updateTipStatus(5, 0);
                    }
                }
            });
        }
    }

    /**
     * 准备显示广告
     */
    public final void prepareBannerTip() {
        // Same status-0 gate as the image tip, with status 1 set below while downloading.
        TipInfo tip = getTip(2);
        if (tip == null || tip.getStatus() != 0) {
            return;
        }

        final UserInfo userInfo = AccountManager.getUserInfo();

        // 已登录、非新手状态、充值过且有广告图
        if (AccountManager.isLogin()
                && AccountManager.getUserInfo().getNoviceStatus() != 1
                && AppDataManager.getInstance().getRechargeCount() != 0
                && !TextUtils.isEmpty(AppDataManager.getInstance().getBannerUrl())) {
            updateTipStatus(2, 1);
        } else {
            return;
        }

        final String bannerUrl = AppDataManager.getInstance().getBannerUrl();
        AsyncExecutor.execute(new AsyncExecutor.TaskCallable<String>() {
            public String call() {
                try {
                    File imageFile = ImageLoader.with(BaseApplication.getAppContext()).load(bannerUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    if (imageFile != null && imageFile.exists()) {
                        return imageFile.getPath();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }
        }).then(new AsyncExecutor.TaskCallback<String>() {
            @Override
            public void onComplete(String filePath) {
                // Unlike the image tip, the only user check is that the UserInfo captured before
                // the download still matches the logged-in user.
                if (!TextUtils.isEmpty(filePath)
                        && TextUtils.equals(AccountManager.getUserId(), userInfo.getUserId())) {
                    TipInfo tip = getInstance().getTip(2);
                    getInstance().updateTipStatus(2, 2);

                    Bundle extras = tip.getExtras();
                    if (extras == null) {
                        extras = new Bundle();
                        tip.setExtras(extras);
                    }

                    extras.putString("imgFilePath", filePath);

                    // May show at once; it does not need MainActivity in front.
                    tryShowBannerTip();
                } else {
                    // Failure returns the tip to 0 so it can be prepared again.
                    getInstance().updateTipStatus(2, 0);
                }
            }
        });
    }

    /**
     * Rebuilds the tip entries for the current user, then starts their preparation through
     * dispatchTips.
     */
    public void refreshTips() {
        // 新手指引
        if (AppPreference.getInstance().checkNoviceGuide2300()) {
            // An existing novice entry is kept with its status and priority; only a new entry
            // computes them.
            TipInfo noviceGuideTip = tips.get(1);

            if (noviceGuideTip == null) {
                noviceGuideTip = new TipInfo();
                noviceGuideTip.setType(1);
                noviceGuideTip.setClassName(MainActivity.class.getName());

                int priority = 1;
                // Once six or more guide steps were clicked, priority drops from 1 to 0; at 1 it
                // blocks every lower-priority tip in isBlockedBy until its status is 4.
                if (AppPreference.getInstance().getHomeNoviceGuideClickedStep() >= 6) {
                    priority = 0;
                }

                noviceGuideTip.setPriority(priority);

                tips.put(noviceGuideTip.getType(), noviceGuideTip);
            }
        } else {
            tips.remove(1);
        }

        String currentUserId = AccountManager.getUserId();

        // 广告
        TipInfo bannerTip = new TipInfo();
        bannerTip.setType(2);
        bannerTip.setClassName(IdentityGuideDialogActivity.class.getName());
        bannerTip.setUserId(currentUserId);
        tips.put(bannerTip.getType(), bannerTip);

        // VIP福利
        TipInfo vipWelfareTip = new TipInfo();
        vipWelfareTip.setType(4);
        vipWelfareTip.setClassName(WelfareTipsActivity.class.getName());
        vipWelfareTip.setUserId(currentUserId);
        tips.put(vipWelfareTip.getType(), vipWelfareTip);

        // 图片提示
        TipInfo imageTip = new TipInfo();
        imageTip.setType(5);
        imageTip.setClassName(WelfareTipsActivity.class.getName());
        imageTip.setUserId(currentUserId);
        tips.put(imageTip.getType(), imageTip);

        // 首充优惠券弹窗
        long lastTime = SettingPreference.getInstance().getExclusiveCouponDialogTime();
        // Compares calendar days: both times are formatted as yyyy-MM-dd strings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TipInfo couponTip = getTip(3);
        // The coupon entry is dropped when it is absent or finished (status 4) and the dialog was
        // last shown today; for example, shown and closed earlier today means no coupon after a
        // refresh, while on the next day a new entry is created. Any other case replaces the
        // entry.
        if ((couponTip == null || couponTip.getStatus() == 4)
                && TextUtils.equals(dateFormat.format(lastTime), dateFormat.format(System.currentTimeMillis()))) {
            tips.remove(3);
        } else {
            couponTip = new TipInfo();
            couponTip.setType(3);
            couponTip.setClassName(FirstPayCouponTipActivity.class.getName());
            couponTip.setUserId(currentUserId);
            tips.put(couponTip.getType(), couponTip);
        }

        // Starts the asynchronous preparation of the banner, coupon and image tips.
        dispatchTips();
    }

    public final void prepareCouponTip() {
        TipInfo tip = getTip(3);
        if (tip == null || tip.getStatus() != 0) {
            return;
        }

        final String userId = AccountManager.getUserId();
        AsyncExecutor.execute(new AsyncExecutor.TaskCallable<CouponResponse>() {
            @Override
            public CouponResponse call() {
                CouponResponse couponResponse = new CouponResponse();
                // The request runs inside the AsyncExecutor task; the callback reads the outcome.
                couponResponse.request();
                return couponResponse;
            }
        }).then(new AsyncExecutor.TaskCallback<CouponResponse>() {
            @Override
            public void onComplete(CouponResponse result) {
                // A changed user discards the result.
                if (!TextUtils.equals(userId, AccountManager.getUserId())) {
                    return;
                }

                // On a failed request the status is left unchanged.
                if (result.isSuccess()) {
                    List<? extends Parcelable> couponInfos = result.getCouponList();
                    if (couponInfos != null && couponInfos.size() != 0) {
                        TipInfo couponTip = getInstance().getTip(3);

                        Bundle extras = couponTip.getExtras();
                        if (extras == null) {
                            extras = new Bundle();
                            couponTip.setExtras(extras);
                        }

                        // Copied into an ArrayList because Bundle.putParcelableArrayList takes
                        // one; tryShowCouponTip reads it back under the same key.
                        extras.putParcelableArrayList("couponInfos", new ArrayList<Parcelable>(couponInfos));
                        getInstance().updateTipStatus(3, 2);
                    } else {
                        // An empty or missing list returns the tip to 0.
                        getInstance().updateTipStatus(3, 0);
                    }
                }
            }
        });
    }

    public TipInfo getTip(int type) {
        return tips.get(type);
    }

    /**
     * Returns true only when the coupon dialog was opened; the scheduled pass stops at the first
     * true.
     */
    public boolean tryShowCouponTip() {
        if (!enabled) {
            return false;
        }

        if (currentActivity == null || !(currentActivity instanceof MainActivity)) {
            return false;
        }

        TipInfo tip = getTip(3);
        Bundle extras = tip.getExtras();
        if (tip.getStatus() == 2
                && canShowTip(tip.getType())
                && extras != null) {
            AppNavigator.openFirstPayCouponTip(extras.getParcelableArrayList("couponInfos"));
            // refreshTips compares this time with today to drop the coupon entry once it has been
            // shown.
            SettingPreference.getInstance().setExclusiveCouponDialogTime(System.currentTimeMillis());
            // Status 3 keeps it from showing again and, through isBlockedBy, holds back other tips
            // while its activity is in front or paused.
            updateTipStatus(3, 3);
            return true;
        } else if (tip.getStatus() == 0) {
            // 准备
            prepareCouponTip();
        }

        return false;
    }

    public boolean tryShowImageTip() {
        if (!enabled) {
            return false;
        }

        if (currentActivity == null || !(currentActivity instanceof MainActivity)) {
            return false;
        }

        TipInfo tip = getTip(5);
        // MainActivity.onAdRefresh can come before refreshTips has made the tips
        if (tip == null) {
            return false;
        }
        Bundle extras = tip.getExtras();
        if (tip.getStatus() == 2
                && canShowTip(tip.getType())
                && extras != null) {
            String filePath = extras.getString("imgFilePath");
            int type = extras.getInt("type");
            // getInt returns 0 for an absent key, so a missing type fails this range check just
            // like a value outside 1 to 2.
            if (TextUtils.isEmpty(filePath) || (type < 1 || type > 2)) {
                return false;
            }

            switch (extras.getInt("type")) {
                case 1:
                    AppNavigator.openGetScoreByBindPhone(filePath);
                    break;
                case 2:
                    AppNavigator.openHasGainedScore(filePath);
                    break;

                default:
                    break;
            }

            return true;
        } else if (tip.getStatus() == 0) {
            // 准备
            prepareImageTip();
        }

        return false;
    }

    public boolean tryShowTextTip() {
        if (!enabled) {
            return false;
        }

        if (currentActivity == null || !(currentActivity instanceof MainActivity)) {
            return false;
        }

        // Shown directly from current account and promo data with no preparation step; it runs
        // only from status 0.
        TipInfo tip = getTip(4);
        if (tip.getStatus() != 0) {
            return false;
        }

        if (currentActivity == null || !(currentActivity instanceof MainActivity)) {
            return false;
        }

        if (!canShowTip(4)) {
            return false;
        }

        PayConfig payConfig = AppDataManager.getInstance().getPayConfig();
        UserInfo userInfo = AccountManager.getUserInfo();
        PromoInfo promoInfo = AppDataManager.getInstance().getPromoInfo();
        // Shown only to users whose VIP status is 1 when promo text exists and a pay config is
        // loaded.
        if (userInfo == null || userInfo.getVipStatus() != 1
                || promoInfo == null
                || TextUtils.isEmpty(promoInfo.getPromoText())
                || payConfig == null) {
            return false;
        }

        AppNavigator.openWelfareTips(0, promoInfo.getPromoText());

        return true;
    }

    /**
     * Unlike the coupon, image and text tips, this one does not require MainActivity in front.
     */
    public boolean tryShowBannerTip() {
        if (!enabled) {
            return false;
        }

        TipInfo tip = getTip(2);
        Bundle extras = tip.getExtras();
        if (tip.getStatus() == 2
                && canShowTip(tip.getType())
                && extras != null) {
            String imgFilePath = extras.getString("imgFilePath");
            // The downloaded image path is handed to ActionHandler.handle, which opens the banner.
            ActionHandler.handle(imgFilePath);
            // Status 3 stays until IdentityGuideDialogActivity is destroyed, which sets it to 4.
            updateTipStatus(2, 3);
            return true;
        } else if (tip.getStatus() == 0) {
            // 准备
            prepareBannerTip();
        }

        return false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if (enabled) {
            // 安排检查
            scheduleTipCheck();
        }
    }

    /**
     * 安排检查弹窗资格
     */
    public void scheduleTipCheck() {
        // Nothing is posted while disabled; setEnabled(true) schedules the pass later.
        if (!enabled) {
            return;
        }

        // 在最早创建的窗口上延迟检查
        if (createdActivities != null && createdActivities.size() > 0) {
            View decorView = createdActivities.get(0).getWindow().getDecorView();
            if (decorView != null) {
                // View.postDelayed runs the pass on the UI thread after 500 ms.
                decorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 依次尝试显示提示，显示出一个即停止
                        for (Map.Entry<Integer, TipInfo> item : tips.entrySet()) {
                            boolean tipShown = false;
                            int type = item.getValue().getType();
                            switch (type) {
                                case 5:
                                    tipShown = tryShowImageTip();
                                    break;
                                case 4:
                                    tipShown = tryShowTextTip();
                                    break;
                                case 3:
                                    tipShown = tryShowCouponTip();
                                    break;
                                case 2:
                                    tipShown = tryShowBannerTip();
                                    break;
                                default:
                                    break;
                            }

                            if (tipShown) {
                                break;
                            }
                        }
                    }
                }, 500);
            }
        }
    }

    public void setTipStatus(int type, int status) {
        TipInfo tip = getTip(type);
        if (tip != null) {
            tip.setPriority(status);
        }
    }

    /**
     * Each prepare method returns at once unless its tip is at status 0, so calling this again
     * does not start a second download.
     */
    public void dispatchTips() {
        for (Map.Entry<Integer, TipInfo> item : tips.entrySet()) {
            TipInfo tip = item.getValue();
            int type = tip.getType();
            switch (type) {
                case 2:
                    prepareBannerTip();
                    break;

                case 3:
                    prepareCouponTip();
                    break;

                case 5:
                    prepareImageTip();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Missing tips are ignored, but status 4 still schedules a check, so closing one popup lets
     * the next one appear.
     */
    public void updateTipStatus(int type, int status) {
        TipInfo tip = getTip(type);
        if (tip != null) {
            tip.setStatus(status);
        }

        if (status == 4) {
            scheduleTipCheck();
        }
    }

    public boolean canShowTip(int type) {
        TipInfo tipInfo = getTip(type);
        // Without any resumed or paused activity nothing can show.
        if (!hasActivities() || tipInfo == null) {
            return false;
        }

        int status = tipInfo.getStatus();
        // Status 1 is still loading, 3 is showing and 4 is finished; only 0 and 2 get past this.
        if (status == 4
                || status == 3
                || status == 1) {
            return false;
        }

        // The tip is in the map itself but never blocks itself: its priority is not greater than
        // its own, and status 3 was already rejected above.
        for (Map.Entry<Integer, TipInfo> item : tips.entrySet()) {
            if (isBlockedBy(tipInfo, item.getValue())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true if other should hold back tipInfo; for example, a tip with priority 0 is
     * blocked while the novice guide has priority 1 and a status other than 4.
     */
    public final boolean isBlockedBy(TipInfo tipInfo, TipInfo other) {
        int otherStatus = other.getStatus();

        if (other.getPriority() > tipInfo.getPriority()
                && otherStatus != 4) {
            return true;
        }

        // A shown tip blocks while its activity class is in front or still paused, or when both
        // tips name the same class; types 4 and 5 both name WelfareTipsActivity, so one at status
        // 3 blocks the other whichever activity is in front.
        if (otherStatus == 3) {
            // 是否在展示中
            if (currentActivity != null
                    && TextUtils.equals(currentActivity.getClass().getName(), other.getClassName())) {
                return true;
            }

            // 是否在等待中
            for (int i = 0; i < pausedActivities.size(); i++) {
                if (TextUtils.equals(other.getClassName(), pausedActivities.get(i).getClass().getName())) {
                    return true;
                }
            }

            // 是否同一页面
            if (TextUtils.equals(tipInfo.getClassName(), other.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * False only when nothing is resumed and no activity sits between onPause and onStop, which
     * makes canShowTip fail for every tip.
     */
    public final boolean hasActivities() {
        if (currentActivity != null || (pausedActivities != null && pausedActivities.size() != 0)) {
            return true;
        }

        return false;
    }

}
