/*
 * A confirm dialog whose settings can be made before or after it is created. Each setter stores
 * its value in a field and calls updateViews, which copies all fields to the views. updateViews
 * returns early until onCreate has looked the views up, and onCreate then calls it itself, so
 * values set earlier are applied. Both buttons go through onButtonClick, which dismisses first
 * when autoDismiss is on and then calls that button's listener, if there is one.
 */
package core.app.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.sdk.R;

import lib.core.sdk.ui.dialog.BaseDialog;

/**
 * 提示对话框：标题、提示文字，左边取消按钮、右边确认按钮（可只留确认按钮）。
 * 点击按钮先关闭对话框（{@link #setAutoDismiss(boolean)} 可关掉），再调用按钮的监听器。
 */
public class MessageDialog extends BaseDialog {

    /** 长文字样式：文字靠左，内容过长时可滚动 */
    public static final int STYLE_LONG_TEXT = 3;

    private CharSequence titleText;
    private CharSequence message;
    private int messageGravity = Gravity.CENTER;
    /**
     * Null keeps the layout's own message color; confirmTextColor works the same way.
     */
    private Integer messageColor;
    /**
     * When true, the message area gets a fixed maximum height instead of wrapping its content.
     */
    private boolean scrollable;
    /**
     * Default labels, kept unless the text or button setters replace them.
     */
    private String cancelText = "取消";
    private String confirmText = "确定";
    private Integer confirmTextColor;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private boolean singleButton;
    /**
     * Read at click time, so a change applies from the next click without going through
     * updateViews.
     */
    private boolean autoDismiss = true;

    private TextView titleView;
    private TextView messageView;
    private ScrollView scrollView;
    private TextView cancelButton;
    private TextView confirmButton;
    private View buttonDivider;

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * Only stores the message; the views do not exist yet, so it is applied when onCreate runs.
     */
    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_dialog_message);
        titleView = (TextView) findViewById(R.id.fw_tv_dialog_title);
        messageView = (TextView) findViewById(R.id.fw_tv_dialog_message);
        scrollView = (ScrollView) findViewById(R.id.fw_scroll_dialog_message);
        cancelButton = (TextView) findViewById(R.id.fw_btn_dialog_cancel);
        confirmButton = (TextView) findViewById(R.id.fw_btn_dialog_confirm);
        buttonDivider = findViewById(R.id.fw_view_dialog_button_divider);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after creation still
                // takes effect.
                onButtonClick(v, cancelListener);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v, confirmListener);
            }
        });
        updateViews();
    }

    private void onButtonClick(View v, View.OnClickListener listener) {
        // Dismissal happens before the listener runs; with autoDismiss off, the dialog stays open
        // unless the listener closes it.
        if (autoDismiss) {
            dismiss();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }

    private void updateViews() {
        // messageView is set only in onCreate, so setters can be called before the dialog is
        // created and their values are applied when onCreate calls updateViews.
        if (messageView == null) {
            return;
        }
        titleView.setText(titleText);
        // A null or empty title hides the title row entirely.
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setGravity(messageGravity);
        if (messageColor != null) {
            messageView.setTextColor(messageColor);
        }
        // 不可滚动时内容多高就显示多高；可滚动时限制在最大高度内
        scrollView.getLayoutParams().height = scrollable ? getContext().getResources()
                .getDimensionPixelSize(R.dimen.fw_dialog_message_max_height) : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        if (confirmTextColor != null) {
            confirmButton.setTextColor(confirmTextColor);
        }
        // singleButton hides both the cancel button and the divider between the buttons, leaving
        // only the confirm button.
        cancelButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        buttonDivider.setVisibility(singleButton ? View.GONE : View.VISIBLE);
    }

    public void setTitleText(String title) {
        this.titleText = title;
        updateViews();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overriding Dialog.setTitle sends the title to the layout's own title view instead of the
        // window title.
        this.titleText = title;
        updateViews();
    }

    public void setMessage(String message) {
        this.message = message;
        updateViews();
    }

    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
        updateViews();
    }

    public void setMessageColor(int color) {
        this.messageColor = color;
        updateViews();
    }

    /**
     * 提示文字过长时是否在限定高度内滚动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        updateViews();
    }

    /**
     * 对话框样式，见 {@link #STYLE_LONG_TEXT}
     */
    public void setStyle(int style) {
        // Only STYLE_LONG_TEXT changes anything (left-aligned text and scrolling); any other value
        // leaves the current settings as they are.
        if (style == STYLE_LONG_TEXT) {
            setMessageGravity(Gravity.LEFT);
            setScrollable(true);
        }
    }

    public void setCancelText(String text) {
        this.cancelText = text;
        updateViews();
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        this.cancelText = text;
        // With a null listener, a click only dismisses the dialog (when autoDismiss is on) and
        // does nothing else.
        this.cancelListener = listener;
        updateViews();
    }

    public void setConfirmText(String text) {
        this.confirmText = text;
        updateViews();
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
        updateViews();
    }

    public void setConfirmTextColor(int color) {
        this.confirmTextColor = color;
        updateViews();
    }

    /**
     * 只显示确认按钮
     */
    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        updateViews();
    }

    /**
     * 点击按钮时是否自动关闭对话框，默认关闭
     */
    public void setAutoDismiss(boolean autoDismiss) {
        // There is no updateViews call because this setting affects only click handling.
        this.autoDismiss = autoDismiss;
    }
}
