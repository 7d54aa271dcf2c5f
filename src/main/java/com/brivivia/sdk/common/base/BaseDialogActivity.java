/*
 * Builds the dialog page itself instead of using the parent's setupContent. It inflates the dialog
 * layout, puts createContentView into the content container, binds the views, and makes the close
 * button call finish. Title and close text live in fields so they can be set before the views
 * exist; setupContent applies them. After that, the setters also update the views and hide the
 * header when both texts are empty.
 */
package com.brivivia.sdk.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.sdk.R;

import butterknife.ButterKnife;
import lib.game.framework.base.Presenter;

/**
 * 对话框样式的页面：标题、关闭按钮，内容由 {@link #createContentView()} 提供。
 * 标题和关闭文字可以在构造函数里设置，onCreate 时显示。
 */
public abstract class BaseDialogActivity<P extends Presenter> extends BaseMvpActivity<P> {

    public String dialogTitle;
    public String closeText;
    public TextView titleText;
    public TextView closeButton;

    /**
     * 对话框的内容视图
     */
    public abstract View createContentView();

    @Override
    public int getLayoutId() {
        return R.layout.fw_activity_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, which loads the layout.
        setTheme(R.style.FwDialogActivity);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        // The presenter is created first so createContentView can use it.
        presenter = createPresenter();
        View root = View.inflate(this, getLayoutId(), null);
        ViewGroup container = (ViewGroup) root.findViewById(R.id.fw_dialog_content);
        container.addView(createContentView());
        setContentView(root);
        unbinder = ButterKnife.bind(this);
        titleText = (TextView) findViewById(R.id.tv_dialog_title);
        closeButton = (TextView) findViewById(R.id.tv_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Applies values assigned before the views existed. Null values hide the close button and,
        // if both are empty, the header.
        setDialogTitle(dialogTitle);
        setCloseText(closeText);
    }

    public void setDialogTitle(String title) {
        this.dialogTitle = title;
        // Before setupContent the views are null and only the field is stored.
        if (titleText != null) {
            titleText.setText(title);
            findViewById(R.id.layout_dialog_header).setVisibility(
                    TextUtils.isEmpty(title) && TextUtils.isEmpty(closeText) ? View.GONE : View.VISIBLE);
        }
    }

    public void setCloseText(String text) {
        this.closeText = text;
        if (closeButton != null) {
            closeButton.setText(text);
            closeButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            findViewById(R.id.layout_dialog_header).setVisibility(
                    TextUtils.isEmpty(dialogTitle) && TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
