/*
 * Connects an AppViewHolder to the views of its inflated row layout and later disconnects them.
 * The constructor looks up each view by resource id in the source view and stores it in the
 * matching public holder field. unbind clears those same fields, so the holder no longer refers to
 * the views. Both methods must touch the same set of fields, so a field added to the holder needs
 * a line in each.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.button.MagicButton;

public class HomeGameGoodListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  public HomeGameGoodListAdapter.AppViewHolder target;

  public HomeGameGoodListAdapter$AppViewHolder_ViewBinding(HomeGameGoodListAdapter.AppViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name only feeds that error message.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvClass1 = Utils.findRequiredViewAsType(source, R.id.tv_class1, "field 'mTvClass1'", TextView.class);
    target.mTvClass2 = Utils.findRequiredViewAsType(source, R.id.tv_class2, "field 'mTvClass2'", TextView.class);
    target.mLayoutAppName = Utils.findRequiredViewAsType(source, R.id.layout_app_name, "field 'mLayoutAppName'", LinearLayout.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvAppIntro = Utils.findRequiredViewAsType(source, R.id.tv_app_intro, "field 'mTvAppIntro'", TextView.class);
    // The divider is stored as a plain View, so no type check is made for it.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mRecyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'mRecyclerViewPhoto'", AvoidVerticalScrollRecycleView.class);
  }

  @Override
  public void unbind() {
    HomeGameGoodListAdapter.AppViewHolder target = this.target;
    // A second call fails here instead of nulling fields of an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAppIcon = null;
    target.mBtnMagic = null;
    target.mTvAppName = null;
    target.mTvClass1 = null;
    target.mTvClass2 = null;
    target.mLayoutAppName = null;
    target.mTvFileSize = null;
    target.mTvAppIntro = null;
    target.mViewDivider = null;
    target.mRecyclerViewPhoto = null;
  }
}
