/*
 * Binds the banner container and the rounded banner image of a topic-banner row holder by id, and
 * nulls them again on unbind. Each lookup fails with its field description if the view is absent
 * or of another type.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AutoFitLayout;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

public class HomeTopicBannerHView$ViewHolder_ViewBinding implements Unbinder {
  public HomeTopicBannerHView.ViewHolder target;

  public HomeTopicBannerHView$ViewHolder_ViewBinding(HomeTopicBannerHView.ViewHolder target,
      View source) {
    this.target = target;

    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mLayoutBanner'", AutoFitLayout.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    HomeTopicBannerHView.ViewHolder target = this.target;
    // Since the target is cleared before the fields, a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBanner = null;
    target.mIvBanner = null;
  }
}
