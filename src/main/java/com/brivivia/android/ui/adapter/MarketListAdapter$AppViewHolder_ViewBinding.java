/*
 * Connects the ten views of a market-list row to a MarketListAdapter.AppViewHolder and later
 * releases them. The constructor finds each view by id in the given row and assigns it to the
 * holder's public fields. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class MarketListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  public MarketListAdapter.AppViewHolder target;

  public MarketListAdapter$AppViewHolder_ViewBinding(MarketListAdapter.AppViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the given
    // class, and the message names the field.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'mTvPriceOld'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // mLayoutPlatforms is fetched as a plain View with no type check. The adapter only changes its
    // visibility, which any View supports.
    target.mLayoutPlatforms = Utils.findRequiredView(source, R.id.layout_platforms, "field 'mLayoutPlatforms'");
    target.mIvAndroid = Utils.findRequiredViewAsType(source, R.id.iv_android, "field 'mIvAndroid'", ImageView.class);
    target.mIvIos = Utils.findRequiredViewAsType(source, R.id.iv_ios, "field 'mIvIos'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketListAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTvPriceOld = null;
    target.mTvMoney = null;
    target.mIvBanner = null;
    target.mTvTitle = null;
    target.mLayoutPlatforms = null;
    target.mIvAndroid = null;
    target.mIvIos = null;
    target.mTvTime = null;
  }
}
