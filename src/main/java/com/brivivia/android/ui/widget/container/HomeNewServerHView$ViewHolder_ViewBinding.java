/*
 * Looks up the eight views of a HomeNewServerHView.ViewHolder row by id, including the server
 * label and the AffairsNotifyButton, and assigns them to the holder's public fields. unbind nulls
 * them again. ButterKnife.bind in the holder's constructor locates this class by name and calls
 * the (target, source) constructor.
 */
package com.brivivia.android.ui.widget.container;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.AffairsNotifyButton;

public class HomeNewServerHView$ViewHolder_ViewBinding implements Unbinder {
  public HomeNewServerHView.ViewHolder target;

  /**
   * Every id is required. A missing view, or a view that is not of the given class, throws with
   * the quoted field name in the message, so the app_item_home_new_server row must hold all eight
   * ids.
   */
  public HomeNewServerHView$ViewHolder_ViewBinding(HomeNewServerHView.ViewHolder target,
      View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'mCardView'", CardView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'mTvServer'", TextView.class);
    target.mAffairsNotifyButton = Utils.findRequiredViewAsType(source, R.id.btn_affairs_notify, "field 'mAffairsNotifyButton'", AffairsNotifyButton.class);
  }

  @Override
  public void unbind() {
    // A holder can be unbound once; after that this.target stays null and every further call
    // throws.
    HomeNewServerHView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mIvIcon = null;
    target.mTvWelfareTips = null;
    target.mTvGameName = null;
    target.mTvClass = null;
    target.mTvTime = null;
    target.mTvServer = null;
    target.mAffairsNotifyButton = null;
  }
}
