/*
 * Renders a full-width download button. showState turns a state, app and task into text plus
 * either a solid state color or a progress bar, then invalidates, and onDraw paints that bar under
 * the text. The progress field is the only state the two share.
 */
package com.brivivia.android.ui.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.brivivia.sdk.R;

import app.core.client.common.download.DownloadDialogs;
import app.model.AppInfo;
import app.util.AdPolicy;
import module.shared.framework.download.task.DownloadTask;

/**
 * 详情页底部的大号游戏按钮：整块着色，下载中和暂停时按进度填充，未下载时带上安装包大小
 */
public class BigMagicButton extends BaseMagicButton {

    private final Paint trackPaint = new Paint();
    private final Paint progressPaint = new Paint();
    /**
     * Percent from 0 to 100 drawn as a bar, or -1 for no bar and a plain colored background.
     */
    private int progress = -1;

    public BigMagicButton(Context context) {
        this(context, null);
    }

    public BigMagicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTextColor(ContextCompat.getColor(context, R.color.ppx_text_white));
        trackPaint.setColor(ContextCompat.getColor(context, R.color.ppx_text_light));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.ppx_theme));
    }

    @Override
    public void showState(int state, AppInfo app, DownloadTask task) {
        String text = getStateText(state, app, task);
        if (state == STATE_DOWNLOAD && app != null && app.getPackageBytes() > 0) {
            text = text + "（" + AdPolicy.formatSize(app.getPackageBytes()) + "）";
        } else if (state == STATE_PAUSED && task != null) {
            text = text + "（" + DownloadDialogs.getProgress(task) + "%）";
        }
        setText(text);
        // Only the downloading and paused states with a task get a bar. Every other case resets to
        // -1, so an old bar is not drawn again.
        progress = (state == STATE_DOWNLOADING || state == STATE_PAUSED) && task != null ? DownloadDialogs.getProgress(task) : -1;
        // With a bar the background is set to 0, which is fully transparent, so the track and fill
        // drawn in onDraw show through.
        setBackgroundColor(progress >= 0 ? 0 : MagicButton.getStateColor(getContext(), state));
        setEnabled(state != STATE_NONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
            // Fill width scales with progress: a 300px wide button at 40 gets a 120px fill over
            // the full-width track.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
