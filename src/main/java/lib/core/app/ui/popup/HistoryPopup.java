/*
 * setHistory rebuilds every row from a list of UserInfo, showing the phone number or the user name
 * according to the type fixed at construction. A tap on a row or on its delete icon is passed to
 * the listener with the row's index and its UserInfo. A delete tap removes nothing by itself; the
 * row stays until setHistory is called again with a new list.
 */
package lib.core.app.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivia.android.R;

import java.util.List;

import lib.shared.sdk.common.account.UserInfo;

/**
 * 登录页输入框下方的历史记录下拉框：每行一个登录过的账号（或手机号），点选填入，点删除图标删掉。
 */
public class HistoryPopup extends PopupWindow {

    /** 列出账号名 */
    public static final int TYPE_ACCOUNT = 0;
    /** 列出手机号 */
    public static final int TYPE_PHONE = 1;

    public interface OnHistoryListener {
        void onHistoryItemClick(int position, UserInfo userInfo);

        void onHistoryRemoved(int position, UserInfo userInfo);
    }

    /**
     * Fixed at construction; any value other than TYPE_PHONE shows user names.
     */
    private final int type;
    private final LinearLayout listLayout;
    private OnHistoryListener listener;

    public HistoryPopup(Context context, int type) {
        super(context);
        this.type = type;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(listLayout);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is also what lets outside touches dismiss a PopupWindow on older
        // Android versions.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.ppx_view_line)));
        setOutsideTouchable(true);
        // Focusable so that the popup receives the back key and can be dismissed with it.
        setFocusable(true);
    }

    public void setListener(OnHistoryListener listener) {
        this.listener = listener;
    }

    public void setHistory(List<UserInfo> history) {
        // Cleared first so repeated calls replace the rows instead of adding to them.
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(listLayout.getContext());
        for (int i = 0; i < history.size(); i++) {
            // The index within the list given to this call; it goes stale if the caller changes
            // that list before calling setHistory again.
            final int position = i;
            final UserInfo userInfo = history.get(i);
            View row = inflater.inflate(R.layout.app_item_account_history, listLayout, false);
            ((TextView) row.findViewById(R.id.tv_history_name))
                    .setText(type == TYPE_PHONE ? userInfo.getPhone() : userInfo.getUserName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (listener != null) {
                        listener.onHistoryItemClick(position, userInfo);
                    }
                }
            });
            // The icon has its own click handler and consumes its taps, so deleting does not also
            // count as a row tap.
            row.findViewById(R.id.iv_history_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHistoryRemoved(position, userInfo);
                    }
                }
            });
            listLayout.addView(row);
        }
    }
}
