/*
 * Extends the common-part binding with the rebate text and the divider. The super constructor
 * binds the five shared views first, and this constructor then binds its own two. unbind clears
 * its own fields and then chains to the parent.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivia.android.R;

public class CommonAppRebateAdapter$ViewHolder_ViewBinding extends AppListCommonPartAdapter$CommonViewHolder_ViewBinding {

  public CommonAppRebateAdapter.ViewHolder target;

  public CommonAppRebateAdapter$ViewHolder_ViewBinding(CommonAppRebateAdapter.ViewHolder target, View source) {
    super(target, source);
    // Keeps its own typed reference to the holder, separate from the parent's field, for clearing
    // the two extra views.
    this.target = target;

    target.mTvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'mTvRebate'", TextView.class);
    // The divider is bound as a plain View with no type check, because only its visibility is
    // changed.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    CommonAppRebateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRebate = null;
    target.mViewDivider = null;

    // Own fields are cleared before super.unbind clears the shared five. A second unbind throws
    // above and never reaches super.
    super.unbind();
  }
}
