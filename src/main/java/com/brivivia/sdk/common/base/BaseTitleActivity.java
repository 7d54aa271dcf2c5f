/*
 * Inflates the page layout itself and, unless the layout already has a layout_titlebar view, wraps
 * it in the framework title layout. It then binds with ButterKnife and looks up the back button
 * and title view. It does not call the parent's setupContent, so it creates the presenter here.
 * The setters below do nothing when their view is not in the layout.
 */
package com.brivivia.sdk.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.sdk.R;
import com.brivivia.sdk.ui.widget.swipeback.SwipeBackActivity;

import butterknife.ButterKnife;
import lib.game.framework.base.Presenter;

/**
 * 带标题栏的页面：返回键、页面标题和标题栏右侧的操作按钮。
 * 页面布局里自带标题栏（id 为 layout_titlebar）时用它自己的，否则在布局上方加上框架的标题栏。
 */
public abstract class BaseTitleActivity<P extends Presenter> extends SwipeBackActivity<P> {

    public View titleBarLayout;
    public ImageView backButton;
    public TextView titleView;

    /**
     * 是否显示标题栏
     */
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void setupContent() {
        presenter = createPresenter();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating without a parent drops the page root's layout params, so the page is added
        // below with match_parent in both directions.
        View page = inflater.inflate(getLayoutId(), null);
        View root = page;
        // With hasTitleBar false the page is used as is; a title bar the page brings itself is
        // then hidden in initTitleBar.
        if (hasTitleBar() && page.findViewById(R.id.layout_titlebar) == null) {
            root = inflater.inflate(R.layout.fw_activity_title, null);
            ViewGroup container = (ViewGroup) root.findViewById(R.id.fw_title_content);
            container.addView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(root);
        unbinder = ButterKnife.bind(this);
        initTitleBar();
    }

    /**
     * 找到标题栏的视图，返回键关闭页面
     */
    public void initTitleBar() {
        titleBarLayout = findViewById(R.id.layout_titlebar);
        backButton = (ImageView) findViewById(R.id.btn_titlebar_back);
        titleView = (TextView) findViewById(R.id.tv_titlebar_title);
        if (titleBarLayout != null && !hasTitleBar()) {
            titleBarLayout.setVisibility(View.GONE);
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void setPageTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setBackVisible(boolean visible) {
        if (backButton != null) {
            // INVISIBLE rather than GONE keeps the back button's space in the title bar.
            backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 显示标题栏上（或页面里）id 对应的视图，点击时调用 listener
     */
    public void setOnViewClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            // Makes a view that starts hidden in the layout visible and clickable in one call.
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(listener);
        }
    }
}
