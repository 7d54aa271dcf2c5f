/*
 * Connects an H5 list AppViewHolder to the views of its row layout and disconnects them again. The
 * layout holds two alternative groups of views. One sits inside the container with images. The
 * other sits inside the container without images, and its field names mostly end in 1 or Other.
 * The constructor looks up both groups, so either can be shown for any item. unbind nulls every
 * field the constructor set and drops its reference to the holder; a second unbind throws.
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
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.MagicButton;

public class HomeGameH5ListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  public HomeGameH5ListAdapter.AppViewHolder target;

  public HomeGameH5ListAdapter$AppViewHolder_ViewBinding(HomeGameH5ListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // Views of the group with a screenshot strip start here. Each lookup throws if the id is
    // missing or the view has another type, naming the field in the message.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvStartToPlay = Utils.findRequiredViewAsType(source, R.id.tv_start_to_play, "field 'mTvStartToPlay'", MagicButton.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTagInfosLayout = Utils.findRequiredViewAsType(source, R.id.taginfos_layout, "field 'mTagInfosLayout'", TagInfosLayout.class);
    target.mTvClass1 = Utils.findRequiredViewAsType(source, R.id.tv_class1, "field 'mTvClass1'", TextView.class);
    target.mTvClass2 = Utils.findRequiredViewAsType(source, R.id.tv_class2, "field 'mTvClass2'", TextView.class);
    target.mLayoutAppName = Utils.findRequiredViewAsType(source, R.id.layout_app_name, "field 'mLayoutAppName'", LinearLayout.class);
    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'mTagsLayout'", TagsLayout.class);
    target.mTvAppIntro = Utils.findRequiredViewAsType(source, R.id.tv_app_intro, "field 'mTvAppIntro'", TextView.class);
    // The divider is stored as a plain View, so no type check is made for it.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mRecyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'mRecyclerViewPhoto'", AvoidVerticalScrollRecycleView.class);
    target.mLayoutHasImgs = Utils.findRequiredViewAsType(source, R.id.layout_has_imgs, "field 'mLayoutHasImgs'", LinearLayout.class);
    // Views of the group without screenshots start here. Both groups must be present in the layout
    // even though only one is visible per row.
    target.mIvAppIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_app_icon1, "field 'mIvAppIcon1'", ImageView.class);
    target.mTvStartToPlay1 = Utils.findRequiredViewAsType(source, R.id.tv_start_to_play1, "field 'mTvStartToPlay1'", MagicButton.class);
    target.mTaginfosLayout1 = Utils.findRequiredViewAsType(source, R.id.taginfos_layout1, "field 'mTaginfosLayout1'", TagInfosLayout.class);
    target.mTvAppName1 = Utils.findRequiredViewAsType(source, R.id.tv_app_name1, "field 'mTvAppName1'", TextView.class);
    target.mLayoutAppName1 = Utils.findRequiredViewAsType(source, R.id.layout_app_name1, "field 'mLayoutAppName1'", LinearLayout.class);
    target.mTvClass1Other = Utils.findRequiredViewAsType(source, R.id.tv_class1_other, "field 'mTvClass1Other'", TextView.class);
    target.mTvPlayerNum = Utils.findRequiredViewAsType(source, R.id.tv_player_num, "field 'mTvPlayerNum'", TextView.class);
    target.mTagsLayout1 = Utils.findRequiredViewAsType(source, R.id.tags_layout1, "field 'mTagsLayout1'", TagsLayout.class);
    // Like the first divider, this one is looked up without a type check.
    target.mViewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'mViewDividerBottom'");
    target.mLayoutNoImgs = Utils.findRequiredViewAsType(source, R.id.layout_no_imgs, "field 'mLayoutNoImgs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeGameH5ListAdapter.AppViewHolder target = this.target;
    // Guards against unbinding twice; the reference is cleared before the holder's fields, so any
    // later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is cleared here, in the same order.
    target.mIvAppIcon = null;
    target.mTvStartToPlay = null;
    target.mTvAppName = null;
    target.mTagInfosLayout = null;
    target.mTvClass1 = null;
    target.mTvClass2 = null;
    target.mLayoutAppName = null;
    target.mTagsLayout = null;
    target.mTvAppIntro = null;
    target.mViewDivider = null;
    target.mRecyclerViewPhoto = null;
    target.mLayoutHasImgs = null;
    target.mIvAppIcon1 = null;
    target.mTvStartToPlay1 = null;
    target.mTaginfosLayout1 = null;
    target.mTvAppName1 = null;
    target.mLayoutAppName1 = null;
    target.mTvClass1Other = null;
    target.mTvPlayerNum = null;
    target.mTagsLayout1 = null;
    target.mViewDividerBottom = null;
    target.mLayoutNoImgs = null;
  }
}
