/*
 * Connects the views of GameDetailActivity's layout to its fields by id and routes taps on seven
 * of them to the activity's single onClick(View). The constructor resolves every required view
 * from source in turn. For each clickable view it also keeps the view in a field here and installs
 * a DebouncingOnClickListener that forwards the tap to target.onClick. unbind reverses both steps:
 * it nulls each activity field, then detaches and drops the seven listeners, and it can run only
 * once per instance.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.BigMagicButton;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as released.
   */
  public GameDetailActivity target;

  /**
   * Kept only so that unbind can remove the share click listener; the other view fields below play
   * the same role for their own views.
   */
  public View viewShare;

  public View viewPublic;

  public View viewRechargeTip;

  public View viewCloseCommentTip;

  public View viewStartToPlay;

  public View viewMoreActivity;

  public View viewMoreServer;

  /**
   * source is the root in which the ids are searched; target is final because the anonymous
   * listeners call back into it.
   */
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView returns a plain View and fails if the id is missing; the AsType variant
    // also checks the class before assigning.
    target.mLayoutTitleBar = Utils.findRequiredView(source, R.id.layout_titlebar, "field 'mLayoutTitleBar'");
    target.mLayoutTitleDownloadManager = Utils.findRequiredView(source, R.id.layout_title_download_manager, "field 'mLayoutTitleDownloadManager'");
    target.mIvTitleDownloadManager = Utils.findRequiredViewAsType(source, R.id.iv_title_download_manager, "field 'mIvTitleDownloadManager'", AlphaImageView.class);
    target.mTvTitleDownloadManager = Utils.findRequiredViewAsType(source, R.id.tv_title_download_num, "field 'mTvTitleDownloadManager'", TextView.class);
    target.mBtnTitlebarBack = Utils.findRequiredViewAsType(source, R.id.btn_titlebar_back, "field 'mBtnTitlebarBack'", AlphaImageView.class);
    // The description names both the field and the onClick method, so a missing view can be traced
    // to either use.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onClick'");
    target.mLayoutShare = view;
    viewShare = view;
    // Debouncing collapses rapid repeated taps into one call; onClick receives the tapped view and
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Not clickable, so it goes straight through the typed lookup with no listener.
    target.mBigMagicBtn = Utils.findRequiredViewAsType(source, R.id.big_magic_btn, "field 'mBigMagicBtn'", BigMagicButton.class);
    view = Utils.findRequiredView(source, R.id.layout_public, "field 'mLayoutPublic' and method 'onClick'");
    target.mLayoutPublic = view;
    viewPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mViewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'mViewDividerBottom'");
    target.mIvGameIconBig = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_big, "field 'mIvGameIconBig'", ImageView.class);
    target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", ImageView.class);
    // For clickable views with a typed field, the view is first found as a plain View for the
    // listener, then castView checks its type and fails with the given description on a mismatch.
    view = Utils.findRequiredView(source, R.id.iv_recharge_tip, "field 'mIvRechargeTip' and method 'onClick'");
    target.mIvRechargeTip = Utils.castView(view, R.id.iv_recharge_tip, "field 'mIvRechargeTip'", ImageView.class);
    viewRechargeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvCommentTip = Utils.findRequiredViewAsType(source, R.id.iv_comment_tip, "field 'mIvCommentTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_comment_tip, "field 'mIvCloseCommentTip' and method 'onClick'");
    target.mIvCloseCommentTip = Utils.castView(view, R.id.iv_close_comment_tip, "field 'mIvCloseCommentTip'", ImageView.class);
    viewCloseCommentTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The listener is attached to the same view object that castView assigned to mBtnStartToPlay.
    view = Utils.findRequiredView(source, R.id.btn_start_to_play, "field 'mBtnStartToPlay' and method 'onClick'");
    target.mBtnStartToPlay = Utils.castView(view, R.id.btn_start_to_play, "field 'mBtnStartToPlay'", AlphaButton.class);
    viewStartToPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTaginfosLayout = Utils.findRequiredViewAsType(source, R.id.taginfos_layout, "field 'mTaginfosLayout'", TagInfosLayout.class);
    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'mTagsLayout'", TagsLayout.class);
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mIvScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'mIvScore'", ImageView.class);
    target.mLayoutSomeInfos = Utils.findRequiredViewAsType(source, R.id.layout_some_infos, "field 'mLayoutSomeInfos'", LinearLayout.class);
    target.mTvPlayedNum = Utils.findRequiredViewAsType(source, R.id.tv_played_num, "field 'mTvPlayedNum'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mLayoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
    target.mLayoutActivities = Utils.findRequiredView(source, R.id.layout_activities, "field 'mLayoutActivities'");
    // The more-activities and more-servers layouts are untyped View fields, so they need no cast
    // before the listener is attached.
    view = Utils.findRequiredView(source, R.id.layout_more_activity, "field 'mLayoutMoreActivity' and method 'onClick'");
    target.mLayoutMoreActivity = view;
    viewMoreActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerViewActivitys = Utils.findRequiredViewAsType(source, R.id.recycler_view_activitys, "field 'mRecyclerViewActivitys'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_more_server, "field 'mLayoutMoreServer' and method 'onClick'");
    target.mLayoutMoreServer = view;
    viewMoreServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerViewOpenServer = Utils.findRequiredViewAsType(source, R.id.recycler_view_open_server, "field 'mRecyclerViewOpenServer'", RecyclerView.class);
    target.mLayoutServers = Utils.findRequiredViewAsType(source, R.id.layout_servers, "field 'mLayoutServers'", LinearLayout.class);
    // The four sticky-navigation views are looked up last; each must match its declared type or
    // the constructor fails.
    target.mIdStickynavlayoutTopview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'mIdStickynavlayoutTopview'", RelativeLayout.class);
    target.mIdStickynavlayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIdStickynavlayoutIndicator'", SimpleViewPagerIndicator.class);
    target.mIdStickynavlayoutViewgroup = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewgroup, "field 'mIdStickynavlayoutViewgroup'", ViewPager.class);
    target.mStickynavlayout = Utils.findRequiredViewAsType(source, R.id.stickynavlayout, "field 'mStickynavlayout'", StickyNavLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first means a second unbind throws
    // IllegalStateException before it touches any view.
    GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, the activity sees every one of these fields as null.
    target.mLayoutTitleBar = null;
    target.mLayoutTitleDownloadManager = null;
    target.mIvTitleDownloadManager = null;
    target.mTvTitleDownloadManager = null;
    target.mBtnTitlebarBack = null;
    target.mLayoutShare = null;
    target.mBigMagicBtn = null;
    target.mLayoutPublic = null;
    target.mLayoutBottom = null;
    target.mViewDividerBottom = null;
    target.mIvGameIconBig = null;
    target.mIvGameIcon = null;
    target.mIvRechargeTip = null;
    target.mIvCommentTip = null;
    target.mIvCloseCommentTip = null;
    target.mBtnStartToPlay = null;
    target.mTvGameName = null;
    target.mTaginfosLayout = null;
    target.mTagsLayout = null;
    target.mTvGameType = null;
    target.mTvFileSize = null;
    target.mTvScore = null;
    target.mIvScore = null;
    target.mLayoutSomeInfos = null;
    target.mTvPlayedNum = null;
    target.mLayoutHeader = null;
    target.mLayoutTop = null;
    target.mLayoutActivities = null;
    target.mLayoutMoreActivity = null;
    target.mRecyclerViewActivitys = null;
    target.mLayoutMoreServer = null;
    target.mRecyclerViewOpenServer = null;
    target.mLayoutServers = null;
    target.mIdStickynavlayoutTopview = null;
    target.mIdStickynavlayoutIndicator = null;
    target.mIdStickynavlayoutViewgroup = null;
    target.mStickynavlayout = null;

    // Detaching the listeners breaks the view-to-listener-to-activity chain created in the
    // constructor; all seven view fields are non-null here because any constructed instance set
    // all of them.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewPublic.setOnClickListener(null);
    viewPublic = null;
    viewRechargeTip.setOnClickListener(null);
    viewRechargeTip = null;
    viewCloseCommentTip.setOnClickListener(null);
    viewCloseCommentTip = null;
    viewStartToPlay.setOnClickListener(null);
    viewStartToPlay = null;
    viewMoreActivity.setOnClickListener(null);
    viewMoreActivity = null;
    viewMoreServer.setOnClickListener(null);
    viewMoreServer = null;
  }
}
