/*
 * Pages through gift packs, 20 at a time, choosing once at construction between the all-gifts
 * command and the my-gifts command through mine.
 */
package app.presenter;

import app.model.GiftInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 礼包列表：全部礼包（命令 10104，带所属游戏）或我领取的礼包（10109，需登录，带礼包码）
 */
public class GiftListPresenter extends ListPresenter<GiftListPresenter.GiftListView, GiftInfo> {

    public interface GiftListView extends PageView<GiftInfo> {
    }

    public static final int CMD_ALL = 10104;
    public static final int CMD_MINE = 10109;
    public static final int PAGE_SIZE = 20;

    public final boolean mine;

    public GiftListPresenter(GiftListView view, boolean mine) {
        super(view);
        this.mine = mine;
    }

    @Override
    protected PageResult<GiftInfo> loadPage(int page) throws Exception {
        // mine set to true sends 10109 and false sends 10104; no other parameters are sent.
        return PagedRequest.load(mine ? CMD_MINE : CMD_ALL, page, PAGE_SIZE, GiftInfo.class);
    }
}
