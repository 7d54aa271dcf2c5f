/*
 * Smooth scrolls here use a LinearSmoothScroller whose time per pixel is the platform value
 * multiplied by speedRatio. Each smoothScrollToPosition call builds a fresh scroller, so a new
 * ratio applies from the next scroll on.
 */
package c.a.c.f.d.c;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 可以调节平滑滚动速度的 LinearLayoutManager：speedRatio 越小滚得越快（默认 1，与系统相同）。
 */
public class LinearLayoutManagerEx extends LinearLayoutManager {

    /**
     * Multiplies milliseconds per pixel, so 0.5 halves the time per pixel (twice as fast) and 2
     * doubles it.
     */
    private float speedRatio = 1f;

    public LinearLayoutManagerEx(Context context) {
        super(context);
    }

    public void setSpeedRatio(float speedRatio) {
        this.speedRatio = speedRatio;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics) * speedRatio;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
