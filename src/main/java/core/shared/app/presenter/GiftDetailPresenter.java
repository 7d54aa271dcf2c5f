/*
 * Claims a gift with command 10108. The static receive does the blocking request and parse, and
 * receiveGift runs it on a background Task after showProgress. receive toasts the server's message
 * before parsing, so that toast appears on success as well.
 */
package core.shared.app.presenter;

import java.io.IOException;

import app.core.framework.util.ToastUtil;
import app.model.GiftInfo;
import app.request.CommandRequest;
import lib.game.framework.base.Presenter;

/**
 * 礼包详情：领取礼包（命令 10108，需登录），得到带礼包码的礼包（status 2）
 */
public class GiftDetailPresenter extends Presenter<GiftDetailPresenter.ViewCallback> {

    public interface ViewCallback {
        void showProgress();

        void hideProgress();

        void onGiftInfoLoaded(GiftInfo giftInfo);
    }

    public static final int CMD_RECEIVE = 10108;

    public GiftDetailPresenter(ViewCallback view) {
        super(view);
    }

    /**
     * 领取礼包（已领过的返回原来的码）；在工作线程调用，失败时抛出服务器的提示
     */
    public static GiftInfo receive(String giftId) throws IOException {
        // The gift id goes in as "giftid"; a second claim of the same gift returns the earlier
        // code, per the method note.
        CommandRequest request = new CommandRequest(CMD_RECEIVE).call("giftid", giftId);
        ToastUtil.show(request.getMessage());
        return request.parse(GiftInfo.class);
    }

    public void receiveGift(final String giftId) {
        view.showProgress();
        execute(new Task<GiftInfo>() {
            @Override
            public GiftInfo doInBackground() throws Exception {
                return receive(giftId);
            }

            @Override
            public void onSuccess(GiftInfo gift) {
                // Success leaves hideProgress to the view; onGiftInfoLoaded is the only callback.
                view.onGiftInfoLoaded(gift);
            }

            @Override
            public void onFailure(Exception e) {
                view.hideProgress();
                // This toast can follow the one already shown inside receive.
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
