/*
 * Adds a presenter, created in an overridden setupContent so that it exists before the layout is
 * loaded and bound. It is released in onDestroy before the base teardown.
 */
package com.brivivia.framework.base;

import lib.game.framework.base.Presenter;

/**
 * 带表示器的 Activity：读完 Intent 参数后、载入布局前创建表示器（{@link #createPresenter()}，
 * 可以返回 null），页面销毁时释放它。
 */
public abstract class BaseMvpActivity<P extends Presenter> extends BaseActivity {

    public P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void setupContent() {
        presenter = createPresenter();
        super.setupContent();
    }

    @Override
    protected void onDestroy() {
        // createPresenter may return null, so the release is guarded.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }
}
