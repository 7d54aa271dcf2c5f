/*
 * Presenter that sends the SMS code request on a worker thread through Presenter.execute. On the
 * main thread it then starts a once-per-second countdown, driven by the tick Runnable on a
 * main-looper Handler. remainSeconds and counting are shared by tick, sendCode and cancel, and all
 * three touch them on the main thread. Each successful send restarts the countdown, and cancel
 * reports the end only if a countdown was running.
 */
package lib.core.sdk.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.request.AccountRequest;
import lib.game.framework.base.Presenter;

/**
 * 短信验证码：请服务器给手机号发验证码，发出后倒计时 {@link #COUNTDOWN_SECONDS} 秒（期间"获取验证码"
 * 按钮不可用），倒计时结束或 {@link #cancel()} 时恢复按钮；界面（Activity）销毁后不再计时。
 * 结果在主线程交给 {@link SmsCodeListener}。
 */
public class SmsCodeTimer extends Presenter<SmsCodeTimer.SmsCodeListener> {

    /**
     * Command number passed to AccountRequest for this request.
     */
    public static final int CMD_SEND_SMS_CODE = 10001;

    public static final int COUNTDOWN_SECONDS = 60;

    public interface SmsCodeListener {
        /**
         * 验证码已发出
         */
        void onCodeSent();

        /**
         * 倒计时每秒一次，seconds 为剩余秒数
         */
        void onCountdownTick(int seconds);

        /**
         * 倒计时结束，可以重新获取
         */
        void onCountdownFinished();

        /**
         * 发送失败的原因
         */
        void showToast(String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Seconds still to report; tick counts it down to 0.
     */
    private int remainSeconds;

    /**
     * True from a successful send until the countdown ends or cancel runs; it lets cancel skip
     * onCountdownFinished when nothing is counting.
     */
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The listener is tested as an Activity because the page itself may be the listener;
            // once it is destroyed the chain stops without reposting, and onCountdownFinished is
            // not called.
            if (view instanceof Activity && ((Activity) view).isDestroyed()) {
                // 界面已关闭，倒计时随之结束
                return;
            }
            // Starting from 60, ticks report 60 down to 1, one second apart; the run after the 1
            // sees 0 and finishes, so the end comes 60 seconds after the start.
            if (remainSeconds > 0) {
                view.onCountdownTick(remainSeconds);
                remainSeconds--;
                handler.postDelayed(this, 1000);
            } else {
                counting = false;
                view.onCountdownFinished();
            }
        }
    };

    public SmsCodeTimer(SmsCodeListener listener) {
        super(listener);
    }

    /**
     * 发送验证码
     *
     * @param userName 登录后的操作带上账号，未登录为空
     * @param token    会话令牌，未登录为空
     * @param type     用途：1 登录，2 找回密码，3 换绑时的原手机号，4 换绑的新手机号，7 绑定银行卡
     */
    public void sendCode(String userName, String token, String phone, int type) {
        final AccountRequest request = new AccountRequest(CMD_SEND_SMS_CODE)
                .put("username", userName).put("token", token).put("phone", phone).put("type", type);
        execute(new Task<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return request.send();
            }

            @Override
            public void onSuccess(Boolean sent) {
                if (sent) {
                    view.onCodeSent();
                    // Removing the pending tick first stops a resend from running two chains at
                    // once, which would count down twice as fast.
                    handler.removeCallbacks(tick);
                    remainSeconds = COUNTDOWN_SECONDS;
                    counting = true;
                    // Runs the first tick at once, so 60 shows without a one-second delay.
                    tick.run();
                } else {
                    // A rejected send shows the server's message and leaves any running countdown
                    // alone.
                    view.showToast(request.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.showToast(e.getMessage());
            }
        });
    }

    /**
     * 停止倒计时并恢复按钮
     */
    public void cancel() {
        // Removing callbacks first stops the chain even when counting is already false.
        handler.removeCallbacks(tick);
        if (counting) {
            counting = false;
            view.onCountdownFinished();
        }
    }
}
