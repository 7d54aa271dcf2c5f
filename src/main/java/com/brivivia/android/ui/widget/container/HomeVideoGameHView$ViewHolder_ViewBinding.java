/*
 * Connects a HomeVideoGameHView.ViewHolder to the views of one inflated item. The constructor
 * looks up seven views by id inside the given source view and stores each one in the matching
 * holder field. unbind() later sets those fields to null and drops the holder reference. The
 * constructor must run before the holder's fields are read, and unbind() is meant to be called
 * once only.
 */
package com.brivivia.android.ui.widget.container;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.MarqueeTextView;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.android.ui.widget.player.VideoPlayerView;

/**
 * Binds each annotated ViewHolder field to its view by id; unbind() releases them.
 */
public class HomeVideoGameHView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are being filled. unbind() clears this reference, and the cleared
   * value is what lets a repeated unbind() be detected.
   */
  public HomeVideoGameHView.ViewHolder target;

  public HomeVideoGameHView$ViewHolder_ViewBinding(HomeVideoGameHView.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only within source, so ids resolve inside this item's own layout. The
    // quoted field name is used in the error that ButterKnife's required lookup reports when a
    // view is absent or has the wrong type.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'mCardView'", CardView.class);
    target.mViewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'mViewVideo'", VideoPlayerView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", MarqueeTextView.class);
    target.mTagInfosLayout = Utils.findRequiredViewAsType(source, R.id.taginfos_layout, "field 'mTagInfosLayout'", TagInfosLayout.class);
    target.mTvGameInfo = Utils.findRequiredViewAsType(source, R.id.tv_game_info, "field 'mTvGameInfo'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
  }

  @Override
  public void unbind() {
    HomeVideoGameHView.ViewHolder target = this.target;
    // A second unbind() call throws because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so any second call fails at the null check
    // above.
    this.target = null;

    target.mCardView = null;
    target.mViewVideo = null;
    target.mIvIcon = null;
    target.mTvGameName = null;
    target.mTagInfosLayout = null;
    target.mTvGameInfo = null;
    target.mBtnMagic = null;
  }
}
