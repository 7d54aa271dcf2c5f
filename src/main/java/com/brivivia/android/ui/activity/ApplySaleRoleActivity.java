/*
 * Sale-application form. Game and role are picked on other pages, and the role page reports back
 * through a local ACTION_ROLE_SELECTED broadcast; text fields are edited in a dialog. appInfo and
 * altAccount hold the current choice, and showGame keeps them consistent by clearing the role
 * whenever the game changes. submit validates the required fields before calling presenter.submit;
 * StatusView covers game loading and LoadingManager covers submission.
 */
package com.brivivia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.model.AltAccount;
import app.model.AppInfo;
import app.navigation.AppNavigator;
import app.presenter.ApplySaleRolePresenter;
import app.widget.StatusView;
import core.app.main.common.navigation.LoadingManager;
import lib.core.app.common.constant.ActionConstants;

import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.ModifyRoleNameDialog;
import com.brivivia.sdk.common.base.BaseTitleActivity;

/**
 * 申请出售游戏角色：选择游戏（{@link SelectGameListActivity}）、选择角色（{@link SelectRoleListActivity}），
 * 填区服、售价、标题、角色描述、二级密码，提交后角色上架，进入交易记录。
 */
public class ApplySaleRoleActivity extends BaseTitleActivity<ApplySaleRolePresenter>
        implements ApplySaleRolePresenter.ApplySaleRoleView {

    /** 预先选定的游戏 id，可以为空 */
    public static final String INTENT_KEY_GAME_ID = "INTENT_KEY_GAME_ID";

    @BindView(R.id.layout_select_game)
    public LinearLayout mLayoutSelectGame;
    @BindView(R.id.layout_select_role)
    public LinearLayout mLayoutSelectRole;
    @BindView(R.id.et_server_name)
    public EditText mEtServerName;
    @BindView(R.id.et_price)
    public EditText mEtPrice;
    @BindView(R.id.tv_point)
    public TextView mTvPoint;
    @BindView(R.id.layout_title)
    public LinearLayout mLayoutTitle;
    @BindView(R.id.tv_role_info)
    public TextView mTvRoleInfo;
    @BindView(R.id.layout_role_info)
    public LinearLayout mLayoutRoleInfo;
    @BindView(R.id.tv_pwd)
    public TextView mTvPwd;
    @BindView(R.id.layout_pwd)
    public LinearLayout mLayoutPwd;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    public TextView mBtnSubmit;
    @BindView(R.id.layout_content)
    public LinearLayout mLayoutContent;
    @BindView(R.id.tv_game_name)
    public TextView mTvGameName;
    @BindView(R.id.tv_role_name)
    public TextView mTvRoleName;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Optional preset from the intent; when present, onCreate asks the presenter to load that
     * game.
     */
    public String gameId;
    /**
     * Currently chosen game; null until showGame runs, and the role picker refuses to open while
     * it is null.
     */
    public AppInfo appInfo;
    /**
     * Chosen role; only valid for appInfo's game, so showGame clears it when the game changes.
     */
    public AltAccount altAccount;
    public StatusView statusView;

    /**
     * 选择角色页选中角色时，连同它的游戏一起填入
     */
    public final BroadcastReceiver roleSelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppInfo game = intent.getParcelableExtra("appInfo");
            AltAccount role = intent.getParcelableExtra("altAccount");
            // A broadcast missing either parcel is ignored, so the form never takes half a
            // selection.
            if (game != null && role != null) {
                // showGame runs first because it clears altAccount when the game differs;
                // assigning the role afterwards keeps it.
                showGame(game);
                altAccount = role;
                mTvRoleName.setText(role.getAltNickname());
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_apply_sale_role;
    }

    @Override
    public void readIntent() {
        gameId = getIntent().getStringExtra(INTENT_KEY_GAME_ID);
    }

    @Override
    public ApplySaleRolePresenter createPresenter() {
        return new ApplySaleRolePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("申请出售角色");
        // Wraps the content layout, which must already be bound at this point.
        statusView = new StatusView(mLayoutContent);
        // Paired with the unregister in onDestroy; a local broadcast only reaches receivers inside
        // this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(roleSelectedReceiver,
                new IntentFilter(ActionConstants.ACTION_ROLE_SELECTED));
        // Without a preset game the form starts empty and nothing is loaded.
        if (!TextUtils.isEmpty(gameId)) {
            presenter.loadGame(gameId);
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(roleSelectedReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.layout_select_game, R.id.layout_select_role, R.id.layout_title, R.id.layout_role_info,
            R.id.layout_pwd, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_game:
                AppNavigator.openSelectGameList();
                break;
            case R.id.layout_select_role:
                // The role list depends on the game, so appInfo is required first.
                if (appInfo == null) {
                    showToast("请先选择游戏");
                } else {
                    AppNavigator.openSelectRoleList(appInfo);
                }
                break;
            case R.id.layout_title:
                editText(mTvTitle, "商品标题", "一句话介绍角色");
                break;
            case R.id.layout_role_info:
                editText(mTvRoleInfo, "角色描述", "等级、装备等");
                break;
            case R.id.layout_pwd:
                editText(mTvPwd, "二级密码", "游戏内的二级密码");
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * 在对话框里填写 target 的文字
     */
    public final void editText(final TextView target, String title, String hint) {
        // The dialog starts with the view's current text, so confirming without edits keeps the
        // value.
        final ModifyRoleNameDialog dialog = new ModifyRoleNameDialog(this, target.getText().toString());
        dialog.setTitle(title);
        dialog.setHint(hint);
        dialog.setOnConfirmListener(new ModifyRoleNameDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String text) {
                // Confirmed text goes straight into the TextView; submit later reads it back from
                // there and trims it.
                target.setText(text);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void submit() {
        String serverName = mEtServerName.getText().toString().trim();
        String price = mEtPrice.getText().toString().trim();
        String title = mTvTitle.getText().toString().trim();
        // Checks run in order and only the first failure is shown: game, role, server, price,
        // title. Role description and password may be empty.
        if (appInfo == null) {
            showToast("请选择游戏");
        } else if (altAccount == null) {
            showToast("请选择要出售的角色");
        } else if (TextUtils.isEmpty(serverName)) {
            showToast("请输入角色所在区服");
        } else if (!price.matches("[1-9]\\d{0,6}")) {
            showToast("请输入正确的出售价格");
        } else if (TextUtils.isEmpty(title)) {
            showToast("请填写商品标题");
        } else {
            // The price is sent as the validated string, not parsed to a number.
            presenter.submit(appInfo.getAppId(), altAccount.getAltId(), serverName, price, title,
                    mTvRoleInfo.getText().toString().trim(), mTvPwd.getText().toString().trim());
        }
    }

    @Override
    public void showLoading() {
        statusView.showLoading();
    }

    @Override
    public void showGame(AppInfo appInfo) {
        statusView.showContent();
        // 换了游戏，原来选的角色不再适用
        if (this.appInfo == null || !TextUtils.equals(this.appInfo.getAppId(), appInfo.getAppId())) {
            altAccount = null;
            mTvRoleName.setText("");
        }
        this.appInfo = appInfo;
        mTvGameName.setText(appInfo.getAppName());
    }

    @Override
    public void showLoadError(String message) {
        // Switches back to the content view so the form stays usable after a failed game load.
        statusView.showContent();
        showToast(message);
    }

    @Override
    public void showSubmitLoading() {
        LoadingManager.getInstance().show("正在提交...");
    }

    @Override
    public void onApplied(String goodsId, String message) {
        // Success and failure both hide the overlay from showSubmitLoading first.
        LoadingManager.getInstance().hide();
        showToast(message);
        // Opens trade history and then finishes, so going back from there does not return to the
        // submitted form.
        AppNavigator.openTradeHistory();
        finish();
    }

    @Override
    public void onApplyFailed(String message) {
        LoadingManager.getInstance().hide();
        showToast(message);
    }
}
