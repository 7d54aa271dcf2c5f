/*
 * Game list with a rebate line under each row. It extends ItemAdapter directly, not
 * AppListCommonPartAdapter, reuses the static bindCommonPart for the shared views, and then sets
 * the rebate text and divider. Items are keyed by appId.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.R;

import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.model.FanliInfo;
import butterknife.ButterKnife;

/**
 * 带充值返利说明的游戏列表：公共部分（见 AppListCommonPartAdapter）、返利说明、分隔线。条目的标识是 appId。
 */
public class CommonAppRebateAdapter extends ItemAdapter<AppInfo, RecyclerView.ViewHolder> {

    @Override
    public String getItemKey(AppInfo item) {
        // A null item gets a null key.
        return item == null ? null : item.getAppId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder created here is a CommonAppRebateAdapter.ViewHolder, so the cast in
        // onBindViewHolder succeeds.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_item_app_rebate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        AppInfo app = getItem(position);
        AppListCommonPartAdapter.bindCommonPart(viewHolder, app);
        // A null app or missing rebate info leads to a hidden rebate line.
        FanliInfo fanli = app == null ? null : app.getFanliInfo();
        boolean hasRebate = fanli != null && !TextUtils.isEmpty(fanli.getText());
        viewHolder.mTvRebate.setVisibility(hasRebate ? View.VISIBLE : View.GONE);
        // The rebate text is parsed as HTML, so its markup shows as styled text.
        viewHolder.mTvRebate.setText(hasRebate ? Html.fromHtml(fanli.getText()) : null);
        // Only the last row hides its divider. For example, with 5 items the row at position 4 has
        // none.
        viewHolder.mViewDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends AppListCommonPartAdapter.CommonViewHolder {
        public TextView mTvRebate;
        public View mViewDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the rebate binding, whose super constructor also fills the shared fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
