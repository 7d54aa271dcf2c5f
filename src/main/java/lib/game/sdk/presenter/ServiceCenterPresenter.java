/*
 * Loads the customer-service contact info. loadServiceInfo tells the view a request has started,
 * runs updateConfig in a background task, and then calls onServiceInfoLoaded whether the task
 * succeeds or fails. updateConfig fetches the global configuration with AdPolicy.CMD_CONFIG and
 * passes the response data to AppConfig.update.
 */
package lib.game.sdk.presenter;

import app.util.AdPolicy;
import app.request.CommandRequest;
import lib.core.app.common.constant.AppConfig;
import lib.game.framework.base.Presenter;

/**
 * 客服中心的表示器：客服联系方式在全局配置里（payconfig、noticeinfo），本地还没有时向服务器取
 * 全局配置（命令 10009）并保存，然后通知页面从 AppDataManager 读取。
 */
public class ServiceCenterPresenter extends Presenter<ServiceCenterPresenter.ServiceCenterView> {

    public ServiceCenterPresenter(ServiceCenterView view) {
        super(view);
    }

    public void loadServiceInfo() {
        view.onRequestStart();
        execute(new Task<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                updateConfig();
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                view.onServiceInfoLoaded();
            }

            @Override
            public void onFailure(Exception e) {
                // Failure takes the same callback as success, so the view works out the outcome
                // from whatever configuration ends up stored.
                view.onServiceInfoLoaded();
            }
        });
    }

    /**
     * 向服务器取全局配置并保存（工作线程里调用）
     */
    public static void updateConfig() throws Exception {
        AppConfig.update(new CommandRequest(AdPolicy.CMD_CONFIG).call().data);
    }

    public interface ServiceCenterView {

        void onRequestStart();

        /**
         * 请求结束；成功与否看 AppDataManager 里有没有客服配置
         */
        void onServiceInfoLoaded();
    }
}
