/*
 * Lets outside code block pull-to-refresh by reporting that the child can still scroll up.
 */
package com.brivivia.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 由外部告诉它子视图能否上滑的下拉刷新布局：子视图还能上滑（内容没到顶）时不触发下拉刷新
 */
public class CanControlScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean canChildScrollUp;

    public CanControlScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CanControlScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChildScrollUp(boolean canChildScrollUp) {
        this.canChildScrollUp = canChildScrollUp;
    }

    @Override
    public boolean canChildScrollUp() {
        // Either the flag or SwipeRefreshLayout's own check is enough to block the refresh.
        // Setting the flag to false falls back to the default check alone.
        return canChildScrollUp || super.canChildScrollUp();
    }
}
