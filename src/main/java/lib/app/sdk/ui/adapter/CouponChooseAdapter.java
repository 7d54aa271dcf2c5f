/*
 * Renders CouponInfo rows in one of two modes, chosen on each bind by whether a listener is set.
 * Without a listener, the action label shows the coupon's status. With one, the label shows
 * whether the coupon matches couponId, and a tap reports the coupon to the listener. Both setters
 * only store a value, so a row reflects a new listener or couponId only when it is next bound.
 */
package lib.app.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.sdk.R;

import app.base.adapter.ItemAdapter;
import app.model.CouponInfo;

/**
 * 可选的代金券：面额、使用条件、适用游戏和“使用”按钮；已选中的那张显示“已选择”。
 * 本类也用于代金券页的列表（不设监听器时不显示按钮，改为显示状态）。
 */
public class CouponChooseAdapter extends ItemAdapter<CouponInfo, CouponChooseAdapter.ViewHolder> {

    /**
     * Indexed by coupon status 0 to 2; CouponPageFactory also uses it for its empty-list text.
     */
    public static final String[] STATES = {"未使用", "已使用", "已过期"};

    /**
     * Null switches onBindViewHolder into status display mode.
     */
    public OnCouponSelectListener listener;
    /**
     * Compared with TextUtils.equals, so null matches only a coupon whose own id is also null.
     */
    public String couponId;

    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 已选中的代金券，没有为 null
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CouponInfo coupon = getItem(position);
        holder.discountView.setText(coupon.getDiscountText() + "元");
        holder.limitView.setText("满" + coupon.getLimitText() + "元可用");
        holder.appView.setText(coupon.getAppInfo() == null ? "全部游戏可用" : "限" + coupon.getAppInfo().getAppName() + "使用");
        if (listener == null) {
            // Clamps the status into 0 to 2 so an unknown value cannot index outside STATES: -1
            // shows the first label and 5 shows the last.
            holder.actionView.setText(STATES[Math.max(0, Math.min(2, coupon.getStatus()))]);
            // Clears any click handler left over from an earlier bind of this recycled holder in
            // selection mode.
            holder.actionView.setOnClickListener(null);
            return;
        }
        boolean chosen = TextUtils.equals(couponId, coupon.getCouponId());
        holder.actionView.setText(chosen ? "已选择" : "使用");
        // Tapping the coupon that is already chosen still calls the listener; the adapter never
        // changes couponId by itself.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCouponSelected(coupon);
            }
        });
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(CouponInfo couponInfo);
    }

    /**
     * Looks up the four text views once per inflated row so that binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView discountView;
        public final TextView limitView;
        public final TextView appView;
        public final TextView actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            discountView = (TextView) itemView.findViewById(R.id.sdk_tv_coupon_discount);
            limitView = (TextView) itemView.findViewById(R.id.sdk_tv_coupon_limit);
            appView = (TextView) itemView.findViewById(R.id.sdk_tv_coupon_app);
            actionView = (TextView) itemView.findViewById(R.id.sdk_tv_coupon_action);
        }
    }
}
