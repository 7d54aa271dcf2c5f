/*
 * Connects SignActivity's view fields and click handler to its inflated layout. The constructor
 * looks up each required id in the source view and stores it in the activity's field. The two
 * button views also get a debouncing listener that forwards to target.onClick, and they are kept
 * in fields of their own so unbind can detach them. unbind nulls every field and listener and may
 * run only once.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class SignActivity_ViewBinding implements Unbinder {
  public SignActivity target;

  public View btnSignClickView;
  public View btnIntegralMallClickView;

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or has the wrong type.
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The lookup and the cast are done separately so the same view can be cast for the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onClick'");
    target.mBtnSign = Utils.castView(view, R.id.btn_sign, "field 'mBtnSign'", AlphaButton.class);
    btnSignClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables on the main
    // thread, which limits duplicate sign requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSignScore = Utils.findRequiredViewAsType(source, R.id.tv_sign_score, "field 'mTvSignScore'", TextView.class);
    target.mTvTomorrowSignScore = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_sign_score, "field 'mTvTomorrowSignScore'", TextView.class);
    target.mTvContinuedSignState = Utils.findRequiredViewAsType(source, R.id.tv_continued_sign_state, "field 'mTvContinuedSignState'", TextView.class);
    target.mTvIntegralNums = Utils.findRequiredViewAsType(source, R.id.tv_integral_nums, "field 'mTvIntegralNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_integral_mall, "field 'mBtnIntegralMall' and method 'onClick'");
    target.mBtnIntegralMall = Utils.castView(view, R.id.btn_integral_mall, "field 'mBtnIntegralMall'", AlphaButton.class);
    btnIntegralMallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSignRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule, "field 'mTvSignRule'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mRecyclerView = null;
    target.mBtnSign = null;
    target.mTvSignScore = null;
    target.mTvTomorrowSignScore = null;
    target.mTvContinuedSignState = null;
    target.mTvIntegralNums = null;
    target.mBtnIntegralMall = null;
    target.mTvSignRule = null;

    // Removing the listeners lets the views drop the anonymous classes that hold the activity.
    btnSignClickView.setOnClickListener(null);
    btnSignClickView = null;
    btnIntegralMallClickView.setOnClickListener(null);
    btnIntegralMallClickView = null;
  }
}
