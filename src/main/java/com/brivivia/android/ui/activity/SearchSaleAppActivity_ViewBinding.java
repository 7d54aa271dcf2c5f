/*
 * Connects SearchSaleAppActivity's back button, search icon, keyword box and list layout to views
 * found by id. The back button and search icon get debounced listeners that forward to
 * target.onClick. unbind nulls those fields and target, then detaches both listeners; a second
 * call throws because target is already null.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class SearchSaleAppActivity_ViewBinding implements Unbinder {
  public SearchSaleAppActivity target;

  /**
   * This field and searchView keep the two clickable views so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  public View btnBackView;

  public View searchView;

  public SearchSaleAppActivity_ViewBinding(final SearchSaleAppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    // The list layout is bound as a plain View; SearchSaleAppActivity sets its background and
    // visibility itself.
    target.mLayoutList = Utils.findRequiredView(source, R.id.layout_list, "field 'mLayoutList'");
  }

  @Override
  public void unbind() {
    SearchSaleAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mIvSearch = null;
    target.mEtKeyword = null;
    target.mLayoutList = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
