/*
 * A NestedScrollView that adds only its two constructors and an empty listener interface, so all
 * scrolling and listener handling come from the base class.
 */
package com.brivivia.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 可以监听滚动位置的 NestedScrollView：setOnScrollChangeListener 传入本类的 OnScrollChangeListener
 */
public class CanListenScrollNestedScrollView extends NestedScrollView {

    /**
     * Declares no methods of its own, so an implementation receives exactly the base class's
     * scroll callbacks.
     */
    public interface OnScrollChangeListener extends NestedScrollView.OnScrollChangeListener {
    }

    public CanListenScrollNestedScrollView(Context context) {
        super(context);
    }

    public CanListenScrollNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
