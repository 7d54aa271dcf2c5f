/*
 * Fetches the pay information for the pay page in a background task and passes the result to the
 * view on success, or a load error on failure. The view gets a loading call first, then exactly
 * one of the two outcomes for each request.
 */
package core.lib.sdk.presenter;

import org.json.JSONObject;

import app.request.CommandRequest;
import lib.game.framework.base.Presenter;

/**
 * 支付页面的表示器：支付前向服务器取支付信息（命令 12117）：应付金额、可用代金券张数和平台币余额（元）。
 */
public class PayPresenter extends Presenter<PayPresenter.PayView> {

    public static final int CMD_PAY_INFO = 12117;

    public PayPresenter(PayView view) {
        super(view);
    }

    public void loadPayInfo(final String userName, final String token, final int money) {
        // The loading state is shown before the task starts, so the view can show progress at
        // once.
        view.onLoading();
        execute(new Task<JSONObject>() {
            @Override
            public JSONObject doInBackground() throws Exception {
                // The parameters go as key and value pairs in order; the reply's data text is
                // parsed as a JSON object.
                return new JSONObject(new CommandRequest(CMD_PAY_INFO).call("username", userName, "token", token, "amount", money).data);
            }

            @Override
            public void onSuccess(JSONObject info) {
                // The code passed is 0; a missing couponcount or amount gives 0, and a missing
                // balance gives NaN, as org.json's optDouble does.
                view.onPayInfoLoaded(0, info.optInt("couponcount"), info.optInt("amount"),
                        (float) info.optDouble("balance"));
            }

            @Override
            public void onFailure(Exception e) {
                view.onLoadError();
            }
        });
    }

    public interface PayView {

        void onLoading();

        /**
         * @param code        服务器的结果码（0 成功）
         * @param amount      应付金额（分）
         * @param userBalance 平台币余额（元）
         */
        void onPayInfoLoaded(int code, int couponCount, int amount, float userBalance);

        void onLoadError();
    }
}
