/*
 * Binds CouponInfo rows with the coupon's game, the discount, the spending threshold and the
 * claimed state. Every row click goes to the single listener given at construction, which can read
 * the coupon from the clicked row's tag. The adapter itself never claims a coupon.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.model.AppInfo;
import app.model.CouponInfo;

/**
 * 代金券列表（首充券弹框、我的代金券）：游戏、减免金额和门槛、领取状态；
 * 点击条目交给构造时传入的 listener，条目的 tag 是它的 CouponInfo。
 */
public class FirstPayCouponAdapter extends ItemAdapter<CouponInfo, FirstPayCouponAdapter.ViewHolder> {

    /**
     * One listener is shared by all rows, so it tells rows apart only through v.getTag().
     */
    public final View.OnClickListener listener;

    public FirstPayCouponAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_first_pay_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CouponInfo coupon = getItem(position);
        // A coupon without a game gets the default icon and an empty name. Both are reset
        // explicitly, so a recycled row does not keep another game.
        AppInfo appInfo = coupon.getAppInfo();
        if (appInfo != null) {
            ImageLoader.with(holder.itemView.getContext()).load(appInfo.getIcon())
                    .placeholder(R.drawable.app_img_default_icon).into(holder.ivAppIcon);
            holder.tvAppName.setText(appInfo.getAppName());
        } else {
            holder.ivAppIcon.setImageResource(R.drawable.app_img_default_icon);
            holder.tvAppName.setText("");
        }
        // For example, a discount text of "10" shows as "¥10".
        holder.tvDiscount.setText("¥" + coupon.getDiscountText());
        // For example, a limit text of "100" shows the threshold line built around 100.
        holder.tvLimit.setText("满" + coupon.getLimitText() + "元可用");
        // Status 1 shows the claimed label on a gray background. Every other status shows the
        // claim label on the theme background.
        holder.tvOperate.setText(coupon.getStatus() == 1 ? "已领取" : "领取");
        holder.tvOperate.setBackgroundResource(coupon.getStatus() == 1 ? R.drawable.ppx_bg_radius14_lighter_gray : R.drawable.ppx_bg_radius14_theme);
        // The tag is set on every bind, so the shared listener always gets this row's coupon.
        holder.itemView.setTag(coupon);
        holder.itemView.setOnClickListener(listener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivAppIcon;
        public final TextView tvAppName;
        public final TextView tvDiscount;
        public final TextView tvLimit;
        public final TextView tvOperate;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            tvAppName = (TextView) itemView.findViewById(R.id.tv_app_name);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            tvLimit = (TextView) itemView.findViewById(R.id.tv_limit);
            tvOperate = (TextView) itemView.findViewById(R.id.tv_operate);
        }
    }
}
