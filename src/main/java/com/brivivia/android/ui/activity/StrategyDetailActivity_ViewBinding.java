/*
 * Connects four StrategyDetailActivity fields to views in the activity layout: the favor, praise
 * and share buttons and the comment bar. Each one gets a debouncing listener that forwards to
 * target.onClick. The header views are looked up by the activity's createHeaderView instead. Each
 * bound view is also kept in a field of its own, so unbind can remove its listener after clearing
 * the activity's fields. A second unbind throws.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class StrategyDetailActivity_ViewBinding implements Unbinder {
  public StrategyDetailActivity target;

  public View btnFavorClickView;
  public View btnPraiseClickView;
  public View btnShareClickView;
  public View layoutCommentClickView;

  public StrategyDetailActivity_ViewBinding(final StrategyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the quoted field and method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_favor, "field 'mBtnFavor' and method 'onClick'");
    target.mBtnFavor = Utils.castView(view, R.id.btn_favor, "field 'mBtnFavor'", AlphaButton.class);
    btnFavorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_praise, "field 'mBtnPraise' and method 'onClick'");
    target.mBtnPraise = Utils.castView(view, R.id.btn_praise, "field 'mBtnPraise'", AlphaButton.class);
    btnPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClick'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", AlphaButton.class);
    btnShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment bar is cast to LinearLayout. Its clicks reach the layout_comment case, which
    // requires a login.
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment' and method 'onClick'");
    target.mLayoutComment = Utils.castView(view, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    layoutCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StrategyDetailActivity target = this.target;
    // target is nulled first, so this check makes any second call fail rather than touch cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnFavor = null;
    target.mBtnPraise = null;
    target.mBtnShare = null;
    target.mLayoutComment = null;

    // Detaching each listener releases the anonymous class that holds the activity.
    btnFavorClickView.setOnClickListener(null);
    btnFavorClickView = null;
    btnPraiseClickView.setOnClickListener(null);
    btnPraiseClickView = null;
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
    layoutCommentClickView.setOnClickListener(null);
    layoutCommentClickView = null;
  }
}
