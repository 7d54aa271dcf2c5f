/*
 * Shows each AppInfo as a row with only the shared game-list part. The base class keys and binds
 * the rows, and this class only inflates the layout and creates a holder bound with ButterKnife.
 */
package com.brivivia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.android.R;

import butterknife.ButterKnife;

/**
 * 游戏列表（例如预约的游戏）：每行是公共部分（图标、名称、分类、福利提示、游戏按钮），按钮显示下载、预约等状态
 */
public class CommonAppDownloadAdapter extends AppListCommonPartAdapter<CommonAppDownloadAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_item_app_download, parent, false));
    }

    public static class ViewHolder extends AppListCommonPartAdapter.CommonViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills the inherited CommonViewHolder fields, which bindCommonPart needs
            // before any row is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
