/*
 * Renders a compact outlined button. showState sets the text, derives one color from the state,
 * and uses that color for the text, a rounded border and, when setShowLeftDrawable asked for it, a
 * small dot before the text. getStateColor is static so other buttons can reuse the same state
 * colors.
 */
package com.brivivia.android.ui.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.brivivia.sdk.R;

import app.model.AppInfo;
import module.shared.framework.download.task.DownloadTask;

/**
 * 列表里的小号游戏按钮：圆角边框，颜色随状态变化（下载类为主题色、打开和开始玩为绿色、预约为蓝色、已预约为灰色）
 */
public class MagicButton extends BaseMagicButton {

    /**
     * Read only in showState, so a change takes effect at the next showState call.
     */
    private boolean showLeftDrawable;

    public MagicButton(Context context) {
        this(context, null);
    }

    public MagicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 8dp of side padding in pixels; at a density of 2 this is 16px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    /**
     * 是否在文字左边显示状态图标
     */
    public void setShowLeftDrawable(boolean show) {
        this.showLeftDrawable = show;
    }

    /**
     * 状态对应的颜色
     */
    public static int getStateColor(Context context, int state) {
        // Open and play share one color, and subscribed and none share the hint color. Any state
        // not listed falls through to the theme color.
        switch (state) {
            case STATE_OPEN:
            case STATE_PLAY:
                return ContextCompat.getColor(context, R.color.fw_state_open);
            case STATE_SUBSCRIBE:
                return ContextCompat.getColor(context, R.color.ppx_text_link);
            case STATE_SUBSCRIBED:
            case STATE_NONE:
                return ContextCompat.getColor(context, R.color.ppx_text_hint);
            default:
                return ContextCompat.getColor(context, R.color.ppx_theme);
        }
    }

    @Override
    public void showState(int state, AppInfo app, DownloadTask task) {
        setText(getStateText(state, app, task));
        int color = getStateColor(getContext(), state);
        setTextColor(color);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(14 * density);
        // The stroke is one density unit wide but at least 1px. On a 0.75 density screen the cast
        // gives 0, which is lifted to 1.
        border.setStroke(Math.max(1, (int) density), color);
        setBackground(border);
        if (showLeftDrawable) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            int size = (int) (6 * density);
            dot.setSize(size, size);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here to give
            // the dot its 6dp size.
            dot.setBounds(0, 0, size, size);
            setCompoundDrawables(dot, null, null, null);
            setCompoundDrawablePadding((int) (3 * density));
        } else {
            setCompoundDrawables(null, null, null, null);
        }
        // The none state disables clicks while still drawing in the hint color.
        setEnabled(state != STATE_NONE);
    }
}
