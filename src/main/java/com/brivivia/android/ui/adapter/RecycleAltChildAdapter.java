/*
 * Lists RecycleAltItem rows, each showing a name, a total-recharge amount and either an operate
 * button or, when the item's status is 1, an overtime tip. onCreateViewHolder inflates the row and
 * binds its views. onBindViewHolder fills them from getItem(position) and the three values given
 * to the constructor. The button carries two tags, the row position and the constructor tag stored
 * under the button's own id, which the shared click listener can read.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.platform.app.common.entity.RecycleAltItem;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

/**
 * Lists RecycleAltItem rows. Every row's operate button gets the same label, width, tag and
 * listener, all fixed when the adapter is built.
 */
public class RecycleAltChildAdapter extends ItemAdapter<RecycleAltItem, RecycleAltChildAdapter.ChildViewHolder>
{
    /**
     * Chooses the button label and width: 1 gives the wider 80dp button, and any other value gives
     * the 52dp one.
     */
    public int operateType;
    public View.OnClickListener operateClickListener;
    public int tag;

    public RecycleAltChildAdapter(int operateType, int tag, View.OnClickListener operateClickListener)
    {
        this.operateType = operateType;
        this.operateClickListener = operateClickListener;
        this.tag = tag;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        RecycleAltItem item = getItem(position);
        holder.mTvName.setText(item.getName() + "");
        // Only the amount and its unit sit inside the font tag colored with the ppx_text_title
        // resource, so the prefix keeps the view's default color.
        holder.mTvTotalMoney.setText(Html.fromHtml("累充" + "<font color='" + holder.mTvTotalMoney.getResources().getColor(R.color.ppx_text_title) + "'>" + item.getTotalRecharge() + "元" + "</font>"));
        holder.mBtnOperate.setText(operateType == 1 ? "平台回收" : "赎回");
        // The width is written into the existing layout params in pixels, for example dpToPx(80)
        // when operateType is 1. It is set on every bind because holders are reused across rows.
        holder.mBtnOperate.getLayoutParams().width = AdPolicy.dpToPx(operateType == 1 ? 80.0F : 52.0F);
        // The plain tag is the row position, so the listener can tell which row was tapped. The
        // keyed tag holds the constructor's tag value.
        holder.mBtnOperate.setTag(position);
        holder.mBtnOperate.setTag(holder.mBtnOperate.getId(), tag);
        holder.mBtnOperate.setOnClickListener(operateClickListener);
        // Status 1 swaps the button for the tip. Both visibilities are set on every bind so that a
        // recycled holder never keeps the other row's state.
        holder.mTvOverTimeTip.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.mBtnOperate.setVisibility(item.getStatus() == 1 ? View.GONE : View.VISIBLE);
        // The last item shows no divider line
        if (position == getItemCount() - 1)
        {
            holder.mViewLine.setVisibility(View.GONE);
        }
        else
        {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_recycle_alt_child, parent, false));
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.tv_name)
        public TextView mTvName;

        @BindView(R.id.tv_total_money)
        public TextView mTvTotalMoney;

        @BindView(R.id.btn_operate)
        public AlphaButton mBtnOperate;

        @BindView(R.id.tv_overtime_tip)
        public TextView mTvOverTimeTip;

        @BindView(R.id.view_line)
        public View mViewLine;

        public ChildViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
