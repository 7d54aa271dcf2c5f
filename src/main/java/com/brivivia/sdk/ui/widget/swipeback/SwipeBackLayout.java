/*
 * Lets ViewDragHelper drag the content to the right from the left edge, and finishes the activity
 * when the content reaches the right side. On ACTION_DOWN, touchBlocked is set if the touch lands
 * on a registered RecyclerView, or on the ViewPager when it is past page 0. That flag governs both
 * onInterceptTouchEvent and onTouchEvent for the rest of the gesture. computeScroll drives the
 * release animation until it settles.
 */
package com.brivivia.sdk.ui.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑返回：从左边缘向右拖动页面内容，松手时超过三分之一宽度（或快速滑动）就关闭 Activity。
 * 按在登记过的横向列表上的手势留给列表；登记的 ViewPager 只在第一页时允许侧滑返回。
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private final List<RecyclerView> recyclerViews = new ArrayList<>();
    private final Rect rect = new Rect();
    private ViewPager viewPager;
    private Activity activity;
    private View content;
    /**
     * This flag is set only on ACTION_DOWN, so it covers the whole gesture that began there.
     */
    private boolean touchBlocked;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        // Only drags that start at the left edge reach onEdgeDragStarted, which is the only place
        // content is captured.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把 content 放进本布局，拖出屏幕时关闭 activity
     */
    public void attach(Activity activity, View content) {
        this.activity = activity;
        this.content = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 这个列表上的手势不触发侧滑返回
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null && !recyclerViews.contains(recyclerView)) {
            recyclerViews.add(recyclerView);
        }
    }

    /**
     * 这个 ViewPager 不在第一页时，它上面的手势不触发侧滑返回
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private boolean isTouchOn(View view, MotionEvent ev) {
        // A hidden view, or one with no visible area, cannot claim a touch. Otherwise its visible
        // rectangle is compared with the event's raw coordinates.
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    private boolean isTouchReserved(MotionEvent ev) {
        for (RecyclerView recyclerView : recyclerViews) {
            if (isTouchOn(recyclerView, ev)) {
                return true;
            }
        }
        // On page 0 the ViewPager lets the swipe through. On page 2, for example, the gesture
        // stays with the pager for paging back.
        return viewPager != null && viewPager.getCurrentItem() > 0 && isTouchOn(viewPager, ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Before attach there is nothing to drag, so events pass through untouched.
        if (content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchBlocked = isTouchReserved(ev);
        }
        if (touchBlocked) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the gesture is blocked or nothing is attached, the event falls back to
        // FrameLayout's normal handling.
        if (content == null || touchBlocked) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming here, so the drag helper
        // sees every one of them.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation and keeps redrawing until the content stops at
        // 0 or at the full width.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // 只从左边缘开始拖动（见 onEdgeDragStarted）
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            dragHelper.captureChildView(content, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range tells ViewDragHelper the content can move horizontally, so drags
            // that start over clickable children can still be captured.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example: with a width of 1080, left=-30 clamps to 0 and left=1200 clamps to 1080, so
            // the content never moves past the left edge.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Example: with a width of 1080, releasing at left=400 closes because 400 > 360.
            // Releasing at 300 springs back unless the fling is faster than 1000 px/s.
            boolean close = xvel > 1000 || releasedChild.getLeft() > getWidth() / 3;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // This callback fires as the settle reaches the full width. The isFinishing guard
            // stops a second finish when more position callbacks arrive.
            // overridePendingTransition(0, 0) drops the exit animation, since the content has
            // already slid away.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
