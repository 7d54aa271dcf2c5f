/*
 * Runs the points lottery page. On creation it shows a loading state and asks LotteryPresenter for
 * data, and the LotteryView callbacks then fill in the avatar, VIP crown, score, prize images and
 * rules. Tapping start on the LotteryPanelView asks the presenter for a draw. onDrawSuccess spins
 * the wheel and posts a DrawResultTask that stops it on the drawn prize 3000 ms later, after which
 * the shown score, the cost tip and an optional result dialog are refreshed. The score and cost
 * fields are the shared state that decide whether drawing is allowed.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.AppConfig;
import app.core.main.common.image.ImageLoader;
import core.main.app.base.entity.LotteryPrize;
import app.stats.EventTracker;
import core.main.app.presenter.LotteryPresenter;
import lib.game.sdk.common.helper.ActionHandler;
import app.widget.StatusView;
import app.core.sdk.common.account.AccountManager;
import lib.game.sdk.common.util.ResourceIds;
import lib.core.sdk.base.util.ActivityUtils;
import core.app.sdk.ui.dialog.MessageDialog;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.lottery.LotteryPanelView;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LotteryActivity
        extends BaseTitleActivity<LotteryPresenter> implements LotteryPresenter.LotteryView {

    @BindView(R.id.iv_head)
    public RoundedImageView mIvHead;
    @BindView(R.id.iv_grade_crown)
    public ImageView mIvGradeCrown;
    @BindView(R.id.tv_score)
    public TextView mTvScore;
    @BindView(R.id.lottery_panel)
    public LotteryPanelView mLotteryPanel;
    @BindView(R.id.iv_sign_rule)
    public ImageView mIvSignRule;
    @BindView(R.id.layout_scrollview)
    public ScrollView mLayoutScrollview;
    @BindView(R.id.tv_lottery_rule)
    public TextView mTvLotteryRule;

    /**
     * Wraps the scroll view to switch it between the loading, error and content states; it is
     * created in initViews.
     */
    public StatusView scrollHelper;

    /**
     * Latest known points balance. It starts at 0, is replaced by the load, draw and score-change
     * callbacks, and is compared with cost in updateTips.
     */
    public int score;

    /**
     * Points one draw costs, set only when a load returns a non-empty prize list.
     */
    public int cost;

    @Override
    public LotteryPresenter createPresenter() {
        return new LotteryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_lottery;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("抽奖");
        initViews();
        // 打开抽奖页面
        EventTracker.trackEvent("OPEN_LOTTERY_PAGE");
    }

    /**
     * Shows the error state with a retry listener that goes back to loading and requests the data
     * again, so a failure can be retried any number of times.
     */
    @Override
    public void onLoadFailed() {
        scrollHelper.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollHelper.showLoading();
                presenter.loadData();
            }
        });
    }

    public final void initViews() {
        // 签到说明
        mIvSignRule.setVisibility(TextUtils.isEmpty(AppConfig.scoreIntro) ? View.GONE : View.VISIBLE);
        // 标题栏服务按钮
        setOnViewClickListener(R.id.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openServiceCenter();
            }
        });
        // 绑定开始按钮事件
        mLotteryPanel.setStartCallback(new LotteryPanelView.StartCallback() {
            @Override
            public void onStart() {
                presenter.startDraw();
                // 点击抽奖按钮
                EventTracker.trackEvent("ACTION_CLICK_DRAW_LOTTERY");
            }
        });
        // The status helper is set up before loadData is requested, since the load callbacks call
        // showContent or showError on it.
        scrollHelper = new StatusView(mLayoutScrollview);
        scrollHelper.showLoading();
        presenter.loadData();
    }

    @Override
    public void onLoadSuccess(int score, String ruleTips, int cost, List<LotteryPrize> prizeList) {
        scrollHelper.showContent();
        // Content is shown even for a null or empty prize list, but then score, cost and the panel
        // are left untouched, so the draw tip keeps its earlier values.
        if (prizeList != null && prizeList.size() > 0) {
            this.score = score;
            this.cost = cost;
            // 用户头像
            ImageLoader.with(this)
                    .asBitmap()
                    .load(AccountManager.getAvatarUrl())
                    .placeholder(ResourceIds.DrawableIds.ic_default_avatar)
                    .error(ResourceIds.DrawableIds.ic_default_avatar)
                    .centerCrop()
                    .into(mIvHead);
            // 会员等级皇冠
            mIvGradeCrown.setVisibility(AccountManager.isLogin() &&
                    AccountManager.getUserInfo().getVipLevel() != 0 ? View.VISIBLE : View.INVISIBLE);
            // The crown is hidden unless the user is logged in with a nonzero VIP level. INVISIBLE
            // keeps its layout space, and the image is set even while hidden.
            mIvGradeCrown.setImageResource(ActivityUtils.getGradeCrownRes(AccountManager.getVipLevel()));
            // 用户积分
            mTvScore.setText(String.valueOf(score));
            // Prize image URLs go to the panel one per prize, in the same order as prizeList.
            List<String> prizeImgUrlList = new ArrayList<>();
            for (LotteryPrize prize : prizeList) {
                prizeImgUrlList.add(prize.getImgUrl());
            }
            mLotteryPanel.setImgUrlList(prizeImgUrlList);
            updateTips();
            mTvLotteryRule.setText(String.valueOf(ruleTips));
        }
    }

    @Override
    public void onDrawSuccess(int prizeId, int score, String tips) {
        // The new balance is stored at once, but the score text and draw tip only change when the
        // wheel stops, so the old balance stays on screen while it spins.
        this.score = score;
        mLotteryPanel.startRolling();
        // 转动结束后展示抽奖结果
        new Handler().postDelayed(new DrawResultTask(this, prizeId, score, tips), 3000);
    }

    @Override
    public void onScoreChanged(long score) {
        // The balance is stored even when the view is gone, and the long is narrowed to int, which
        // keeps only the low 32 bits of a larger value.
        this.score = (int) score;
        // The text view is null after the bindings are cleared, and the page may already be dead,
        // so only the field is updated then.
        if (mTvScore == null || !ActivityUtils.isAlive(this)) {
            return;
        }
        mTvScore.setText(String.valueOf(score));
    }

    @OnClick(R.id.iv_sign_rule)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_sign_rule) {
            // 签到说明
            if (TextUtils.isEmpty(AppConfig.scoreIntro)) {
                return;
            }
            MessageDialog dialog = new MessageDialog(this, AppConfig.scoreIntro);
            dialog.setTitleText("积分介绍");
            dialog.setConfirmText("确定");
            dialog.setMessageGravity(Gravity.LEFT);
            dialog.setConfirmTextColor(getResources().getColor(R.color.ppx_theme));
            dialog.setSingleButton(true);
            dialog.show();
        }
    }

    /**
     * Compares cost with score. With cost 100 and score 80 it shows "(不足100积分)" and disables
     * drawing. With a score of 100 or more it shows "(消耗100积分)" and enables drawing, since a
     * balance equal to the cost is enough.
     */
    public final void updateTips() {
        if (cost > score) {
            mLotteryPanel.setTips(String.format("(不足%d积分)", cost));
            mLotteryPanel.setDrawEnable(false);
        } else {
            mLotteryPanel.setTips(String.format("(消耗%d积分)", cost));
            mLotteryPanel.setDrawEnable(true);
        }
    }

    /**
     * Static entry used by FinishListener to refresh the tip on the given page.
     */
    public static void refreshDrawTips(LotteryActivity activity) {
        activity.updateTips();
    }

    /**
     * Posted 3000 ms after a draw starts the wheel: stops the roll on the drawn prize, and then its
     * FinishListener shows the new score and the result. Nothing happens once the page is closed.
     */
    public static class DrawResultTask implements Runnable {
        public final LotteryActivity activity;
        public final int prizeId;
        public final int score;
        public final String tips;

        public DrawResultTask(LotteryActivity activity, int prizeId, int score, String tips) {
            this.activity = activity;
            this.prizeId = prizeId;
            this.score = score;
            this.tips = tips;
        }

        @Override
        public void run() {
            // Does nothing once the page is finishing or its views have been unbound, since the
            // panel field is then null.
            if (activity.isFinishing() || activity.mLotteryPanel == null) return;
            activity.mLotteryPanel.stopRolling(prizeId, new FinishListener(this));
        }

        /**
         * Runs when the panel has stopped on the prize; the position it receives is not used.
         */
        public static class FinishListener implements LotteryPanelView.ResultCallback {
            public final DrawResultTask outer;

            public FinishListener(DrawResultTask task) {
                outer = task;
            }

            @Override
            public void onFinish(int position) {
                // Shows the balance carried by the draw result rather than the activity field,
                // which onScoreChanged may have changed since the draw.
                outer.activity.mTvScore.setText(String.valueOf(outer.score));
                LotteryActivity.refreshDrawTips(outer.activity);
                // The result dialog is shown only when the draw returned non-empty tips.
                if (TextUtils.isEmpty(outer.tips)) return;
                MessageDialog dialog = new MessageDialog(outer.activity, outer.tips);
                dialog.setSingleButton(true);
                dialog.show();
            }
        }
    }
}
