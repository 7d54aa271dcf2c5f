/*
 * Fetches the lottery state with command 10301 and runs a draw through ScoreRequest, each on a
 * background Task whose callbacks reach the LotteryView. loadData and loadScore send the same
 * request and parse the same LotteryInfo. loadData passes every field to onLoadSuccess, while
 * loadScore forwards only the score. A refused draw becomes an IOException in the background step.
 * onFailure then shows its message and calls loadScore to refresh the balance.
 */
package core.main.app.presenter;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;

import app.core.framework.util.ToastUtil;
import app.request.CommandRequest;
import app.request.ScoreRequest;
import core.main.app.base.entity.LotteryPrize;
import lib.game.framework.base.Presenter;

/**
 * 积分抽奖：读取积分、每次消耗、规则和奖品（命令 10301），抽奖（{@link ScoreRequest}，命令 10302）。
 * 抽中的奖品以它在奖品列表里的位置交给界面。
 */
public class LotteryPresenter extends Presenter<LotteryPresenter.LotteryView> {

    public static final int CMD_LOTTERY_INFO = 10301;

    public interface LotteryView {
        void onLoadSuccess(int score, String ruleTips, int cost, List<LotteryPrize> prizeList);

        void onLoadFailed();

        void onDrawSuccess(int prizeId, int score, String tips);

        void onScoreChanged(long score);
    }

    public LotteryPresenter(LotteryView view) {
        super(view);
    }

    public void loadData() {
        execute(new Task<LotteryInfo>() {
            @Override
            public LotteryInfo doInBackground() throws Exception {
                // Exceptions from call or parse end in onFailure, which reports onLoadFailed with
                // no detail.
                return new CommandRequest(CMD_LOTTERY_INFO).call().parse(LotteryInfo.class);
            }

            @Override
            public void onSuccess(LotteryInfo info) {
                view.onLoadSuccess(info.score, info.rule, info.cost, info.list);
            }

            @Override
            public void onFailure(Exception e) {
                view.onLoadFailed();
            }
        });
    }

    public void startDraw() {
        execute(new Task<ScoreRequest>() {
            @Override
            public ScoreRequest doInBackground() throws Exception {
                ScoreRequest request = new ScoreRequest().buildRequest();
                // A request that completes but reports failure is turned into an IOException
                // carrying the server message, so the failure path can toast that text.
                if (!request.isSuccess()) {
                    throw new IOException(request.getMessage());
                }
                return request;
            }

            @Override
            public void onSuccess(ScoreRequest request) {
                // getIndex goes out as prizeId; per the class note it is the prize's position in
                // the loaded list, not a LotteryPrize.id value.
                view.onDrawSuccess(request.getIndex(), request.getScore(), request.getTip());
            }

            @Override
            public void onFailure(Exception e) {
                // 抽奖被拒绝（如积分不足）：提示原因，并取回当前积分
                ToastUtil.show(e.getMessage());
                loadScore();
            }
        });
    }

    /**
     * 重新读取当前积分
     */
    public void loadScore() {
        execute(new Task<LotteryInfo>() {
            @Override
            public LotteryInfo doInBackground() throws Exception {
                return new CommandRequest(CMD_LOTTERY_INFO).call().parse(LotteryInfo.class);
            }

            @Override
            public void onSuccess(LotteryInfo info) {
                // Only the score is used here; cost, rule and the prize list are ignored, and the
                // int widens to the view's long.
                view.onScoreChanged(info.score);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed refresh sends the same onLoadFailed signal as a failed initial load.
                view.onLoadFailed();
            }
        });
    }

    /**
     * 抽奖信息：当前积分、每次消耗的积分、规则说明、奖品
     */
    public static class LotteryInfo {
        /**
         * Fields bind to the JSON keys; when a key is absent Gson leaves ints at 0 and the list
         * null, and loadData passes them on unchecked.
         */
        @SerializedName("score")
        public int score;
        @SerializedName("cost")
        public int cost;
        @SerializedName("rule")
        public String rule;
        @SerializedName("list")
        public List<LotteryPrize> list;
    }
}
