/*
 * Base activity whose onCreate fixes the setup order: window preparation, then Intent reading,
 * then setupContent. Subclasses change one step by overriding it. The class also registers itself
 * with ActivityContext on resume and clears that on destroy, releases the ButterKnife binding, and
 * forwards permission results to one settable callback.
 */
package com.brivivia.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import lib.common.sdk.core.context.ActivityContext;

/**
 * Activity 基类：onCreate 里依次调用 {@link #onPrepare()}、{@link #readIntent()}，
 * 然后载入 {@link #getLayoutId()} 的布局并用 ButterKnife 绑定。
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set by setupContent and released in onDestroy; an overriding setupContent must assign it for
     * the release to happen.
     */
    public Unbinder unbinder;

    /** 权限申请结果转交给它（见 PermissionManager） */
    public ActivityCompat.OnRequestPermissionsResultCallback permissionsResultCallback;

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order lets setupContent, and any subclass version of it, rely on the window
        // settings and on values read from the Intent.
        onPrepare();
        readIntent();
        setupContent();
    }

    /**
     * 载入布局之前调用，默认调整窗口（见 {@link #prepare(Activity)}）
     */
    public void onPrepare() {
        prepare(this);
    }

    /**
     * 窗口准备：软键盘不自动弹出，弹出时缩小布局
     */
    public void prepare(Activity activity) {
        // Keeps the keyboard hidden when the page opens and resizes the layout when the keyboard
        // appears.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 读取 Intent 参数；在创建表示器和载入布局之前调用
     */
    public void readIntent() {
    }

    /**
     * 载入布局并绑定视图
     */
    protected void setupContent() {
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so whichever page returns to the foreground
        // becomes current again.
        ActivityContext.setCurrent(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the registration and unbinds the views before super.onDestroy. Setting unbinder
        // to null keeps a second call from unbinding twice.
        ActivityContext.clear(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void setPermissionsResultCallback(ActivityCompat.OnRequestPermissionsResultCallback callback) {
        this.permissionsResultCallback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one callback is held, so a later setPermissionsResultCallback replaces the earlier
        // one.
        if (permissionsResultCallback != null) {
            permissionsResultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void showToast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 收起软键盘；context 不是 Activity 时收起本页面的
     */
    public void hideKeyboard(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : this;
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // Without a focused view, the decor view's window token is used to close the keyboard.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
