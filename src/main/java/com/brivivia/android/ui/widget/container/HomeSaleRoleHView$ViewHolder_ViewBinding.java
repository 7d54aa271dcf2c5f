/*
 * Binds the five views of a role-sale row holder by id from a source view and clears them again on
 * unbind. Utils.findRequiredViewAsType fails with the quoted field description if an id is missing
 * or has another type. The unbind method nulls the stored target and then each field.
 */
package com.brivivia.android.ui.widget.container;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class HomeSaleRoleHView$ViewHolder_ViewBinding implements Unbinder {
  public HomeSaleRoleHView.ViewHolder target;

  public HomeSaleRoleHView$ViewHolder_ViewBinding(HomeSaleRoleHView.ViewHolder target,
      View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'mCardView'", CardView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'mTvPriceOld'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSaleRoleHView.ViewHolder target = this.target;
    // Because the target is cleared first, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mIvBanner = null;
    target.mTvGameName = null;
    target.mTvPrice = null;
    target.mTvPriceOld = null;
  }
}
