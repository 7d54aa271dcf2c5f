/*
 * Binds the five views of a topic-game row holder by id from a source view: two rounded images, a
 * marquee name, a tips text and a MagicButton. On unbind it nulls each of them. Each lookup fails
 * with its quoted field description when the view is missing or of another type.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.MarqueeTextView;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

public class HomeTopicGameHView$ViewHolder_ViewBinding implements Unbinder {
  public HomeTopicGameHView.ViewHolder target;

  public HomeTopicGameHView$ViewHolder_ViewBinding(HomeTopicGameHView.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", RoundedImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundedImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", MarqueeTextView.class);
    target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
  }

  @Override
  public void unbind() {
    HomeTopicGameHView.ViewHolder target = this.target;
    // The target is nulled first, so any unbind after the first one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mIvIcon = null;
    target.mTvAppName = null;
    target.mTvWelfareTips = null;
    target.mBtnMagic = null;
  }
}
