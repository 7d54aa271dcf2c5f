// Stand-in for Umeng one-click login (com.umeng.umverify.UMVerifyHelper), a sign-in service.
// There is no carrier network here: by default the environment check fails and no token is handed
// out, so the app falls back to SMS login. Only a test's own call to setCarrier makes a carrier
// available; a token request then shows the auth page (a dialog with the registered layout and the
// login button) and pressing the button hands out the test's token. Nothing leaves the machine.
package com.umeng.umverify;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {

    /**
     * The carrier a test made available; both null (no carrier network) by default.
     */
    private static String carrierVendor;
    private static String carrierToken;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UMTokenResultListener tokenListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthRegisterXmlConfig xmlConfig;
    private UMAuthUIConfig uiConfig;
    private String sdkInfo;
    private boolean loggerEnabled;
    private Dialog loginPage;
    private Button loginButton;

    private UMVerifyHelper(UMTokenResultListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    /**
     * For a test only: makes one-click login available through the carrier {@code vendor}, which
     * hands out {@code token}; a null token makes it unavailable again.
     */
    public static void setCarrier(String vendor, String token) {
        carrierVendor = vendor;
        carrierToken = token;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String secret) {
        this.sdkInfo = secret;
    }

    /**
     * When enabled, each result handed to the token listener is logged.
     */
    public void setLoggerEnable(boolean enable) {
        this.loggerEnabled = enable;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.xmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
        // Custom views can only be registered through the xml config here, so there is none to
        // remove.
    }

    public boolean checkEnvAvailable() {
        return carrierToken != null;
    }

    /**
     * Pre-fetches the number: succeeds for the test's carrier, fails without one. The timeout has
     * nothing to wait for here.
     */
    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener listener) {
        final String vendor = carrierVendor == null ? "" : carrierVendor;
        final boolean available = checkEnvAvailable();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    listener.onTokenSuccess(vendor);
                } else {
                    listener.onTokenFailed(vendor, result("600008", "移动网络未开启", null));
                }
            }
        });
    }

    /**
     * Shows the auth page over {@code context} (an activity, on the main thread); the token comes
     * when its login button is pressed, a cancelled page reports code 700000.
     */
    public void getLoginToken(Context context, int timeout) {
        if (!checkEnvAvailable()) {
            deliver(false, result("600008", "移动网络未开启", null));
            return;
        }
        if (TextUtils.isEmpty(sdkInfo)) {
            deliver(false, result("600017", "未设置SDK秘钥", null));
            return;
        }
        quitLoginPage();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (xmlConfig != null) {
            View custom = LayoutInflater.from(context).inflate(xmlConfig.getLayoutId(), root, false);
            root.addView(custom);
            if (xmlConfig.getDelegate() != null) {
                xmlConfig.getDelegate().onViewCreated(custom);
            }
        }
        final String token = carrierToken;
        Object text = uiConfig == null ? null : uiConfig.get("LogBtnText");
        loginButton = new Button(context);
        loginButton.setText(text == null ? "一键登录" : text.toString());
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled as loading until hideLoginLoading.
                v.setEnabled(false);
                if (uiClickListener != null) {
                    uiClickListener.onClick("700002", v.getContext(), "{}");
                }
                deliver(true, result("600000", "获取token成功", token));
            }
        });
        root.addView(loginButton);
        loginPage = new Dialog(context);
        loginPage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginPage.setContentView(root);
        loginPage.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loginPage = null;
                deliver(false, result("700000", "用户取消登录", null));
            }
        });
        loginPage.show();
        deliver(true, result("600001", "唤起授权页成功", null));
    }

    public void hideLoginLoading() {
        if (loginButton != null) {
            loginButton.setEnabled(true);
        }
    }

    public void quitLoginPage() {
        if (loginPage != null) {
            loginPage.dismiss();
            loginPage = null;
            loginButton = null;
        }
    }

    private void deliver(final boolean success, final String ret) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loggerEnabled) {
                    Log.d("UMVerifyHelper", (success ? "success " : "failed ") + ret);
                }
                if (success) {
                    tokenListener.onTokenSuccess(ret);
                } else {
                    tokenListener.onTokenFailed(ret);
                }
            }
        });
    }

    private static String result(String code, String msg, String token) {
        JSONObject ret = new JSONObject();
        ret.put("code", code);
        ret.put("msg", msg);
        if (token != null) {
            ret.put("token", token);
        }
        return ret.toJSONString();
    }
}
