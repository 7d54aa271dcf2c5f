/*
 * Binds the single image view of a goods-image row into ChildViewHolder and nulls it on unbind,
 * which throws if called a second time.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class GoodsImgsListAdapter$ChildViewHolder_ViewBinding implements Unbinder {

  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  public GoodsImgsListAdapter.ChildViewHolder target;

  public GoodsImgsListAdapter$ChildViewHolder_ViewBinding(GoodsImgsListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsImgsListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
  }
}
