/*
 * Drives the invite leaderboard list, whose pages come through CommandListPresenter with the
 * sorttype parameter, and the user's show-name switch. Page 1 for a logged-in user carries an
 * extra 10308 entry with no mode, so the current switch value arrives alongside the rankings.
 * changeShowNameMode sends 10308 with a mode, reports the mode the server returns and then
 * refreshes the list. The two local sort helpers reorder a list already in hand and renumber rank,
 * without going back to the server.
 */
package common.module.app.presenter;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.presenter.CommandListPresenter;
import app.request.CommandRequest;
import app.request.PagedRequest;
import common.module.app.core.entity.RankingItem;
import lib.game.framework.base.PageView;

/**
 * 邀请排行榜（命令 10307，按奖励或邀请人数排序），以及当前用户在榜上是否展示名字（命令 10308：
 * 不带 mode 时读取，带 mode 时修改；1 展示，2 隐藏，未登录为 0）。
 */
public class InviteRankingsPresenter extends CommandListPresenter<InviteRankingsPresenter.InviteRankingsView, RankingItem> {

    public static final int CMD_INVITE_RANKINGS = 10307;
    public static final int CMD_SHOW_NAME_MODE = 10308;
    /** 按获得的奖励从大到小 */
    public static final int SORT_BY_COIN = 0;
    /** 按邀请人数从大到小 */
    public static final int SORT_BY_COUNT = 1;

    public interface InviteRankingsView extends PageView<RankingItem> {
        void closePage();

        void onShowNameModeChanged();

        void onShowNameModeLoaded(int mode);
    }

    /**
     * Mirrors the sorttype request parameter; setSortType updates both together so they stay in
     * step.
     */
    public int sortType = SORT_BY_COIN;

    public InviteRankingsPresenter(InviteRankingsView view) {
        super(view, CMD_INVITE_RANKINGS, RankingItem.class);
        // Sets the parameter at construction so the very first page already asks for the default
        // coin order.
        param("sorttype", sortType);
    }

    /**
     * 之后加载的页按这个方式排序
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        param("sorttype", sortType);
    }

    public void sortByCoin(List<RankingItem> list) {
        sort(list, new Comparator<RankingItem>() {
            @Override
            public int compare(RankingItem a, RankingItem b) {
                // Descending: for money 50 (b) and 30 (a) this gives 20, which places b first.
                return b.getMoney() - a.getMoney();
            }
        });
    }

    public void sortByCount(List<RankingItem> list) {
        sort(list, new Comparator<RankingItem>() {
            @Override
            public int compare(RankingItem a, RankingItem b) {
                return b.getCount() - a.getCount();
            }
        });
    }

    /**
     * 排序后按新的顺序重排名次
     */
    private static void sort(List<RankingItem> list, Comparator<RankingItem> comparator) {
        // Collections.sort is stable, so ties keep their earlier relative order yet still get
        // distinct ranks: money 10, 30, 30 becomes 30, 30, 10 ranked 1, 2, 3.
        Collections.sort(list, comparator);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).rank = i + 1;
        }
    }

    public void changeShowNameMode(final int mode) {
        // Logged out, no request goes out; the user is told to log in and the page is closed.
        if (!AccountManager.isLogin()) {
            ToastUtil.show("请先登录");
            view.closePage();
            return;
        }
        execute(new Task<Integer>() {
            @Override
            public Integer doInBackground() throws Exception {
                // The request carries the new mode, and the reply holds the mode now in effect;
                // fastjson's getIntValue yields 0 if the key is absent.
                String data = new CommandRequest(CMD_SHOW_NAME_MODE).call("mode", mode).data;
                return JSON.parseObject(data).getIntValue("mode");
            }

            @Override
            public void onSuccess(Integer result) {
                // Passes the server's mode, not the requested one, so the view shows what actually
                // took effect.
                view.onShowNameModeLoaded(result);
                // 自己在榜上的名字随之展示或隐藏
                refresh();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
                // On failure the view gets onShowNameModeChanged, which carries no mode value,
                // after the error text is shown.
                view.onShowNameModeChanged();
            }
        });
    }

    /**
     * 第一页和当前用户的展示方式一起读取
     */
    @Override
    protected PagedRequest<RankingItem> createRequest(int page) {
        // Later pages and logged-out users use the plain rankings request without the extra
        // command.
        if (page != 1 || !AccountManager.isLogin()) {
            return super.createRequest(page);
        }
        PagedRequest<RankingItem> request = new PagedRequest<RankingItem>() {
            @Override
            public void onOtherResponse(int cmd, String param, String error) {
                // The request may hand back responses for other bundled commands; only the
                // show-name reply is used here.
                if (cmd != CMD_SHOW_NAME_MODE) {
                    return;
                }
                // An empty payload is read as 0, the value the class uses for a logged-out user;
                // otherwise the mode comes from the JSON.
                final int mode = param.isEmpty() ? 0 : JSON.parseObject(param).getIntValue("mode");
                // The view callback is posted to the main thread, as this response handler is not
                // assumed to run there.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        view.onShowNameModeLoaded(mode);
                    }
                });
            }
        };
        // This entry holds only the cmd and no mode, which makes 10308 a read rather than a
        // change.
        Hashtable<String, Object> modeParams = new Hashtable<>();
        modeParams.put("cmd", CMD_SHOW_NAME_MODE);
        request.addParams(modeParams);
        return request;
    }
}
