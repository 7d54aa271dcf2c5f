/*
 * Shows a paged list of games a user has subscribed to, either for the signed-in user or for the
 * user whose id arrives in the intent. The presenter loads pages and reports back through the
 * ViewCallback methods. Each refresh or load-more result also goes to updateHeader, which shows or
 * hides the HTML tip in the header built by createHeaderView. Long-pressing an eligible item asks
 * for confirmation and then calls the presenter's removeSubscribe. The presenter reports progress
 * through onDeleteStart, onDeleteFailed and onDeleteSuccess, which drive the shared loading
 * indicator and the adapter.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.base.adapter.ItemAdapter;
import app.navigation.AppNavigator;
import core.app.main.common.navigation.LoadingManager;
import core.app.main.presenter.SubscribePresenter;
import app.core.sdk.common.account.AccountManager;
import app.model.AppInfo;
import app.model.PageResult;
import app.widget.StatusView;
import core.app.sdk.ui.dialog.MessageDialog;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.CommonAppDownloadAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

public class SubscribeGamesActivity extends BaseListActivity<SubscribePresenter, AppInfo> implements SubscribePresenter.ViewCallback {

    /**
     * Null or empty means the list is treated as the signed-in user's own; see createEmptyView.
     */
    public String userId;//用户ID
    public TextView headerText;

    @Override
    public SubscribePresenter createPresenter() {
        return new SubscribePresenter(this, userId);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new CommonAppDownloadAdapter();
    }

    @Override
    public View createHeaderView() {
        // 头部View
        View headerView = LayoutInflater.from(this).inflate(R.layout.app_view_header_simple_text, listView, false);
        // updateHeader dereferences this field on every page result, so the header must exist
        // before any result arrives.
        headerText = (TextView) headerView.findViewById(R.id.tv_content);
        return headerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that a presenter built during base setup through
        // createPresenter receives the id instead of null.
        userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        super.onCreate(savedInstanceState);
        setPageTitle("游戏预约");

        // 长按监听
        listAdapter.setOnItemLongClickListener(new ItemAdapter.OnItemLongClickListener<AppInfo>() {
            @Override
            public boolean onItemLongClick(int position, final AppInfo appInfo) {
                if (appInfo == null) {
                    return false;
                }
                // Only items whose state equals 1 offer deletion, but any non-null item still
                // returns true, reporting the long press as handled.
                if (appInfo.getState() == 1) {
                    // 确认删除该游戏
                    MessageDialog messageDialog = new MessageDialog(SubscribeGamesActivity.this, "确定从当前列表中删除该游戏？");
                    messageDialog.setCancelText("取消");
                    messageDialog.setConfirmButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((SubscribePresenter) presenter).removeSubscribe(appInfo.getAppId());
                        }
                    });
                    messageDialog.show();
                }
                return true;
            }
        });
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        if (item != null) {
            // 打开游戏详情页
            AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
        }
    }

    @Override
    public View createEmptyView() {
        // True when signed in and either no user id was given or it matches the account. For
        // example, signed in as "42" with userId "42" or null gives true, while userId "7" gives
        // false, as does being signed out.
        boolean isMine = AccountManager.isLogin() && (TextUtils.isEmpty(userId) || TextUtils.equals(AccountManager.getUserId(), userId));
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(1);
        builder.setTargetView(listView);
        builder.setTip(isMine ? "没有预约的游戏，快去看看新游吧>>" : "TA没有预约过游戏哦");
        // Only the owner's empty view links to the new-games page; the empty view for another user
        // has no click action.
        builder.setOnClickListener(isMine ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.openNewGameDefault();
            }
        } : null);
        return builder.build();
    }

    // ****************************************** SubscribePresenter View ******************************************

    @Override
    public void onRefreshed(PageResult<AppInfo> result, boolean hasMore) {
        super.onRefreshed(result, hasMore);
        updateHeader(result);
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> result, boolean hasMore) {
        super.onDataLoaded(result, hasMore);
        updateHeader(result);
    }

    @Override
    public void onDeleteStart() {
        LoadingManager.getInstance().show("正在删除中...");
    }

    @Override
    public void onDeleteFailed() {
        // Only hides the indicator shown by onDeleteStart; the list is left as it was.
        LoadingManager.getInstance().hide();
    }

    @Override
    public void onDeleteSuccess(String message) {
        // 从列表移除并提示
        LoadingManager.getInstance().hide();
        // The string reported by the presenter is passed straight to the adapter's removeItem, so
        // the list updates without a new load.
        listAdapter.removeItem(message);
        showToast("删除成功");
    }

    /**
     * 更新头部
     */
    public final void updateHeader(PageResult<AppInfo> result) {
        // A null result and a blank tip both hide the header line rather than leave an empty bar;
        // otherwise the tip is rendered as HTML.
        if (result == null || TextUtils.isEmpty(result.getTips())) {
            headerText.setVisibility(View.GONE);
        } else {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(Html.fromHtml(result.getTips()));
        }
    }
}
