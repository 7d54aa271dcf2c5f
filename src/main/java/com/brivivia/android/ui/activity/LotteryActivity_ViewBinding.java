/*
 * Connects LotteryActivity's view fields to the views inside a given root view, and its sign-rule
 * icon to onViewClicked, then undoes all of it in unbind. The constructor fills every field by id,
 * and unbind may run only once after that.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.lottery.LotteryPanelView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

public class LotteryActivity_ViewBinding implements Unbinder {
  public LotteryActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the sign-rule icon.
   */
  public View signRuleView;

  public LotteryActivity_ViewBinding(final LotteryActivity target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    target.mIvGradeCrown = Utils.findRequiredViewAsType(source, R.id.iv_grade_crown, "field 'mIvGradeCrown'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mLotteryPanel = Utils.findRequiredViewAsType(source, R.id.lottery_panel, "field 'mLotteryPanel'", LotteryPanelView.class);
    // Looked up once as a plain view, so the same instance both fills mIvSignRule and receives the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.iv_sign_rule, "field 'mIvSignRule' and method 'onViewClicked'");
    target.mIvSignRule = Utils.castView(view, R.id.iv_sign_rule, "field 'mIvSignRule'", ImageView.class);
    this.signRuleView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'mLayoutScrollview'", ScrollView.class);
    target.mTvLotteryRule = Utils.findRequiredViewAsType(source, R.id.tv_lottery_rule, "field 'mTvLotteryRule'", TextView.class);
  }

  @Override
  public void unbind() {
    LotteryActivity target = this.target;
    // A second call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets onScoreChanged and DrawResultTask detect that the views are gone.
    target.mIvHead = null;
    target.mIvGradeCrown = null;
    target.mTvScore = null;
    target.mLotteryPanel = null;
    target.mIvSignRule = null;
    target.mLayoutScrollview = null;
    target.mTvLotteryRule = null;

    signRuleView.setOnClickListener(null);
    signRuleView = null;
  }
}
