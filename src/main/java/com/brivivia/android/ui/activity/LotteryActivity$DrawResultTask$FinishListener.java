package com.brivivia.android.ui.activity;

import android.text.TextUtils;

import core.app.sdk.ui.dialog.MessageDialog;

import com.brivivia.android.ui.widget.lottery.LotteryPanelView;

/**
 * Runs when the wheel stops. It shows the post-draw score, recomputes draw tips, and then shows
 * the result text. The position argument is not used.
 */
public class LotteryActivity$DrawResultTask$FinishListener implements LotteryPanelView.ResultCallback {
  public final LotteryActivity$DrawResultTask outer;

  public LotteryActivity$DrawResultTask$FinishListener(LotteryActivity$DrawResultTask task) {
    outer = task;
  }

  @Override
  public void onFinish(int position) {
    outer.activity.mTvScore.setText(String.valueOf(outer.score));
    LotteryActivity.refreshDrawTips(outer.activity);
    // Empty tips skip the dialog, but the score and tips have already been refreshed.
    if (TextUtils.isEmpty(outer.tips)) return;
    MessageDialog dialog = new MessageDialog(outer.activity, outer.tips);
    dialog.setSingleButton(true);
    dialog.show();
  }
}
