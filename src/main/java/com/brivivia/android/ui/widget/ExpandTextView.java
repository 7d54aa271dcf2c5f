/*
 * TextView that switches between a collapsed line limit and unlimited lines. It shows an expand or
 * collapse view only when the text has more lines than the collapsed limit. bindExpandViews must
 * be called to set the limit and the two views, and until then updateButtons returns early. Clicks
 * on the two views go through setState, which updates maxLines, then button visibility, then the
 * listener. setText rechecks the buttons once the new text has been laid out.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的文字：收起时最多显示 maxLines 行，文字超出时显示“展开”视图；
 * 点“展开”显示全部并显示“收起”视图，点“收起”回到收起状态。状态变化通知监听器。
 */
public class ExpandTextView extends TextView {

    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;

    public interface OnExpandStateListener {
        void onStateChanged(int state);
    }

    /**
     * Stays at MAX_VALUE until bound, which means no limit, so no text counts as overflowing.
     */
    private int collapsedLines = Integer.MAX_VALUE;
    private View expandView;
    private View collapseView;
    private int state = STATE_COLLAPSED;
    private OnExpandStateListener listener;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 收起时的行数，以及“展开”“收起”两个视图
     */
    public void bindExpandViews(int maxLines, View expandView, View collapseView) {
        this.collapsedLines = maxLines;
        this.expandView = expandView;
        this.collapseView = collapseView;
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(STATE_EXPANDED);
            }
        });
        collapseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(STATE_COLLAPSED);
            }
        });
        // Binding always resets the view to collapsed without notifying the listener.
        state = STATE_COLLAPSED;
        setMaxLines(maxLines);
        updateButtons();
    }

    public void setOnExpandStateListener(OnExpandStateListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        // No comparison with the current state is made, so the listener also fires when the state
        // is set to the value it already has.
        setMaxLines(newState == STATE_EXPANDED ? Integer.MAX_VALUE : collapsedLines);
        updateButtons();
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // 新文字排版后才知道是否超出行数
        post(new Runnable() {
            @Override
            public void run() {
                updateButtons();
            }
        });
    }

    /**
     * 文字不超过收起行数时两个按钮都隐藏
     */
    private void updateButtons() {
        if (expandView == null || collapseView == null) {
            return;
        }
        // Without a layout this falls back to getLineCount(), which reports 0 in that case, so
        // overflow reads false until layout happens. Example: 5 lines with a limit of 3 while
        // collapsed shows only the expand view, and 2 lines hides both views.
        boolean overflow = getLayout() == null ? getLineCount() > collapsedLines
                : getLayout().getLineCount() > collapsedLines;
        expandView.setVisibility(overflow && state == STATE_COLLAPSED ? VISIBLE : GONE);
        collapseView.setVisibility(overflow && state == STATE_EXPANDED ? VISIBLE : GONE);
    }
}
