/*
 * Checks the feedback text on the calling thread, then posts it with the contact to command 10804
 * on a background Task and reports the outcome to the view.
 */
package lib.app.sdk.presenter;

import android.text.TextUtils;

import app.core.framework.util.ToastUtil;
import app.request.CommandRequest;
import lib.game.framework.base.Presenter;

/**
 * 问题反馈的表示器：反馈内容不能为空，提交给服务器（命令 10804）。
 */
public class FeedbackPresenter extends Presenter<FeedbackPresenter.Callback> {

    public static final int CMD_FEEDBACK = 10804;

    public FeedbackPresenter(Callback view) {
        super(view);
    }

    public void submit(final String content, final String contact) {
        // The text is trimmed before the check, so null or whitespace-only input such as "   " is
        // rejected with a toast before showLoading.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        view.showLoading();
        execute(new Task<String>() {
            @Override
            public String doInBackground() throws Exception {
                // The returned data is not used; reaching onSuccess is the whole result.
                return new CommandRequest(CMD_FEEDBACK).call("content", content, "contact", contact).data;
            }

            @Override
            public void onSuccess(String result) {
                view.onFeedbackSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                // The toast comes before onFeedbackError. The interface has no hideLoading, so the
                // success and error callbacks are the view's only signals to end loading.
                ToastUtil.show(e.getMessage());
                view.onFeedbackError();
            }
        });
    }

    public interface Callback {

        void showLoading();

        void onFeedbackSuccess();

        void onFeedbackError();
    }
}
