/*
 * Turns system package broadcasts into the app's own broadcasts. For a removed, added or replaced
 * package it takes the package name from the intent data and clears cached package info on
 * removal. It then rebroadcasts the event under an app-specific action with a "packageName" extra.
 * Added or replaced packages that pass PackageChecker.isAppPackage are also reported with code 20
 * and tracked as an install-finish event. A second block then handles auto-delete and shows an
 * install-result dialog for added or replaced packages with a non-empty name.
 */
package com.brivivia.android.common.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import lib.core.app.common.pkg.PackageCacheHelper;
import lib.core.app.common.constant.ActionConstants;
import app.core.client.common.download.DownloadDialogs;
import app.navigation.SettingPreference;
import app.stats.EventTracker;
import lib.core.base.util.BroadcastUtils;
import lib.core.sdk.base.pkg.PackageChecker;
import lib.core.sdk.base.manager.AutoInstallManager;
import lib.core.sdk.base.report.InstallReporter;

import com.brivivia.framework.base.BaseBroadcastReceiver;

public class AppStateReceiver extends BaseBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();
        // Defaults to an empty string, so the rebroadcasts below still carry a non-null extra when
        // the data string is missing.
        String packageName = "";
        String path = intent.getDataString();
        if (path != null && path.contains("package:")) {
            // substring(8) drops the eight characters of "package:", so "package:com.example.app"
            // becomes "com.example.app".
            packageName = path.substring(8);
        }

        if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
            PackageCacheHelper.clearPackage(packageName);
            Intent intent1 = new Intent(ActionConstants.ACTION_PACKAGE_REMOVED);
            intent1.putExtra("packageName", packageName);
            BroadcastUtils.send(intent1);
        } else if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
            Intent intent2 = new Intent(ActionConstants.ACTION_PACKAGE_ADDED);
            intent2.putExtra("packageName", packageName);
            BroadcastUtils.send(intent2);
            if (PackageChecker.isAppPackage(packageName)) {
                InstallReporter.report(20, packageName);
                EventTracker.trackEvent("ACTION_INSTALL_FINISH", packageName);
            }
        } else if ("android.intent.action.PACKAGE_REPLACED".equals(action)) {
            Intent intent3 = new Intent(ActionConstants.ACTION_PACKAGE_REPLACED);
            intent3.putExtra("packageName", packageName);
            BroadcastUtils.send(intent3);
            if (PackageChecker.isAppPackage(packageName)) {
                InstallReporter.report(20, packageName);
                EventTracker.trackEvent("ACTION_INSTALL_FINISH", packageName);
            }
        }

        // Runs independently of the chain above. An empty package name skips this block, even
        // though the rebroadcasts above already fired with "".
        if (("android.intent.action.PACKAGE_ADDED".equals(action)
                || "android.intent.action.PACKAGE_REPLACED".equals(action))
                && !TextUtils.isEmpty(packageName)) {
            // The auto-install manager is notified only when the user setting is on. The
            // install-result dialog is shown either way.
            if (SettingPreference.getInstance().isAutoDeleteAfterInstall()) {
                AutoInstallManager.getInstance().onPackageInstalled(packageName);
            }
            DownloadDialogs.showInstallResult(packageName);
        }
    }
}
