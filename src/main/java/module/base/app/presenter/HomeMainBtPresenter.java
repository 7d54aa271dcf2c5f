/*
 * Loads the BT home header in one batched request of four commands: banners, rolling messages,
 * message banners and welfare games. loadData shows loading, builds and sends a HeaderRequest in a
 * background task, then passes the parsed data to the view, or reports failure when the request
 * did not succeed. HeaderRequest parses each command's response in onResponse, and only the banner
 * response marks it successful.
 */
package module.base.app.presenter;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.base.BaseRequest;
import app.entity.BannerItem;
import app.entity.MessageInfo;
import app.model.AppInfo;
import app.request.PagedRequest;
import lib.game.framework.base.Presenter;

/**
 * 首页 BT 版的头部：轮播横幅、滚动消息、消息横幅和福利游戏，一次请求取回。
 */
public class HomeMainBtPresenter extends Presenter<HomeMainBtPresenter.HomeView> {

    /** 轮播横幅 */
    public static final int CMD_BANNERS = 10210;
    /** 滚动消息 */
    public static final int CMD_ROLL_MESSAGES = 10223;
    /** 消息横幅 */
    public static final int CMD_BANNER_MESSAGES = 10224;
    /** 福利游戏及其标题 */
    public static final int CMD_WELFARE_GAMES = 10225;

    public interface HomeView {
        void showLoading();

        void onDataLoaded(List<BannerItem> banners, List<MessageInfo> msgRolls, List<MessageInfo> msgBanners,
                          List<AppInfo> welfareGames, String welfareGamesTitle);

        void onLoadFailed();
    }

    public HomeMainBtPresenter(HomeView view) {
        super(view);
    }

    /**
     * 加载头部数据（首次进入、下拉刷新、点击重试）
     */
    public void loadData() {
        view.showLoading();
        execute(new Task<HeaderRequest>() {
            @Override
            public HeaderRequest doInBackground() throws Exception {
                // buildRequest sends the request before returning, so isSuccess can be checked
                // right away.
                HeaderRequest request = new HeaderRequest().buildRequest();
                // Success depends only on the banners; when banners arrive but other items do not,
                // the view still gets onDataLoaded with nulls for the missing items.
                if (!request.isSuccess()) {
                    throw new IOException(request.getMessage());
                }
                return request;
            }

            @Override
            public void onSuccess(HeaderRequest result) {
                view.onDataLoaded(result.banners, result.msgRolls, result.msgBanners, result.welfareGames,
                        result.welfareGamesTitle);
            }

            @Override
            public void onFailure(Exception e) {
                view.onLoadFailed();
            }
        });
    }

    /**
     * 头部数据的请求：横幅取不到算失败，其余各项取不到时为空
     */
    public static class HeaderRequest extends BaseRequest {
        public List<BannerItem> banners;
        public List<MessageInfo> msgRolls;
        public List<MessageInfo> msgBanners;
        public List<AppInfo> welfareGames;
        public String welfareGamesTitle;

        public HeaderRequest buildRequest() {
            ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
            // Each command is a parameter table holding only its cmd, and this loop order is the
            // order of the commands in the batch.
            for (int cmd : new int[]{CMD_BANNERS, CMD_ROLL_MESSAGES, CMD_BANNER_MESSAGES, CMD_WELFARE_GAMES}) {
                Hashtable<String, Object> params = new Hashtable<>();
                params.put("cmd", cmd);
                list.add(params);
            }
            request(new PagedRequest.PagedUrlProvider(), list);
            return this;
        }

        @Override
        public boolean onResponse(int cmd, String param, String error) {
            // An empty response is skipped and its field stays null; for banners this means
            // setSuccess is never called, so the whole load fails.
            if (TextUtils.isEmpty(param)) {
                return true;
            }
            if (cmd == CMD_BANNERS) {
                banners = BannerItem.parseList(param);
                setSuccess(true);
            } else if (cmd == CMD_ROLL_MESSAGES) {
                msgRolls = MessageInfo.parseList(param);
            } else if (cmd == CMD_BANNER_MESSAGES) {
                msgBanners = MessageInfo.parseList(param);
            } else if (cmd == CMD_WELFARE_GAMES) {
                // Welfare games arrive as one JSON object with a title and a list string.
                // Malformed JSON is logged and leaves both fields null without failing the load.
                try {
                    JSONObject json = new JSONObject(param);
                    welfareGamesTitle = json.optString("title");
                    welfareGames = AppInfo.parseList(json.optString("list"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returns true for every command, including ones not listed above.
            return true;
        }
    }
}
