/*
 * Adds a hidden overlay FrameLayout over a target view and switches it between a loading block, a
 * message line, or one caller-supplied view; showContent hides the overlay again. The constructor
 * inflates the overlay and attaches it right away, so the view hierarchy changes as soon as a
 * StatusView is created. Every show method goes through showState, which keeps one of the three
 * states visible and drops a previous custom view. setLoader and startLoading pair a reload action
 * with the loading state, and EmptyViewBuilder makes views for showView.
 */
package app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.sdk.R;

/**
 * 页面状态层：盖在目标视图上显示加载中、出错（点击重试）、提示文字或自定义的空/错误视图，
 * showContent 时收起，露出目标视图。
 * 目标视图在 FrameLayout（ScrollView 只容一个子视图，除外）/ RelativeLayout 里时，状态层作为它的兄弟视图按同样的布局参数盖在上面；
 * 否则把目标视图换成一个 FrameLayout，里面放目标视图和状态层。
 */
public class StatusView {

    public final View targetView;
    public final FrameLayout stateLayer;
    private final View loadingLayout;
    private final TextView loadingText;
    private final TextView messageText;
    /**
     * The custom view currently inside stateLayer, or null; showState removes it when another
     * state is shown.
     */
    private View customView;
    private Runnable loader;
    /**
     * Only stored here for callers; nothing in this class reads it.
     */
    private boolean hasHeaderData;

