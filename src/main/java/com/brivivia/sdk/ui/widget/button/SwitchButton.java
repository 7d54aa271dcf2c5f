/*
 * Draws a rounded track and a round knob from a single on/off flag. Clicks, toggle, toggleOn and
 * toggleOff all go through setToggle. setToggle ignores a repeat of the current state, then
 * redraws and calls the listener, so the listener fires only on real changes. The drawing scales
 * with the view's height.
 */
package com.brivivia.sdk.ui.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivivia.sdk.R;

/**
 * 开关：点击切换，开时轨道为绿色、圆钮在右，关时轨道为灰色、圆钮在左。
 * 状态改变（点击、toggle、toggleOn、toggleOff）时通知监听器。
 */
public class SwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private ToggleListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void toggle() {
        setToggle(!on);
    }

    public void toggleOn() {
        setToggle(true);
    }

    public void toggleOff() {
        setToggle(false);
    }

    public void setOnToggleChanged(ToggleListener listener) {
        this.listener = listener;
    }

    private void setToggle(boolean on) {
        // An unchanged state causes no redraw and no listener call, so calling toggleOn on a
        // switch that is already on does nothing.
        if (this.on == on) {
            return;
        }
        this.on = on;
        invalidate();
        if (listener != null) {
            listener.onToggleChanged(this, on);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(getResources().getColor(on ? R.color.fw_state_open : R.color.ppx_view_line));
        // A corner radius of half the height makes the track ends fully round; a 40px tall track
        // gets a 20px radius.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(getResources().getColor(R.color.ppx_view_white));
        // The knob radius is 2px less than half the height, leaving a 2px rim of track around it.
        // For h=40, r=18, centred at x=20 when off or at width-20 when on.
        float r = h / 2 - 2;
        canvas.drawCircle(on ? getWidth() - h / 2 : h / 2, h / 2, r, paint);
    }

    public interface ToggleListener {
        void onToggleChanged(View view, boolean isOn);
    }
}
