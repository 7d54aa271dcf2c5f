/*
 * Connects SearchAppActivity's fields to views found by id under the source view. Five views
 * (back, search, delete, retry tip, banner) get debounced click listeners that all forward to
 * target.onClick. Each required lookup throws if the id is missing or the view has the wrong type,
 * and the error message includes the quoted field description. unbind reverses the work: it nulls
 * the activity's fields, then detaches the listeners and forgets the views.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AutoFitLayout;

public class SearchAppActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind. A null value marks the binding as
   * cleared, so a second unbind throws.
   */
  public SearchAppActivity target;

  /**
   * This field and the four below keep the clickable views so unbind can still remove their
   * listeners after the activity's own fields are nulled.
   */
  public View btnBackView;

  public View searchView;

  public View deleteView;

  public View noRecommendTipsView;

  public View msgBannerView;

  public SearchAppActivity_ViewBinding(final SearchAppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    btnBackView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops a repeat tap that
    // arrives before it re-enables on the next main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The keyword box gets no listener here; its text watcher and editor action listener are added
    // in SearchAppActivity.setupViews.
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_no_recommend_data_tips, "field 'mTvNoRecommendDataTips' and method 'onClick'");
    target.mTvNoRecommendDataTips = Utils.castView(view, R.id.tv_no_recommend_data_tips, "field 'mTvNoRecommendDataTips'", TextView.class);
    noRecommendTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'mTvNoDataTips'", TextView.class);
    target.mRecyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'mRecyclerViewRecommend'", RecyclerView.class);
    target.mLayoutRecommend = Utils.findRequiredView(source, R.id.layout_recommend, "field 'mLayoutRecommend'");
    target.mLayoutHotGames = Utils.findRequiredView(source, R.id.layout_hot_games, "field 'mLayoutHotGames'");
    target.mRecyclerViewHotClasses = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot_classes, "field 'mRecyclerViewHotClasses'", RecyclerView.class);
    target.mLayoutHotClasses = Utils.findRequiredView(source, R.id.layout_hot_classes, "field 'mLayoutHotClasses'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The banner container must be an AutoFitLayout, or castView throws.
    target.mLayoutMsgBanner = Utils.findRequiredViewAsType(source, R.id.layout_msg_banner, "field 'mLayoutMsgBanner'", AutoFitLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_msg_banner, "field 'mIvMsgBanner' and method 'onClick'");
    target.mIvMsgBanner = Utils.castView(view, R.id.iv_msg_banner, "field 'mIvMsgBanner'", ImageView.class);
    msgBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAppActivity target = this.target;
    // The throw makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled before the listeners are detached. Code that still
    // runs afterwards and reads these fields sees null.
    target.mBtnBack = null;
    target.mTvSearch = null;
    target.mIvDelete = null;
    target.mEtKeyword = null;
    target.mTvNoRecommendDataTips = null;
    target.mTvNoDataTips = null;
    target.mRecyclerViewRecommend = null;
    target.mLayoutRecommend = null;
    target.mLayoutHotGames = null;
    target.mRecyclerViewHotClasses = null;
    target.mLayoutHotClasses = null;
    target.mRecyclerView = null;
    target.mLayoutMsgBanner = null;
    target.mIvMsgBanner = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    noRecommendTipsView.setOnClickListener(null);
    noRecommendTipsView = null;
    msgBannerView.setOnClickListener(null);
    msgBannerView = null;
  }
}