    public StatusView(View target) {
        this.targetView = target;
        Context context = target.getContext();
        stateLayer = new FrameLayout(context);
        stateLayer.setBackgroundResource(R.color.ppx_view_bg);
        // 状态层显示时挡住下面内容的点击
        stateLayer.setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.fw_view_status, stateLayer, true);
        loadingLayout = stateLayer.findViewById(R.id.fw_layout_loading);
        loadingText = (TextView) stateLayer.findViewById(R.id.fw_tv_loading);
        messageText = (TextView) stateLayer.findViewById(R.id.fw_tv_message);
        // Hidden until a show method runs, so the target is visible right after construction.
        stateLayer.setVisibility(View.GONE);
        attach(target);
    }

    private void attach(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (parent instanceof FrameLayout && !(parent instanceof ScrollView)) {
            // Inserting at the target's index plus one draws the overlay above the target, and
            // copying its layout params gives the same size and position. The cast expects params
            // of the parent's own type.
            parent.addView(stateLayer, parent.indexOfChild(target) + 1,
                    new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp));
        } else if (parent instanceof RelativeLayout) {
            parent.addView(stateLayer, parent.indexOfChild(target) + 1,
                    new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp));
        } else {
            FrameLayout frame = new FrameLayout(target.getContext());
            if (parent != null) {
                int index = parent.indexOfChild(target);
                // The frame takes the target's slot and layout params; when there is no parent,
                // the target is only wrapped.
                parent.removeViewAt(index);
                parent.addView(frame, index, lp);
            }
            frame.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(stateLayer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void showState(View state) {
        // Passing null hides both built-in states and removes any custom view.
        loadingLayout.setVisibility(state == loadingLayout ? View.VISIBLE : View.GONE);
        messageText.setVisibility(state == messageText ? View.VISIBLE : View.GONE);
        // A custom view equal to the requested state is kept, so showing the same view twice does
        // not add it again.
        if (customView != null && customView != state) {
            stateLayer.removeView(customView);
            customView = null;
        }
        stateLayer.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        showLoading("正在加载中...");
    }

    public void showLoading(String text) {
        loadingText.setText(text);
        showState(loadingLayout);
    }

    public boolean isLoading() {
        // True only while the overlay itself and the loading block are both visible.
        return stateLayer.getVisibility() == View.VISIBLE && loadingLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 收起状态层，显示内容
     */
    public void showContent() {
        showState(null);
        stateLayer.setVisibility(View.GONE);
    }

    public void showError(View.OnClickListener retryListener) {
        showError("加载失败，请点击屏幕重试", retryListener);
    }

    /**
     * 显示出错文字，点击时调用 retryListener（为 null 时不响应点击）
     */
    public void showError(String text, View.OnClickListener retryListener) {
        messageText.setText(text);
        messageText.setOnClickListener(retryListener);
        // setOnClickListener turns clickability on even for a null listener, so it is reset here;
        // an unclickable message lets taps reach the clickable overlay, which absorbs them.
        messageText.setClickable(retryListener != null);
        showState(messageText);
    }

    /**
     * 只显示一段提示文字
     */
    public void showMessage(String text) {
        showError(text, null);
    }

    /**
     * 在状态层里显示自定义视图（例如 EmptyViewBuilder 建的空视图、错误视图）
     */
    public void showView(View view) {
        // A view still inside another parent is detached first, since a view can have only one
        // parent.
        if (view.getParent() instanceof ViewGroup && view.getParent() != stateLayer) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        showState(view);
        // Added only when not already in the overlay. MarginLayoutParams, such as those
        // EmptyViewBuilder sets, are copied with their margins and height; any other params are
        // replaced by ones that fill the overlay.
        if (view.getParent() == null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            stateLayer.addView(view, lp instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        customView = view;
    }

    /**
     * 设置重新加载的动作，见 {@link #startLoading()}
     */
    public void setLoader(Runnable loader) {
        this.loader = loader;
    }

    /**
     * 显示加载中并执行重新加载的动作
     */
    public void startLoading() {
        showLoading();
        if (loader != null) {
            // The loader runs synchronously on the calling thread, after the loading state is
            // shown.
            loader.run();
        }
    }

    /**
     * 列表的头部是否有数据：有时列表为空也不算空页面
     */
    public void setHasHeaderData(boolean hasHeaderData) {
        this.hasHeaderData = hasHeaderData;
    }

    public boolean hasHeaderData() {
        return hasHeaderData;
    }

    /**
     * 建空数据视图（type 1）或出错视图（type 2）：图标加提示文字，可设置高度、上边距和点击动作。
     * 没有设置高度时取目标视图的高度，目标视图还没有高度时占满父布局。
     */
    public static class EmptyViewBuilder {

        public static final int TYPE_EMPTY = 1;
        public static final int TYPE_ERROR = 2;

        private final int type;
        private View targetView;
        private String tip;
        /**
         * build treats any negative value as unset, which includes MATCH_PARENT (-1) and
         * WRAP_CONTENT (-2).
         */
        private int height = -1;
        private int marginTop;
        private View.OnClickListener onClickListener;

        public EmptyViewBuilder(int type) {
            this.type = type;
        }

        public static EmptyViewBuilder create(int type) {
            return new EmptyViewBuilder(type);
        }

        public EmptyViewBuilder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public EmptyViewBuilder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public EmptyViewBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public EmptyViewBuilder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public EmptyViewBuilder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public View build() {
            // setTargetView must be called before build; the target supplies the context and, when
            // no height is set, the height.
            Context context = targetView.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.fw_view_empty, null);
            ImageView icon = (ImageView) view.findViewById(R.id.fw_iv_empty);
            // Any type other than TYPE_ERROR gets the empty icon and text.
            icon.setImageResource(type == TYPE_ERROR ? R.drawable.fw_ic_state_error : R.drawable.fw_ic_state_empty);
            TextView tipView = (TextView) view.findViewById(R.id.fw_tv_empty);
            if (TextUtils.isEmpty(tip)) {
                tip = type == TYPE_ERROR ? "加载失败，点击重试" : "暂无数据";
            }
            tipView.setText(tip);
            int h = height;
            if (h < 0) {
                // Example: a target 800 px tall with marginTop 100 gives height 700; a target not
                // yet laid out (height 0) gives MATCH_PARENT.
                h = targetView.getHeight() > marginTop ? targetView.getHeight() - marginTop
                        : ViewGroup.LayoutParams.MATCH_PARENT;
            }
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
            lp.topMargin = marginTop;
            view.setLayoutParams(lp);
            if (onClickListener != null) {
                view.setOnClickListener(onClickListener);
            }
            return view;
        }
    }
}
