/*
 * Drives the daily check-in screen: loadSignInfo fetches the check-in state with command 10303 and
 * shows it, while sign sends command 10304 and passes on the same SignInfo shape plus the server's
 * message. Each call is wrapped in a Task given to execute, and the Task's onSuccess and onFailure
 * branches decide what the view is told. loadSignInfo pairs showLoading with showLoadError on
 * failure. sign pairs showProgressDialog with hideProgressDialog and a toast on failure.
 */
package core.app.client.presenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.framework.util.ToastUtil;
import app.request.CommandRequest;
import core.app.client.common.entity.SignDayInfo;
import lib.game.framework.base.Presenter;

/**
 * 每日签到：读取签到状态（命令 10303），签到（命令 10304，每天一次，加当天的积分）。
 */
public class SignPresenter extends Presenter<SignPresenter.SignView> {

    public static final int CMD_SIGN_INFO = 10303;
    public static final int CMD_SIGN = 10304;

    public interface SignView {
        void showLoading();

        void showLoadError();

        void showIntegralNums(long nums);

        void showSignInfo(long nums, int score, String rule, String state, int status, List<SignDayInfo> data);

        void onSignSucceeded(long nums, int score, String message, String state, int status, List<SignDayInfo> data);

        void showProgressDialog();

        void hideProgressDialog();
    }

    public SignPresenter(SignView view) {
        super(view);
    }

    public void loadSignInfo() {
        view.showLoading();
        execute(new Task<SignInfo>() {
            @Override
            public SignInfo doInBackground() throws Exception {
                return new CommandRequest(CMD_SIGN_INFO).call().parse(SignInfo.class);
            }

            @Override
            public void onSuccess(SignInfo info) {
                // Passes every parsed field except message, which only sign fills in.
                view.showSignInfo(info.nums, info.score, info.rule, info.state, info.status, info.list);
            }

            @Override
            public void onFailure(Exception e) {
                view.showLoadError();
            }
        });
    }

    public void sign() {
        view.showProgressDialog();
        execute(new Task<SignInfo>() {
            @Override
            public SignInfo doInBackground() throws Exception {
                // The request is kept in a variable because the message has to be read from that
                // same request after parsing.
                CommandRequest request = new CommandRequest(CMD_SIGN).call();
                SignInfo info = request.parse(SignInfo.class);
                // Gson skips transient fields, so message never comes from the JSON body and is
                // copied from the request here.
                info.message = request.getMessage();
                return info;
            }

            @Override
            public void onSuccess(SignInfo info) {
                // Unlike onFailure, this branch does not call hideProgressDialog, so closing the
                // dialog is left to onSignSucceeded.
                view.onSignSucceeded(info.nums, info.score, info.message, info.state, info.status, info.list);
            }

            @Override
            public void onFailure(Exception e) {
                view.hideProgressDialog();
                // Only the progress dialog is closed; the error text shown is whatever message the
                // exception carries.
                ToastUtil.show(e.getMessage());
            }
        });
    }

    /**
     * 签到状态：总积分、当天（已签到时为明天）可得积分、规则、连续签到说明、今天是否已签到（1 已签到）、7 天的签到表
     */
    public static class SignInfo {
        @SerializedName("nums")
        public long nums;
        @SerializedName("score")
        public int score;
        @SerializedName("rule")
        public String rule;
        @SerializedName("state")
        public String state;
        @SerializedName("status")
        public int status;
        @SerializedName("list")
        public List<SignDayInfo> list;
        /**
         * Marked transient so Gson neither reads nor writes it; only the sign task sets it.
         */
        public transient String message;
    }
}
