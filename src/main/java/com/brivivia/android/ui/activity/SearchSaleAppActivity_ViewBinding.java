package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import b.a.a_2;
import b.a.b_2;

import butterknife.Unbinder;

import com.brivivia.android.R;

/**
 * This class binds four fields of SearchSaleAppActivity. Only the back button and the search icon
 * get click listeners, and those views are kept here for unbind.
 */
public class SearchSaleAppActivity_ViewBinding implements Unbinder {
  public SearchSaleAppActivity target;

  public View btnBackView;

  public View searchView;

  public SearchSaleAppActivity_ViewBinding(final SearchSaleAppActivity target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = b_2.a(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = b_2.a(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = b_2.a(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtKeyword = b_2.b(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mLayoutList = b_2.a(source, R.id.layout_list, "field 'mLayoutList'");
  }

  @Override
  public void unbind() {
    SearchSaleAppActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mIvSearch = null;
    target.mEtKeyword = null;
    target.mLayoutList = null;

    // Removing the listeners stops these views from calling the activity after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
