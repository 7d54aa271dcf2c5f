/*
 * Fills the five shared row views of a CommonViewHolder by id from the row view and clears them
 * again in unbind. The constructor throws when a required view is missing or has the wrong type.
 * unbind may run only once, and a second call throws IllegalStateException.
 * CommonAppRebateAdapter's binding extends this class and chains to it.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;

public class AppListCommonPartAdapter$CommonViewHolder_ViewBinding implements Unbinder {

  public AppListCommonPartAdapter.CommonViewHolder target;

  public AppListCommonPartAdapter$CommonViewHolder_ViewBinding(AppListCommonPartAdapter.CommonViewHolder target,
                                                               View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is not found.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
  }

  @Override
  public void unbind() {
    AppListCommonPartAdapter.CommonViewHolder target = this.target;
    // The null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind throw, instead of nulling the fields a
    // second time.
    this.target = null;

    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTvClass = null;
    target.mTvWelfareTips = null;
    target.mBtnMagic = null;
  }
}
