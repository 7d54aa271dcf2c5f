/*
 * Drives one-tap phone number login through the Umeng verify SDK and falls back to the
 * LoginByPhoneActivity screen whenever that path is unavailable or fails. initSdk captures the
 * current activity and sets up the SDK, the token listener and a pre-fetch. startLogin later picks
 * between requestLoginToken and the manual screen, based on the saved user's login type. Token
 * results are moved onto the captured activity's UI thread, and a successful token is exchanged
 * with the server through LoginTask. The singleton's activity, verifyHelper and loginStarted
 * fields are shared by all of these paths.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdPolicy;
import app.core.client.task.LoginTask;
import app.core.framework.activity.AppActivityTracker;
import lib.core.framework.log.AppLogger;
import app.core.framework.util.ToastUtil;
import lib.game.sdk.common.data.AppDataManager;
import lib.shared.sdk.common.account.UserInfo;
import app.core.sdk.base.model.BanItemInfo;
import core.lib.sdk.common.utils.MoneyFormat;
import app.config.ServerConfig;

import com.alibaba.fastjson.JSON;
import com.brivivia.android.ui.activity.LoginByPhoneActivity;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.R;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.List;

/**
 * 免密登录注册
 */
public class PhoneLoginHelper implements View.OnClickListener {

    private static PhoneLoginHelper instance;

    private UMVerifyHelper verifyHelper;
    private UMTokenResultListener tokenListener;
    /**
     * Set only by startLogin and never cleared. onTokenFailed opens the manual screen only once
     * this is true.
     */
    private boolean loginStarted;
    /**
     * Holds the activity that was current when initSdk ran. It hosts the UI-thread posts, the SDK
     * setup and the color lookups, and only initSdk updates it.
     */
    private Activity activity;

    public static synchronized PhoneLoginHelper getInstance() {
        if (instance == null) {
            instance = new PhoneLoginHelper();
        }
        return instance;
    }

    private PhoneLoginHelper() {

    }

