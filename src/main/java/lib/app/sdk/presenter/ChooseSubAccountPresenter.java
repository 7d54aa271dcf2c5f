/*
 * Refreshes the shared config through ServiceCenterPresenter.updateConfig and logs in with a
 * chosen sub-account, each as a background Task. loadData calls onContactInfoLoaded whether or not
 * the refresh succeeds. selectSubAccount shows loading and parses the reply into AltInfo. It saves
 * that through AccountManager before telling the view, and on error it hides loading and toasts.
 */
package lib.app.sdk.presenter;

import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.model.AltInfo;
import app.request.CommandRequest;
import lib.game.framework.base.Presenter;
import lib.game.sdk.presenter.ServiceCenterPresenter;

/**
 * 选择小号的表示器：取全局配置里的客服联系方式（命令 10009），用选中的小号进入游戏（命令 10021），
 * 成功后把它记为当前小号。
 */
public class ChooseSubAccountPresenter extends Presenter<ChooseSubAccountPresenter.SubAccountView> {

    public static final int CMD_SELECT_SUB_ACCOUNT = 10021;

    public ChooseSubAccountPresenter(SubAccountView view) {
        super(view);
    }

    public void loadData() {
        execute(new Task<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                ServiceCenterPresenter.updateConfig();
                // The Task needs a result value, so null stands for completion.
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                view.onContactInfoLoaded();
            }

            @Override
            public void onFailure(Exception e) {
                // Failure gets the same callback as success, so the view moves on either way with
                // whatever config is stored.
                view.onContactInfoLoaded();
            }
        });
    }

    public void selectSubAccount(final String account) {
        view.showLoading();
        execute(new Task<AltInfo>() {
            @Override
            public AltInfo doInBackground() throws Exception {
                return new CommandRequest(CMD_SELECT_SUB_ACCOUNT).call("account", account).parse(AltInfo.class);
            }

            @Override
            public void onSuccess(AltInfo altInfo) {
                // Saving first means the view's success handler already sees this sub-account as
                // the current one.
                AccountManager.saveSubAccount(altInfo);
                // hideLoading is not called on success; the view handles that in
                // onSubAccountLoginSuccess.
                view.onSubAccountLoginSuccess(altInfo);
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                ToastUtil.show(e.getMessage());
            }
        });
    }

    public interface SubAccountView {

        void showLoading();

        void hideLoading();

        void onSubAccountLoginSuccess(AltInfo altInfo);

        /**
         * 全局配置（客服联系方式、小号设置）已更新
         */
        void onContactInfoLoaded();
    }
}
