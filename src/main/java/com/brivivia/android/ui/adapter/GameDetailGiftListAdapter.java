/*
 * Binds GiftInfo rows, where the status decides the content text and the button's label, enabled
 * state and selected state. On click, status 2 copies the gift code. Otherwise a logged-out user
 * is sent to login, and a logged-in user's request goes to GameDetailPresenter.receiveGift. Items
 * are keyed by gift id, and getData exposes the base class list.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.R;

import java.util.List;

import app.base.adapter.ItemAdapter;
import app.core.client.presenter.GameDetailPresenter;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.model.GiftInfo;
import app.navigation.AppNavigator;
import lib.core.sdk.base.util.ActivityUtils;

/**
 * 游戏详情的礼包：名称、内容和按钮（status 1 领取、2 复制礼包码、其余已领完）
 */
public class GameDetailGiftListAdapter extends ItemAdapter<GiftInfo, GameDetailGiftListAdapter.ViewHolder> {

    /**
     * May be null. A logged-in receive tap then does nothing.
     */
    public final GameDetailPresenter presenter;

    public GameDetailGiftListAdapter(GameDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getItemKey(GiftInfo item) {
        // A null item gets a null key.
        return item == null ? null : item.getId();
    }

    /**
     * Gives callers the list held by the ItemAdapter base.
     */
    public List<GiftInfo> getData() {
        return getDataList();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_game_detail_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final GiftInfo item = getItem(position);
        if (item == null) {
            return;
        }
        holder.title.setText(item.getTitle());
        // Status 2 shows the gift code in place of the content.
        holder.content.setText(item.getStatus() == 2 ? "礼包码：" + item.getCode() : item.getContent());
        holder.button.setText(item.getStatus() == 1 ? "领取" : item.getStatus() == 2 ? "复制" : "已领完");
        // Only statuses 1 and 2 leave the button enabled. For example, status 3 shows the sold-out
        // label and cannot be tapped.
        holder.button.setEnabled(item.getStatus() == 1 || item.getStatus() == 2);
        holder.button.setSelected(item.getStatus() == 2);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read from the item at click time, not captured at bind time like
                // the label.
                if (item.getStatus() == 2) {
                    ActivityUtils.copyText(item.getCode());
                    ToastUtil.show("已复制");
                } else if (!AccountManager.isLogin()) {
                    AppNavigator.openLoginPage();
                    ToastUtil.show("请先登录");
                } else if (presenter != null) {
                    presenter.receiveGift(item);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;
        public final TextView button;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            button = (TextView) itemView.findViewById(R.id.tv_receive);
        }
    }
}