    /**
     * Must run before startLogin, because requestLoginToken goes straight to phone login while
     * verifyHelper is null. activity is captured even when the early return below is taken.
     */
    public void initSdk() {
        activity = AppActivityTracker.getInstance().getCurrentActivity();
        // When MoneyFormat reports disabled, setup stops here and verifyHelper stays null.
        if (MoneyFormat.isDisabled(BaseApplication.getAppContext())) {
            return;
        }

        // Any exception during setup is only printed. If it is thrown before verifyHelper is
        // assigned, later login requests go straight to phone login.
        try {
        // 友盟
        UMConfigure.init(activity, "YOUR_UMENG_APPKEY",
                String.valueOf(MoneyFormat.getChannelId()),
                UMConfigure.DEVICE_TYPE_PHONE, null);
        // Both token handlers post their work to the captured activity's UI thread before touching
        // the auth page or starting LoginTask.
        tokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.log("PhoneLoginHelper", "onTokenSuccess");
                        try {
                            UMTokenRet tokenRet = null;
                            tokenRet = JSON.parseObject(s, UMTokenRet.class);
                            // Only a parsed result with code 600000 is exchanged with the server.
                            // Any other code, or a null parse, does nothing here and leaves the
                            // auth page as it is.
                            if (tokenRet != null && "600000".equals(tokenRet.getCode())) {

                                new LoginTask(new LoginTask.Callback() {
                                    @Override
                                    public void onLoginFailed(String tips, boolean promptByTag) {
                                        // A server rejection falls back to the manual phone login
                                        // screen and closes the auth page.
                                        ToastUtil.show("手机号认证失败");
                                        startPhoneLoginActivity();
                                        dismissLoginPage();
                                    }

                                    @Override
                                    public void onLoginStart() {

                                    }

                                    @Override
                                    public void onLoginSuccess() {
                                        // On server success the auth page is closed directly
                                        // through verifyHelper.
                                        verifyHelper.quitLoginPage();
                                    }

                                    @Override
                                    public void onBanAppsLoaded(List<BanItemInfo> banApps) {

                                    }
                                }).loginByToken(tokenRet.getToken(), "YOUR_UMENG_APPKEY");

                            }
                        } catch (Exception e) {
                            // A parse error or an error while starting LoginTask is printed and
                            // swallowed, so there is no fallback to the manual screen on this
                            // path.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String s) {
                AppLogger.log("PhoneLoginHelper", "onTokenFailed:" + s);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is hidden and the page is closed before the code is checked, so
                        // the auth page is gone after every failure.
                        verifyHelper.hideLoginLoading();
                        verifyHelper.quitLoginPage();
                        try {
                            UMTokenRet tokenRet = null;
                            tokenRet = JSON.parseObject(s, UMTokenRet.class);
                            // Falls back to manual login only after startLogin has run and the
                            // code is anything other than 700000. A null parse or code 700000 just
                            // leaves the page closed.
                            if (loginStarted && tokenRet != null && !"700000".equals(tokenRet.getCode())) {
                                startPhoneLoginActivity();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Built with the captured activity and the token listener above. From here on,
        // requestLoginToken can take the one-tap path.
        verifyHelper = UMVerifyHelper.getInstance(activity, tokenListener);
        // 提升授权页拉起速度
        int timeOut = 5000;// 预取号超时时间
        // Pre-fetches with a 5000 ms limit. Both outcomes are only logged, and a failure does not
        // block later token requests.
        verifyHelper.accelerateLoginPage(timeOut, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                AppLogger.log("PhoneLoginHelper", "accelerateLoginPage onTokenSuccess:" + vendor);
            }

            @Override
            public void onTokenFailed(String vendor, String s) {
                AppLogger.log("PhoneLoginHelper", "accelerateLoginPage onTokenFailed:" + vendor);
            }
        });
        // Clicks on the SDK's own controls are only logged, with no further action.
        verifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                AppLogger.log("PhoneLoginHelper", "UMAuthUIControlClickListener:" + code);
            }
        });
        verifyHelper.setAuthSDKInfo("YOUR_UMVERIFY_SDK_SECRET");
        // Turns off the SDK's own logging; this class still logs its callbacks through AppLogger.
        verifyHelper.setLoggerEnable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes straight to phone login before initSdk has created verifyHelper. If checkEnvAvailable
     * is false it goes straight to phone login. Otherwise the UI is rebuilt on every request and a
     * token is requested with a 5000 ms timeout.
     */
    private void requestLoginToken() {
        if (verifyHelper == null) {
            startPhoneLoginActivity();
            return;
        }
        if (!verifyHelper.checkEnvAvailable()) {
            startPhoneLoginActivity();
            return;
        }
        configureAuthUi();
        // The token is not returned here. It arrives later through tokenListener, which either
        // logs in or falls back.
        verifyHelper.getLoginToken(activity, 5000);
    }

    @Override
    public void onClick(View view) {
        // Back closes the page. Other-login opens the manual screen first and then closes the
        // page, so the user lands on the manual form.
        int id = view.getId();
        if (id == R.id.btn_titlebar_back) {
            dismissLoginPage();
        } else if (id == com.brivivia.android.R.id.tv_other_login) {
            startPhoneLoginActivity();
            dismissLoginPage();
        }
    }

