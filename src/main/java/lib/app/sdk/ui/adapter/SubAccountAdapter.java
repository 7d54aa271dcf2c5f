/*
 * Binds each AltInfo to a row that shows its remark and its account; each holder caches its two
 * text views when the row is created.
 */
package lib.app.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.sdk.R;

import app.base.adapter.ItemAdapter;
import app.model.AltInfo;

/**
 * 小号列表：小号备注和账号
 */
public class SubAccountAdapter extends ItemAdapter<AltInfo, SubAccountAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_sub_account, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AltInfo altInfo = getItem(position);
        // Both fields are set on every bind, so a recycled row never keeps text from the item it
        // showed before.
        holder.remarkView.setText(altInfo.getRemark());
        holder.accountView.setText(altInfo.getAccount());
    }

    /**
     * Holds the remark and account views, looked up once per inflated sdk_item_sub_account row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView remarkView;
        public final TextView accountView;

        public ViewHolder(View itemView) {
            super(itemView);
            remarkView = (TextView) itemView.findViewById(R.id.sdk_tv_sub_account_remark);
            accountView = (TextView) itemView.findViewById(R.id.sdk_tv_sub_account_name);
        }
    }
}
