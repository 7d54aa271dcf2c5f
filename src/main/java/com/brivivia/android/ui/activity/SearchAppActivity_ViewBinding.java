package com.brivivia.android.ui.activity;

import android.support.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.a_2;
import b.a.b_2;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AutoFitLayout;

/**
 * This class binds SearchAppActivity's view fields and sends clicks from five of those views to
 * target.onClick. unbind() undoes both.
 */
public class SearchAppActivity_ViewBinding implements Unbinder {
  public SearchAppActivity target;

  /**
   * The views that get a click listener are also kept here, so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  public View btnBackView;

  public View searchView;

  public View deleteView;

  public View noRecommendTipsView;

  public View msgBannerView;

  public SearchAppActivity_ViewBinding(final SearchAppActivity target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = b_2.a(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    btnBackView = view;
    // Each listener passes the view to target.onClick, which switches on the view id to choose the
    // action.
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = b_2.a(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = b_2.a(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = b_2.a(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = b_2.a(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only assigned to their target field.
    target.mEtKeyword = b_2.b(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    view = b_2.a(source, R.id.tv_no_recommend_data_tips, "field 'mTvNoRecommendDataTips' and method 'onClick'");
    target.mTvNoRecommendDataTips = b_2.a(view, R.id.tv_no_recommend_data_tips, "field 'mTvNoRecommendDataTips'", TextView.class);
    noRecommendTipsView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoDataTips = b_2.b(source, R.id.tv_no_data_tips, "field 'mTvNoDataTips'", TextView.class);
    target.mRecyclerViewRecommend = b_2.b(source, R.id.recycler_view_recommend, "field 'mRecyclerViewRecommend'", RecyclerView.class);
    target.mLayoutRecommend = b_2.a(source, R.id.layout_recommend, "field 'mLayoutRecommend'");
    target.mLayoutHotGames = b_2.a(source, R.id.layout_hot_games, "field 'mLayoutHotGames'");
    target.mRecyclerViewHotClasses = b_2.b(source, R.id.recycler_view_hot_classes, "field 'mRecyclerViewHotClasses'", RecyclerView.class);
    target.mLayoutHotClasses = b_2.a(source, R.id.layout_hot_classes, "field 'mLayoutHotClasses'");
    target.mRecyclerView = b_2.b(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutMsgBanner = b_2.b(source, R.id.layout_msg_banner, "field 'mLayoutMsgBanner'", AutoFitLayout.class);
    view = b_2.a(source, R.id.iv_msg_banner, "field 'mIvMsgBanner' and method 'onClick'");
    target.mIvMsgBanner = b_2.a(view, R.id.iv_msg_banner, "field 'mIvMsgBanner'", ImageView.class);
    msgBannerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAppActivity target = this.target;
    // A second call to unbind throws. target is nulled first, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops these views from calling the activity after unbinding.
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
