/*
 * Static entry points that open UI from string data. One opens a welfare tips screen. The other
 * parses share info and shows a share dialog on the current foreground activity, and that dialog's
 * selection callback broadcasts the coupon id.
 */
package com.brivivia.android.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.entity.ShareItem;
import app.navigation.AppNavigator;
import app.ui.dialog.ShareDialog;
import app.core.framework.activity.AppActivityTracker;
import lib.core.base.util.BroadcastUtils;
import core.lib.sdk.common.manager.BroadcastActions;
import app.model.ShareInfo;
import lib.core.sdk.base.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class DonotProguardUtil {


    /**
     * An empty or null msg returns without navigating; position is passed through as given,
     * including null.
     */
    public static void showWelfareActivity(String msg, Integer position) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        AppNavigator.openWelfareTips(position, msg);
    }

    //  分享成功通知的方法.
    public static void shareCoupon(String loh, final String couponId) {

        ShareInfo shareInfo = null;
        try {
            // A parse failure is printed and leaves shareInfo null, so no dialog is shown.
            shareInfo = ShareInfo.parse(loh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        // Nothing is shown unless the tracked current activity is alive.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        if (shareInfo != null) {

            List<Integer> list = new ArrayList<>();
            list.add(2);
            list.add(5);
            ShareDialog mDialog = new ShareDialog(activity, shareInfo, list);
            mDialog.setOnShareSelectListener(new ShareDialog.OnShareSelectListener() {
                @Override
                public void onShareSelected(int shareType, ShareItem item) {
                    // The broadcast is sent on every selection, whatever shareType or item is
                    // chosen.
                    Intent intent = new Intent(BroadcastActions.ACTION_COUPON_SHARED);
                    intent.putExtra("couponId", couponId);
                    BroadcastUtils.send(intent);
                }
            });
            mDialog.show();

        }
    }
}
