/*
 * Sends command 10207 as one batch together with any commands already in paramList, and keeps the
 * parsed game list. onResponse reacts only to 10207. It parses the whole reply data as AppInfo
 * items, substitutes an empty list for null, and marks the request successful.
 */
package app.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.base.BaseRequest;
import app.model.AppInfo;

/**
 * 一个用户最近在玩的游戏（命令 10207，整个回复就是游戏列表）；不给用户 id 时是登录用户自己的。
 * 子类可以在 {@link #loadGames(String)} 之前往 paramList 里加别的命令，一次发出。
 */
public class PlayedGamesRequest extends BaseRequest {
    public static final int CMD_PLAYED_GAMES = 10207;

    /**
     * loadGames appends to this list, so a second loadGames call on one object sends the earlier
     * commands again plus another 10207.
     */
    public ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
    public List<AppInfo> games;

    public PlayedGamesRequest loadGames(String userId) {
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        params.put("cmd", CMD_PLAYED_GAMES);
        // The other user's id goes as ouserid, so the session's own userid still names the viewer.
        if (!TextUtils.isEmpty(userId)) {
            params.put("ouserid", userId);
        }
        paramList.add(params);
        request(new PagedRequest.PagedUrlProvider(), paramList);
        return this;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        if (cmd == CMD_PLAYED_GAMES) {
            games = AppInfo.parseList(param);
            // After success, games is never null, so callers can iterate it without a null check.
            if (games == null) {
                games = new ArrayList<AppInfo>();
            }
            setSuccess(true);
        }
        return true;
    }

    public List<AppInfo> getGames() {
        return games;
    }
}
