/*
 * Looks up every view the home fragment needs from its inflated layout and stores each one in a
 * field on the fragment, then undoes all of that in unbind. The constructor runs first and does
 * every lookup at once, with one failed lookup stopping the whole binding. Seven clickable layouts
 * and buttons get a listener that sends clicks to the fragment's single onClick. Those seven views
 * are also kept in this object's own fields, because unbind needs them to detach the listeners
 * after the fragment's fields have been cleared.
 */
package com.brivivia.android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AutoFitLayout;
import com.brivivia.android.ui.widget.FitGridRelativeLayout;
import com.brivivia.android.ui.widget.bannerlayout.BannerLayout;
import com.brivivia.android.ui.widget.container.HomeHeadRecGameHView;
import com.brivivia.android.ui.widget.stickynavlayout.CanControlScrollSwipeRefreshLayout;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;

public class HomeMainBtFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it back to null, and a null value here means the
   * bindings were already released.
   */
  public HomeMainBtFragment target;

  /**
   * The clickable views are kept here as plain View, separate from the typed fragment fields, so
   * unbind can still reach them after it nulls the fragment's copies.
   */
  public View layoutEntrance1;

  public View layoutEntrance2;

  public View layoutEntrance3;

  public View layoutEntrance5;

  public View layoutEntrance4;

  public View btnHotRec;

  public View btnNew;

  /**
   * Every lookup is required, so if the layout lacks any of these ids the constructor throws and
   * leaves the fragment only partly bound. The quoted description strings are used only in that
   * error message, to name the field or method the missing view was for.
   */
  public HomeMainBtFragment_ViewBinding(final HomeMainBtFragment target, View source) {
    this.target = target;

    // Finds the view by id and casts it to the given class, so a layout whose view has a different
    // type fails here rather than at first use.
    target.mIvHotRec = Utils.findRequiredViewAsType(source, R.id.iv_hot_rec, "field 'mIvHotRec'", ImageView.class);
    target.mTvHotRec = Utils.findRequiredViewAsType(source, R.id.tv_hot_rec, "field 'mTvHotRec'", TextView.class);
    target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    target.mIvHotRecNow = Utils.findRequiredViewAsType(source, R.id.iv_hot_rec_now, "field 'mIvHotRecNow'", ImageView.class);
    target.mIvNewNow = Utils.findRequiredViewAsType(source, R.id.iv_new_now, "field 'mIvNewNow'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", CanControlScrollSwipeRefreshLayout.class);
    target.mBannerlayout = Utils.findRequiredViewAsType(source, R.id.bannerlayout, "field 'mBannerlayout'", BannerLayout.class);
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mLayoutBanner'", FitGridRelativeLayout.class);
    target.mLayoutMsgBanner = Utils.findRequiredViewAsType(source, R.id.layout_msg_banner, "field 'mLayoutMsgBanner'", AutoFitLayout.class);
    target.mIvMsgBanner = Utils.findRequiredViewAsType(source, R.id.iv_msg_banner, "field 'mIvMsgBanner'", ImageView.class);
    // Red-dot badges are only shown or hidden, so they are bound as plain View with no cast.
    target.mViewRedDotEntrance1 = Utils.findRequiredView(source, R.id.view_red_dot_entrance1, "field 'mViewRedDotEntrance1'");
    // One local is reused for each clickable view, because its raw View is needed for both the
    // typed field and the listener.
    View view;
    // The description names both the field and onClick, since this one view serves both purposes.
    view = Utils.findRequiredView(source, R.id.layout_entrance1, "field 'mLayoutEntrance1' and method 'onClick'");
    target.mLayoutEntrance1 = Utils.castView(view, R.id.layout_entrance1, "field 'mLayoutEntrance1'", LinearLayout.class);
    layoutEntrance1 = view;
    // The debouncing listener drops extra clicks that arrive before the current one has finished,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call the same onClick with the tapped view, so the fragment
        // must tell them apart by the view's id.
        target.onClick(v);
      }
    });
    target.mViewRedDotEntrance2 = Utils.findRequiredView(source, R.id.view_red_dot_entrance2, "field 'mViewRedDotEntrance2'");
    view = Utils.findRequiredView(source, R.id.layout_entrance2, "field 'mLayoutEntrance2' and method 'onClick'");
    target.mLayoutEntrance2 = Utils.castView(view, R.id.layout_entrance2, "field 'mLayoutEntrance2'", LinearLayout.class);
    layoutEntrance2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order of lookups has no effect on the result here; entrance 3's red dot is simply found
    // after its layout.
    view = Utils.findRequiredView(source, R.id.layout_entrance3, "field 'mLayoutEntrance3' and method 'onClick'");
    target.mLayoutEntrance3 = Utils.castView(view, R.id.layout_entrance3, "field 'mLayoutEntrance3'", LinearLayout.class);
    layoutEntrance3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewRedDotEntrance3 = Utils.findRequiredView(source, R.id.view_red_dot_entrance3, "field 'mViewRedDotEntrance3'");
    target.mViewRedDotEntrance5 = Utils.findRequiredView(source, R.id.view_red_dot_entrance5, "field 'mViewRedDotEntrance5'");
    view = Utils.findRequiredView(source, R.id.layout_entrance5, "field 'mLayoutEntrance5' and method 'onClick'");
    target.mLayoutEntrance5 = Utils.castView(view, R.id.layout_entrance5, "field 'mLayoutEntrance5'", LinearLayout.class);
    layoutEntrance5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewRedDotEntrance4 = Utils.findRequiredView(source, R.id.view_red_dot_entrance4, "field 'mViewRedDotEntrance4'");
    target.mViewRedDotNew = Utils.findRequiredView(source, R.id.view_red_dot_new, "field 'mViewRedDotNew'");
    view = Utils.findRequiredView(source, R.id.layout_entrance4, "field 'mLayoutEntrance4' and method 'onClick'");
    target.mLayoutEntrance4 = Utils.castView(view, R.id.layout_entrance4, "field 'mLayoutEntrance4'", LinearLayout.class);
    layoutEntrance4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are only referenced, not clicked, so no listener is attached to them.
    target.mVfFlipper = Utils.findRequiredViewAsType(source, R.id.vf_flipper, "field 'mVfFlipper'", ViewFlipper.class);
    target.mLayoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'mLayoutMessage'", RelativeLayout.class);
    target.mTvWelfareGamesTitle = Utils.findRequiredViewAsType(source, R.id.tv_welfare_games_title, "field 'mTvWelfareGamesTitle'", TextView.class);
    target.mViewCollectionRec = Utils.findRequiredViewAsType(source, R.id.view_collection_rec, "field 'mViewCollectionRec'", HomeHeadRecGameHView.class);
    target.mIdStickynavlayoutTopview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'mIdStickynavlayoutTopview'", LinearLayout.class);
    target.mIdStickynavlayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIdStickynavlayoutIndicator'", LinearLayout.class);
    target.mIdStickynavlayoutViewgroup = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewgroup, "field 'mIdStickynavlayoutViewgroup'", FrameLayout.class);
    target.mLayoutWelfareGamesTitle = Utils.findRequiredViewAsType(source, R.id.layout_welfare_games_title, "field 'mLayoutWelfareGamesTitle'", LinearLayout.class);
    target.mStickynavlayout = Utils.findRequiredViewAsType(source, R.id.stickynavlayout, "field 'mStickynavlayout'", StickyNavLayout.class);
    target.mRlRootContainer = Utils.findRequiredViewAsType(source, R.id.rl_root_container, "field 'mRlRootContainer'", RelativeLayout.class);
    // The two tab buttons use the same cast-then-listen pattern as the entrance layouts, with
    // LinearLayout as the cast type.
    view = Utils.findRequiredView(source, R.id.btn_hot_rec, "field 'mBtnHotRec' and method 'onClick'");
    target.mBtnHotRec = Utils.castView(view, R.id.btn_hot_rec, "field 'mBtnHotRec'", LinearLayout.class);
    btnHotRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'mBtnNew' and method 'onClick'");
    target.mBtnNew = Utils.castView(view, R.id.btn_new, "field 'mBtnNew'", LinearLayout.class);
    btnNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This field is filled from the layout_cover id, so its name does not match the id it reads.
    target.mViewCover = Utils.findRequiredView(source, R.id.layout_cover, "field 'mViewCover'");
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
  }

  /**
   * Releases the bindings; it must run at most once per binding, after the constructor finished
   * successfully.
   */
  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared before the fragment's fields are reset.
    HomeMainBtFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means any later unbind call hits the check above.
    this.target = null;

    // Nulls every view field set in the constructor, so the fragment holds no views after
    // unbinding; code that touches these fields afterwards will get null.
    target.mIvHotRec = null;
    target.mTvHotRec = null;
    target.mIvNew = null;
    target.mTvNew = null;
    target.mIvHotRecNow = null;
    target.mIvNewNow = null;
    target.mSwipeRefreshLayout = null;
    target.mBannerlayout = null;
    target.mLayoutBanner = null;
    target.mLayoutMsgBanner = null;
    target.mIvMsgBanner = null;
    target.mViewRedDotEntrance1 = null;
    target.mLayoutEntrance1 = null;
    target.mViewRedDotEntrance2 = null;
    target.mLayoutEntrance2 = null;
    target.mLayoutEntrance3 = null;
    target.mViewRedDotEntrance3 = null;
    target.mViewRedDotEntrance5 = null;
    target.mLayoutEntrance5 = null;
    target.mViewRedDotEntrance4 = null;
    target.mViewRedDotNew = null;
    target.mLayoutEntrance4 = null;
    target.mVfFlipper = null;
    target.mLayoutMessage = null;
    target.mTvWelfareGamesTitle = null;
    target.mViewCollectionRec = null;
    target.mIdStickynavlayoutTopview = null;
    target.mIdStickynavlayoutIndicator = null;
    target.mIdStickynavlayoutViewgroup = null;
    target.mLayoutWelfareGamesTitle = null;
    target.mStickynavlayout = null;
    target.mRlRootContainer = null;
    target.mBtnHotRec = null;
    target.mBtnNew = null;
    target.mViewCover = null;
    target.mIvArrow = null;

    // Each anonymous listener holds the fragment it was created for, so removing it stops the
    // views from keeping the fragment reachable; the stored View is then dropped as well.
    layoutEntrance1.setOnClickListener(null);
    layoutEntrance1 = null;
    layoutEntrance2.setOnClickListener(null);
    layoutEntrance2 = null;
    layoutEntrance3.setOnClickListener(null);
    layoutEntrance3 = null;
    layoutEntrance5.setOnClickListener(null);
    layoutEntrance5 = null;
    layoutEntrance4.setOnClickListener(null);
    layoutEntrance4 = null;
    // The two tab buttons are detached last, the same way as the entrance layouts.
    btnHotRec.setOnClickListener(null);
    btnHotRec = null;
    btnNew.setOnClickListener(null);
    btnNew = null;
  }
}
