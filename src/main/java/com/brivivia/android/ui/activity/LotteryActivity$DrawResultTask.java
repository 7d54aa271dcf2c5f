package com.brivivia.android.ui.activity;

/**
 * Posted 3000 ms after a draw starts the wheel: stops the roll on the drawn prize, and then its
 * FinishListener shows the new score and the result. Nothing happens once the page is closed.
 */
public class LotteryActivity$DrawResultTask implements Runnable {
  public final LotteryActivity activity;
  public final int prizeId;
  public final int score;
  public final String tips;

  public LotteryActivity$DrawResultTask(LotteryActivity activity, int prizeId, int score, String tips) {
    this.activity = activity;
    this.prizeId = prizeId;
    this.score = score;
    this.tips = tips;
  }

  @Override
  public void run() {
    if (activity.isFinishing() || activity.mLotteryPanel == null) return;
    activity.mLotteryPanel.stopRolling(prizeId, new LotteryActivity$DrawResultTask$FinishListener(this));
  }
}
