/*
 * Keeps a scrolling parent from taking vertical drags while the page itself can still scroll in
 * the drag direction. The last Y position is remembered between touch events. On each move the
 * view asks the page whether it can scroll that way.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 放在可滚动容器里的 WebView：网页自己还能纵向滚动时不让父容器拦截拖动
 */
public class InnerWebView extends WebView {

    private float lastY;

    public InnerWebView(Context context) {
        super(context);
    }

    public InnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent is blocked immediately on down, so it cannot intercept the first move
                // before this view decides.
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: the finger moves from y=300 to y=280, giving dy=20, so
                // canScrollVertically(1) decides. At the page bottom that returns false and the
                // parent may scroll instead.
                float dy = lastY - event.getY();
                lastY = event.getY();
                // 向上拖动（dy > 0）看下面的内容时网页需能下滚，反之需能上滚
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy > 0 ? 1 : -1));
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
