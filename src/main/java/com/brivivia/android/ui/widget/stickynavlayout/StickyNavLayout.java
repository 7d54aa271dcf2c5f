/*
 * Collapses the top view by scrolling this layout's own content, stopping at the top view's height
 * minus donotToScrollDistance, so the nav view stays pinned and the content fills the space below
 * it. Scrolling comes from three sources: nested scrolling from a descendant, drags that start on
 * the top view, and OverScroller flings. All three go through the clamped scrollTo, which raises
 * the listener callbacks when the collapsed state flips. onMeasure makes the layout taller than
 * its visible area so there is room to scroll.
 */
package com.brivivia.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.brivivia.sdk.R;

/**
 * 顶部可收起、标签栏吸顶的纵向布局，三个子视图依次为：
 * 顶部（id_stickynavlayout_topview）、标签栏（id_stickynavlayout_indicator）、内容（id_stickynavlayout_viewgroup）。
 * 向上滑动时先把顶部滚出去（保留 donotToScrollDistance 那么高，例如给盖在上面的标题栏），之后内容自己滚动；
 * 内容回到顶部后继续下拉再把顶部滚回来。内容里的列表通过嵌套滚动带动本布局，按在顶部上拖动也可滚动。
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    /**
     * Both default methods are called together from scrollTo, only when the collapsed state
     * changes, and needIntercept is always the opposite of up.
     */
    public interface OnStickyNavLayoutListener {
        /** 本布局的滚动位置变化 */
        void onScrollChanged(int scrollY);

        /** 标签栏吸顶（up 为 true）或离开顶部 */
        default void onStickyChanged(boolean up) {
        }

        /** 本布局是否还要拦截滑动（顶部未完全收起时为 true） */
        default void onInterceptStateChanged(boolean needIntercept) {
        }
    }

    /**
     * Found by id in onFinishInflate. A missing view leaves the field null, which the code treats
     * as a zero scroll range, a zero nav height, or, for the content, plain LinearLayout
     * measuring.
     */
    private View topView;
    private View navView;
    private View contentView;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int maxVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private boolean dragging;
    private boolean topHidden;
    private boolean disableScroll;
    private int donotToScrollDistance;
    private boolean hasSpecifyNestedScrollingChildView;
    private View specifyNestedScrollingChildView;
    private OnStickyNavLayoutListener listener;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        maxVelocity = config.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        navView = findViewById(R.id.id_stickynavlayout_indicator);
        contentView = findViewById(R.id.id_stickynavlayout_viewgroup);
    }

    public void setOnStickyNavLayoutListener(OnStickyNavLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * 顶部收起时保留的高度
     */
    public void setDonotToScrollDistance(int distance) {
        this.donotToScrollDistance = distance;
        requestLayout();
    }

    /**
     * 禁止本布局滚动
     */
    public void setDisableScoll(boolean disable) {
        this.disableScroll = disable;
    }

    /**
     * 为 true 时只接受 {@link #setSpecifyNestedScrollingChildView(View)} 指定视图的嵌套滚动
     */
    public void setHasSpecifyNestedScrollingChildView(boolean has) {
        this.hasSpecifyNestedScrollingChildView = has;
    }

    public void setSpecifyNestedScrollingChildView(View view) {
        this.specifyNestedScrollingChildView = view;
    }

    public boolean isTopHidden() {
        return topHidden;
    }

    /**
     * Maximum scrollY. For example, a 300 px top view with donotToScrollDistance 56 gives 244. A
     * donotToScrollDistance at or above the top height gives 0, so nothing scrolls.
     */
    private int getScrollRange() {
        return topView == null ? 0 : Math.max(0, topView.getMeasuredHeight() - donotToScrollDistance);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            return;
        }
        // 吸顶后内容正好占满标签栏以下的部分
        int navHeight = navView == null ? 0 : navView.getMeasuredHeight();
        // Writes the content's layout height directly, e.g. 1920 - 120 nav - 56 kept = 1744, so
        // that once the top is collapsed the content exactly fills the space below the nav view.
        contentView.getLayoutParams().height = Math.max(0, getMeasuredHeight() - navHeight - donotToScrollDistance);
        // Measures again so the children use the new content height; the first pass was needed
        // only to learn this layout's own height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sums padding and every non-GONE child's height. Keeping the larger of this and the first
        // result lets the measured height exceed the available height, which gives the layout room
        // to scroll.
        int total = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getVisibility() == GONE ? 0 : getChildAt(i).getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), Math.max(getMeasuredHeight(), total));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-applies the current offset through the clamped scrollTo. A changed top height or
        // donotToScrollDistance then pulls an out-of-range scrollY back and refreshes topHidden.
        scrollTo(0, getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps into [0, range]. With range 244, a request of 300 becomes 244 and -10 becomes 0.
        int target = Math.max(0, Math.min(y, getScrollRange()));
        if (target != getScrollY()) {
            super.scrollTo(x, target);
        }
        boolean hidden = getScrollRange() > 0 && target >= getScrollRange();
        if (hidden != topHidden) {
            topHidden = hidden;
            if (listener != null) {
                listener.onStickyChanged(hidden);
                listener.onInterceptStateChanged(!hidden);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(t);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void fling(int velocityY) {
        // Bounds the fling to [0, range]. Positive velocity collapses the top; negative velocity
        // expands it.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, getScrollRange());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    // ---- 嵌套滚动：内容里的列表带动本布局 ---- //

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        if (disableScroll || (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
            return false;
        }
        // With the flag set, accepts only the exact view passed to
        // setSpecifyNestedScrollingChildView.
        return !hasSpecifyNestedScrollingChildView || target == specifyNestedScrollingChildView;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        scroller.abortAnimation();
    }

    @Override
    public void onStopNestedScroll(View child) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // A finger moving up (dy > 0) collapses the top before the child scrolls. A finger moving
        // down expands the top only once the child cannot scroll further up, so the list returns
        // to its start first.
        boolean hideTop = dy > 0 && getScrollY() < getScrollRange();
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollTo(0, before + dy);
            // Reports only what clamping let through. For example, scrollY 200, range 244 and dy
            // 100 moves to 244 and consumes 44, and the child scrolls the remaining 56.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0) {
            scrollTo(0, getScrollY() + dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // An upward fling while the top still shows is run by this layout alone; returning true
        // keeps the child from also flinging.
        if (velocityY > 0 && getScrollY() < getScrollRange()) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Reached after the child has had the fling; a downward fling expands the top only when
        // the child is already at its start.
        if (velocityY < 0 && !target.canScrollVertically(-1) && getScrollY() > 0) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    // ---- 按在顶部上的拖动 ---- //

    private boolean isOnTopView(float y) {
        // Adds scrollY to turn the touch Y into content coordinates. For example, scrollY 100 and
        // touch Y 150 gives 250, which is inside a top view whose bottom is 300.
        return topView != null && y + getScrollY() < topView.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Starts a drag only when the gesture began on the top view and moved beyond touch
                // slop. Resetting lastY stops the first scroll step from jumping by the slop
                // distance.
                if (!dragging && isOnTopView(lastY) && Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disableScroll) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return isOnTopView(lastY);
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta, which scrolls the content up and
                // collapses the top.
                float dy = lastY - event.getY();
                lastY = event.getY();
                scrollTo(0, (int) (getScrollY() + dy));
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum. It is negated
                // because an upward finger gives a negative Y velocity, while collapsing needs a
                // positive one.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                fling((int) -velocityTracker.getYVelocity());
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP falls through to here as well, so the tracker is released whether the
                // gesture ends or is cancelled.
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
