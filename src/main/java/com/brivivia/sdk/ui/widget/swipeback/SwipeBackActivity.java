/*
 * Wraps the given content in a SwipeBackLayout. Both setContentView overloads end in the View
 * version. That version creates a new layout on each call and attaches the content together with
 * this activity, so swipeBackLayout is null until setContentView has run.
 */
package com.brivivia.sdk.ui.widget.swipeback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.framework.base.BaseMvpActivity;

import lib.game.framework.base.Presenter;

/**
 * 可以从左边缘侧滑返回的 Activity：页面内容放在 {@link SwipeBackLayout} 里。
 */
public abstract class SwipeBackActivity<P extends Presenter> extends BaseMvpActivity<P> {

    public SwipeBackLayout swipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent, and attach then sizes the content to
        // MATCH_PARENT.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.attach(this, view);
        super.setContentView(swipeBackLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