    /**
     * Runs before every token request. Removing both register configs first stops the custom
     * layout from being added again on each request. The auth page config hides the nav bar, logo,
     * switch button and checkbox. It stacks the slogan, number and login button at offsets 124,
     * 153 and 219. Its privacy link is the server base URL with "/?" removed, followed by
     * /html/license.html.
     */
    private void configureAuthUi() {
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();

        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // On API level 26 exactly, the orientation is BEHIND instead of SENSOR_PORTRAIT.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        int layoutId = com.brivivia.android.R.layout.app_view_quick_phone_login_custom;
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(layoutId, new UMAbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(View view) {
                        // The back view from the custom layout is cast to AlphaImageView. Clicks
                        // on the back and other-login views are routed to this helper's onClick.
                        ImageView mBtnBack = (AlphaImageView) view.findViewById(R.id.btn_titlebar_back);
                        TextView mTitle = (TextView) view.findViewById(R.id.tv_titlebar_name);
                        TextView mOtherLogin = (TextView) view.findViewById(com.brivivia.android.R.id.tv_other_login);
                        mTitle.setVisibility(View.VISIBLE);
                        mTitle.setText("一键登录");
                        AdPolicy.setText(mOtherLogin, "其它登录方式");
                        mBtnBack.setOnClickListener(PhoneLoginHelper.this);
                        mOtherLogin.setOnClickListener(PhoneLoginHelper.this);
                    }
                })
                .build());


        //自定义授权界面;
        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder().setStatusBarHidden(false)
                .setStatusBarColor(getColor2(R.color.ppx_view_white))
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setLightColor(true)
                // 是否隐藏导航
                .setNavHidden(true)
                // 是否隐藏Logo
                .setLogoHidden(true)
                // 设置是否隐藏切换按钮
                .setSwitchAccHidden(true)
                // 设置slogan文本颜色
                .setSloganTextColor(getColor2(R.color.ppx_text_content))
                // 设置slogan文本字号大小
                .setSloganTextSize(14)
                // slogan控件纵向偏移
                .setSloganOffsetY(124)
                .setNumberColor(getColor2(R.color.ppx_text_title))
                .setNumberSize(28)
                .setNumFieldOffsetY(153)
                .setLogBtnText("本机手机号一键登录")
                .setLogBtnHeight(45)
                .setLogBtnWidth(320)
                .setLogBtnOffsetY(219)
                .setLogBtnBackgroundPath("ppx_selector_theme_fill_btn_22")
                .setLogBtnToastHidden(false)
                .setAppPrivacyOne("《用户协议与隐私政策》", ServerConfig.getBaseUrl().replace("/?","") + "/html/license.html")
                .setAppPrivacyColor(getColor2(R.color.ppx_text_content), getColor2(R.color.ppx_text_content))
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation)
                .create());
    }

    private void dismissLoginPage() {
        // Does nothing when initSdk never created verifyHelper, so clicks and LoginTask failures
        // can always call it.
        if (verifyHelper != null) {
            verifyHelper.hideLoginLoading();
            verifyHelper.quitLoginPage();
        }
    }

    private void startPhoneLoginActivity() {
        // Reads the tracker's current activity afresh instead of the field. It returns when there
        // is none or when the manual screen is already on top, so repeated fallbacks do not stack
        // copies of that screen.
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        if (activity == null || activity instanceof LoginByPhoneActivity) {
            return;
        }
        Intent intent = new Intent(activity, LoginByPhoneActivity.class);
        activity.startActivity(intent);
    }

    public void startLogin() {
        // When disabled, one-tap is skipped entirely and loginStarted stays false.
        if (MoneyFormat.isDisabled(BaseApplication.getAppContext())) {
            startPhoneLoginActivity();
            return;
        }
        loginStarted = true;
        UserInfo userInfo = AppDataManager.getInstance().getUserInfo();
        // A missing saved user counts as type 0. Only type 1 tries one-tap, and every other type
        // opens the manual screen.
        int loginType = (userInfo == null) ? 0 : userInfo.getLoginType();
        if (loginType == 1) {
            requestLoginToken();
        } else {
            startPhoneLoginActivity();
        }
    }

    private int getColor2(int colorId) {
        // Returns 0 when no activity was captured, and the auth page config then receives 0 as the
        // color.
        if (activity != null) {
            return activity.getResources().getColor(colorId);
        } else {
            return 0;
        }
    }
}
