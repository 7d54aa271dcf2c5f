/*
 * Lists the accounts the user can sell in one game and reports the choice by broadcast instead of
 * an activity result. The AppInfo from the intent supplies the app id for SelectRoleListPresenter,
 * and the nested RoleAdapter draws the rows. A tap sends ACTION_ROLE_SELECTED carrying the AppInfo
 * and the chosen AltAccount, then closes the page.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.adapter.ItemAdapter;
import app.model.AltAccount;
import app.model.AppInfo;
import app.presenter.SelectRoleListPresenter;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 选择角色（出售第二步）：一个游戏里我可以出售的小号；选中后广播
 * {@link ActionConstants#ACTION_ROLE_SELECTED}（选择游戏页和申请出售页收到），关闭页面。
 */
public class SelectRoleListActivity extends BaseListActivity<SelectRoleListPresenter, AltAccount> {

    /** 游戏（AppInfo） */
    public static final String INTENT_KEY_APP_INFO = "INTENT_KEY_APP_INFO";

    public AppInfo appInfo;

    @Override
    public void readIntent() {
        // May be null when the extra is missing; createPresenter then falls back to an empty app
        // id.
        appInfo = getIntent().getParcelableExtra(INTENT_KEY_APP_INFO);
    }

    @Override
    public SelectRoleListPresenter createPresenter() {
        // An empty string is passed instead of null, so the presenter never receives a null id.
        return new SelectRoleListPresenter(this, appInfo == null ? "" : appInfo.getAppId());
    }

    @Override
    public ItemAdapter createAdapter() {
        return new RoleAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("选择角色");
    }

    @Override
    public String getEmptyText() {
        return "该游戏下没有可出售的角色";
    }

    @Override
    public void onItemClick(int position, AltAccount item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(ActionConstants.ACTION_ROLE_SELECTED);
        // The extras use the literal keys "appInfo" and "altAccount", and any receiver must read
        // them under the same names. The game travels with the role, so receivers need no second
        // lookup.
        intent.putExtra("appInfo", appInfo);
        intent.putExtra("altAccount", item);
        BroadcastUtils.send(intent);
        // The page closes right after sending; it does not wait for the broadcast to be handled.
        finish();
    }

    /**
     * 小号名称和累计充值
     */
    public static class RoleAdapter extends ItemAdapter<AltAccount, RoleAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_select_role, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            AltAccount item = getItem(position);
            holder.nameView.setText(item.getAltNickname());
            // The total is inserted as given: 128 shows "累充128元". No formatting or rounding is
            // applied here.
            holder.moneyView.setText("累充" + item.getAltTotalMoney() + "元");
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final TextView moneyView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder, so binding a row does no view search.
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                moneyView = (TextView) itemView.findViewById(R.id.tv_total_money);
            }
        }
    }
}
