/*
 * Receiver base whose onReceive only logs the concrete class name and the intent action, so
 * subclasses calling super get that log line.
 */
package com.brivivia.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.core.framework.log.AppLogger;

/**
 * 广播接收基类：子类先调用 super.onReceive，调试包记录收到的广播。
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.debug(getClass().getSimpleName(), "onReceive " + intent.getAction());
    }
}
