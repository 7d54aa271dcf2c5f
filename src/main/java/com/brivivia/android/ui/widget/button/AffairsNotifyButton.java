/*
 * A text button for a server opening. After setData, the caller must invoke updateState, which
 * derives the text, colours and enabled flag from whether the open time has passed and whether a
 * reminder flag is stored. A click inserts a calendar event through the system insert intent. Once
 * that screen starts, the click stores the flag in a preference file under a key built from game,
 * server and open time, then refreshes.
 */
package com.brivivia.android.ui.widget.button;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;

import app.core.framework.storage.BasePreference;
import app.core.framework.util.ToastUtil;
import app.model.AppInfo;
import app.model.ServerInfo;

/**
 * 开服提醒按钮：区服未开时点击把开服时间作为日程加入系统日历（记住已提醒），已开服时不可点。
 */
public class AffairsNotifyButton extends TextView implements View.OnClickListener {

    public static final String PREFERENCE_NAME = "affairs_notify";

    public ServerInfo serverInfo;
    public AppInfo appInfo;
    /** 当前时间（毫秒），用来判断是否已开服 */
    public long currentTime;
    public boolean showLeftDrawable;

    public AffairsNotifyButton(Context context) {
        this(context, null);
    }

    public AffairsNotifyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setOnClickListener(this);
    }

    /**
     * 区服、当前时间（毫秒）和所属游戏
     */
    public void setData(ServerInfo serverInfo, long currentTime, AppInfo appInfo) {
        this.serverInfo = serverInfo;
        this.currentTime = currentTime;
        this.appInfo = appInfo;
    }

    public void setShowLeftDrawable(boolean show) {
        this.showLeftDrawable = show;
    }

    public boolean isOpened() {
        // Opened means the open time is at or before the given current time; with no server it
        // counts as not opened.
        return serverInfo != null && serverInfo.getOpenTimeMillis() <= currentTime;
    }

    public boolean isReminded() {
        // The null check comes first because key() dereferences serverInfo.
        return serverInfo != null && preference().getBoolean(key(), false);
    }

    /**
     * 按是否已开服、是否已提醒刷新文字和样式
     */
    public void updateState() {
        boolean opened = isOpened();
        boolean reminded = isReminded();
        // Opened wins over reminded, which wins over the default remind text.
        setText(opened ? R.string.app_server_opened : reminded ? R.string.app_server_reminded : R.string.app_server_remind);
        // Opened and reminded states share the grey hint colour for text, border and dot; only the
        // remind state uses the theme colour.
        int color = ContextCompat.getColor(getContext(), opened || reminded ? R.color.ppx_text_hint : R.color.ppx_theme);
        setTextColor(color);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(14 * density);
        border.setStroke(Math.max(1, (int) density), color);
        setBackground(border);
        if (showLeftDrawable) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            int size = (int) (6 * density);
            dot.setSize(size, size);
            // setCompoundDrawables uses the bounds already set on the drawable, so the size must
            // also be applied as bounds here.
            dot.setBounds(0, 0, size, size);
            setCompoundDrawables(dot, null, null, null);
            setCompoundDrawablePadding((int) (3 * density));
        } else {
            setCompoundDrawables(null, null, null, null);
        }
        // Only an opened server disables the button; a reminded one stays clickable and can add
        // the event again.
        setEnabled(!opened);
    }

    @Override
    public void onClick(View v) {
        if (serverInfo == null || isOpened()) {
            return;
        }
        String appName = appInfo != null ? appInfo.getAppName() : "";
        // The event lasts 30 minutes from the open time (30·60·1000 = 1,800,000 ms). NEW_TASK lets
        // startActivity work when the context is not an activity.
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, appName + " " + serverInfo.getServerName() + " 开服")
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, serverInfo.getOpenTimeMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, serverInfo.getOpenTimeMillis() + 30 * 60 * 1000L)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可添加提醒的日历");
            return;
        }
        // The flag is stored as soon as the calendar screen opens, whether or not the user saves
        // the event there.
        preference().putBoolean(key(), true);
        updateState();
    }

    public String key() {
        // For example, app id g1, server S1 and open time 1000 give g1_S1_1000. Without an app the
        // key starts with the underscore.
        return (appInfo != null ? appInfo.getAppId() : "") + "_" + serverInfo.getServerName() + "_" + serverInfo.getOpenTimeMillis();
    }

    public BasePreference preference() {
        return new BasePreference(getContext(), PREFERENCE_NAME);
    }
}
