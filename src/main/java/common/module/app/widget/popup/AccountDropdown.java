/*
 * Adapts HistoryPopup to the account dropdown on the login page. setAccounts passes the remembered
 * accounts to the popup, and setOnAccountActionListener forwards item clicks and removals to an
 * account-specific listener with the same position and UserInfo.
 */
package common.module.app.widget.popup;

import android.content.Context;

import java.util.List;

import lib.core.app.ui.popup.HistoryPopup;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 账号登录页的账号下拉框：记住的账号，选中填入，可删除。
 */
public class AccountDropdown extends HistoryPopup {

    public interface OnAccountActionListener {
        void onAccountSelected(int position, UserInfo userInfo);

        void onAccountDeleted(int position, UserInfo userInfo);
    }

    public AccountDropdown(Context context, int type) {
        super(context, type);
    }

    public void setAccounts(List<UserInfo> accounts) {
        setHistory(accounts);
    }

    public void setOnAccountActionListener(final OnAccountActionListener listener) {
        // The wrapper calls listener without a null check, so a listener must be given before
        // items are clicked or removed.
        setListener(new OnHistoryListener() {
            @Override
            public void onHistoryItemClick(int position, UserInfo userInfo) {
                listener.onAccountSelected(position, userInfo);
            }

            @Override
            public void onHistoryRemoved(int position, UserInfo userInfo) {
                listener.onAccountDeleted(position, userInfo);
            }
        });
    }
}
