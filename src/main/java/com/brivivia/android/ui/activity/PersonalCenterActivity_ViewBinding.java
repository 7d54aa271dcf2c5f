/*
 * Fills PersonalCenterActivity's view fields from the inflated personal center layout and wires
 * ten clickable views to target.onClick. Plain views are bound in one call each. A clickable view
 * is looked up once, cast into its field and stored in clickViews, and one loop then attaches a
 * debouncing listener to every slot. Because all clickable views share onClick, the activity must
 * branch on the view it receives. unbind reverses everything: it nulls each field, detaches and
 * forgets each click view, and clears target, and it rejects a second call.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

/**
 * Assigns the views of the personal center layout to PersonalCenterActivity's fields and routes
 * clicks on the link rows, the ranking "more" rows and the VIP tip to onClick.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a repeated call.
   */
  public PersonalCenterActivity target;

  /** The clicked views, in the order of the activity's @OnClick list, so unbind can drop their listeners. */
  public View[] clickViews = new View[10];

  /**
   * Binding order follows the layout fields. Each required lookup fails at once if the id is
   * missing or the type differs, so a layout change that drops a bound view shows up as a crash
   * here, not later as a null field.
   */
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the checked cast; the quoted text only names
    // the field in the failure message.
    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", RelativeLayout.class);
    // RoundedImageView and AlphaImageView come from the sdk widget package, so the layout must
    // declare those exact types for the casts to succeed.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", View.class);
    target.mViewDividerTitleBar = Utils.findRequiredViewAsType(source, R.id.view_divider_title_bar, "field 'mViewDividerTitleBar'", View.class);
    target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'mViewStatus'", View.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // Clickable views are found with findRequiredView first so the same instance can be cast into
    // the field and stored for listener wiring.
    view = Utils.findRequiredView(source, R.id.layout_game_order, "field 'mLayoutGameOrder' and method 'onClick'");
    target.mLayoutGameOrder = Utils.castView(view, R.id.layout_game_order, "field 'mLayoutGameOrder'", LinearLayout.class);
    // Slot 0 of the ten; each slot is filled exactly once before the listener loop runs.
    clickViews[0] = view;
    target.mLayoutMoneyRanking = Utils.findRequiredViewAsType(source, R.id.layout_money_ranking, "field 'mLayoutMoneyRanking'", LinearLayout.class);
    target.mLayoutIntegralRanking = Utils.findRequiredViewAsType(source, R.id.layout_integral_ranking, "field 'mLayoutIntegralRanking'", LinearLayout.class);
    target.mLayoutSignRanking = Utils.findRequiredViewAsType(source, R.id.layout_sign_ranking, "field 'mLayoutSignRanking'", LinearLayout.class);
    target.mRecyclerViewMoneyRanking = Utils.findRequiredViewAsType(source, R.id.recyclerView_money_ranking, "field 'mRecyclerViewMoneyRanking'", RecyclerView.class);
    target.mRecyclerViewIntegralRanking = Utils.findRequiredViewAsType(source, R.id.recyclerView_integral_ranking, "field 'mRecyclerViewIntegralRanking'", RecyclerView.class);
    target.mRecyclerViewSignRanking = Utils.findRequiredViewAsType(source, R.id.recyclerView_sign_ranking, "field 'mRecyclerViewSignRanking'", RecyclerView.class);
    // The "more" text views are bound only as fields; the clickable targets are the surrounding
    // layout_*_ranking_more containers bound below.
    target.mTvMoneyRankingMore = Utils.findRequiredViewAsType(source, R.id.tv_money_ranking_more, "field 'mTvMoneyRankingMore'", TextView.class);
    target.mTvIntegralRankingMore = Utils.findRequiredViewAsType(source, R.id.tv_integral_ranking_more, "field 'mTvIntegralRankingMore'", TextView.class);
    // Slots 1 to 3 hold the three ranking "more" rows, in money, points and sign order.
    view = Utils.findRequiredView(source, R.id.layout_money_ranking_more, "field 'mLayoutMoneyRankingMore' and method 'onClick'");
    target.mLayoutMoneyRankingMore = Utils.castView(view, R.id.layout_money_ranking_more, "field 'mLayoutMoneyRankingMore'", LinearLayout.class);
    clickViews[1] = view;
    view = Utils.findRequiredView(source, R.id.layout_integral_ranking_more, "field 'mLayoutIntegralRankingMore' and method 'onClick'");
    target.mLayoutIntegralRankingMore = Utils.castView(view, R.id.layout_integral_ranking_more, "field 'mLayoutIntegralRankingMore'", LinearLayout.class);
    clickViews[2] = view;
    view = Utils.findRequiredView(source, R.id.layout_sign_ranking_more, "field 'mLayoutSignRankingMore' and method 'onClick'");
    target.mLayoutSignRankingMore = Utils.castView(view, R.id.layout_sign_ranking_more, "field 'mLayoutSignRankingMore'", LinearLayout.class);
    clickViews[3] = view;
    target.mTvSignRankingMore = Utils.findRequiredViewAsType(source, R.id.tv_sign_ranking_more, "field 'mTvSignRankingMore'", TextView.class);
    target.mTvTxtLatelyPlaying = Utils.findRequiredViewAsType(source, R.id.tv_txt_lately_playing, "field 'mTvTxtLatelyPlaying'", TextView.class);
    // Slots 4 to 7 hold the strategy, interaction, comment and Q&A rows, in that order.
    view = Utils.findRequiredView(source, R.id.layout_strategy_collect, "field 'mLayoutStrategyCollect' and method 'onClick'");
    target.mLayoutStrategyCollect = Utils.castView(view, R.id.layout_strategy_collect, "field 'mLayoutStrategyCollect'", LinearLayout.class);
    clickViews[4] = view;
    view = Utils.findRequiredView(source, R.id.layout_interact, "field 'mLayoutInteract' and method 'onClick'");
    target.mLayoutInteract = Utils.castView(view, R.id.layout_interact, "field 'mLayoutInteract'", LinearLayout.class);
    clickViews[5] = view;
    target.mTvTxtInteract = Utils.findRequiredViewAsType(source, R.id.tv_txt_interact, "field 'mTvTxtInteract'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment' and method 'onClick'");
    target.mLayoutComment = Utils.castView(view, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    clickViews[6] = view;
    target.mTvTxtComment = Utils.findRequiredViewAsType(source, R.id.tv_txt_comment, "field 'mTvTxtComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_ask_and_answer, "field 'mLayoutAskAndAnswer' and method 'onClick'");
    target.mLayoutAskAndAnswer = Utils.castView(view, R.id.layout_ask_and_answer, "field 'mLayoutAskAndAnswer'", LinearLayout.class);
    clickViews[7] = view;
    target.mTvTxtAskAndAnswer = Utils.findRequiredViewAsType(source, R.id.tv_txt_ask_and_answer, "field 'mTvTxtAskAndAnswer'", TextView.class);
    // The recently played list and the medal images are display-only; none of them enters
    // clickViews.
    target.mLayoutPlayingLately = Utils.findRequiredViewAsType(source, R.id.layout_playing_lately, "field 'mLayoutPlayingLately'", LinearLayout.class);
    target.mRecyclerViewPlayingLately = Utils.findRequiredViewAsType(source, R.id.recyclerView_playing_lately, "field 'mRecyclerViewPlayingLately'", RecyclerView.class);
    target.mIvMedalRich = Utils.findRequiredViewAsType(source, R.id.iv_medal_rich, "field 'mIvMedalRich'", ImageView.class);
    target.mIvMedalGame = Utils.findRequiredViewAsType(source, R.id.iv_medal_game, "field 'mIvMedalGame'", ImageView.class);
    target.mIvMedalSign = Utils.findRequiredViewAsType(source, R.id.iv_medal_sign, "field 'mIvMedalSign'", ImageView.class);
    target.mIvMedalComment = Utils.findRequiredViewAsType(source, R.id.iv_medal_comment, "field 'mIvMedalComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_open_vip_tip, "field 'mLayoutOpenVipTip' and method 'onClick'");
    target.mLayoutOpenVipTip = Utils.castView(view, R.id.layout_open_vip_tip, "field 'mLayoutOpenVipTip'", LinearLayout.class);
    // The VIP tip takes slot 9 and its close button takes slot 8, so array order does not follow
    // the order of the lookups.
    clickViews[9] = view;
    target.mTvOpenVipTip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip_tip, "field 'mTvOpenVipTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alpha_image_view_close_open_vip_tip, "field 'mAlphaImageViewCloseOpenVipTip' and method 'onClick'");
    target.mAlphaImageViewCloseOpenVipTip = Utils.castView(view, R.id.alpha_image_view_close_open_vip_tip, "field 'mAlphaImageViewCloseOpenVipTip'", AlphaImageView.class);
    clickViews[8] = view;
    // Runs only after all ten slots, 0 through 9, have been assigned. A slot left null would throw
    // here, so adding a clickable view means enlarging the array and filling the new slot first.
    for (View clickView : clickViews) {
      // A new debouncing listener per view. Every one forwards to the same onClick, so a quick
      // repeat tap on one view is dropped instead of firing twice.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state already reads as unbound while the rest of the
    // teardown runs.
    this.target = null;

    // Each field set in the constructor is reset here, so the activity keeps no view references
    // after unbinding.
    target.mRlHeader = null;
    target.mLayoutUserInfo = null;
    target.mIvHead = null;
    target.mIvGrade = null;
    target.mTvNickname = null;
    target.mLayoutTop = null;
    target.mViewDividerTitleBar = null;
    target.mViewStatus = null;
    target.mNestedScrollView = null;
    target.mLayoutGameOrder = null;
    target.mLayoutMoneyRanking = null;
    target.mLayoutIntegralRanking = null;
    target.mLayoutSignRanking = null;
    target.mRecyclerViewMoneyRanking = null;
    target.mRecyclerViewIntegralRanking = null;
    target.mRecyclerViewSignRanking = null;
    target.mTvMoneyRankingMore = null;
    target.mTvIntegralRankingMore = null;
    target.mLayoutMoneyRankingMore = null;
    target.mLayoutIntegralRankingMore = null;
    target.mLayoutSignRankingMore = null;
    target.mTvSignRankingMore = null;
    target.mTvTxtLatelyPlaying = null;
    target.mLayoutStrategyCollect = null;
    target.mLayoutInteract = null;
    target.mTvTxtInteract = null;
    target.mLayoutComment = null;
    target.mTvTxtComment = null;
    target.mLayoutAskAndAnswer = null;
    target.mTvTxtAskAndAnswer = null;
    target.mLayoutPlayingLately = null;
    target.mRecyclerViewPlayingLately = null;
    target.mIvMedalRich = null;
    target.mIvMedalGame = null;
    target.mIvMedalSign = null;
    target.mIvMedalComment = null;
    target.mLayoutOpenVipTip = null;
    target.mTvOpenVipTip = null;
    target.mAlphaImageViewCloseOpenVipTip = null;

    // Walks all ten slots, removing each listener, which captures target, and then dropping the
    // view, so the binding keeps no views either.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
