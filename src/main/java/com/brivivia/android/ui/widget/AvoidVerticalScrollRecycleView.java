/*
 * RecyclerView meant to sit inside a vertically scrolling parent. On touch down it asks the parent
 * not to intercept the gesture. Once a move becomes mostly vertical beyond the touch slop, it lets
 * the parent intercept again. The down position is the reference point for every later move in the
 * same gesture.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 放在纵向滚动容器里的横向列表：横向拖动时不让父容器拦截，纵向拖动交还给父容器
 */
public class AvoidVerticalScrollRecycleView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public AvoidVerticalScrollRecycleView(Context context) {
        this(context, null);
    }

    public AvoidVerticalScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming the gesture at the very start keeps the parent from taking over small
                // horizontal drags.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with a slop of 8: dx 3 and dy 12 hands the gesture to the parent, while
                // dx 15 and dy 12 keeps it here. Nothing in this method claims the gesture back
                // later in the same gesture.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
