/*
 * Loads a profile page through one ProfileRequest that carries the 10017 command for user info and
 * three ranking lists, plus the games command added by loadGames. loadData shows loading and then
 * runs a Task through the base Presenter's execute. The task builds the request and treats missing
 * data as failure, and onSuccess and onFailure pass the outcome to the ViewCallback. A load
 * counter drops results from any load that a newer loadData call has superseded.
 */
package appkit.client.main.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import app.core.main.common.model.MineUserRanking;
import app.model.AppInfo;
import app.request.PlayedGamesRequest;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 个人中心：给定用户（没有给时是登录用户自己）的资料和勋章、财豪 / 积分 / 签到排行（命令 10017），
 * 以及他最近在玩的游戏（命令 10207），一次请求取得。
 */
public class PersonalCenterPresenter extends Presenter<PersonalCenterPresenter.ViewCallback> {

    public interface ViewCallback {
        void showLoading();

        void onDataLoaded(UserInfo userInfo, List<AppInfo> playingList, List<MineUserRanking> moneyRankingList,
                List<MineUserRanking> integralRankingList, List<MineUserRanking> signRankingList);

        void showLoadError();
    }

    /**
     * Null or empty means the request leaves out ouserid.
     */
    public String userId;
    /**
     * 每次加载加一；换了用户后，之前未返回的结果不再交给界面
     */
    public int loadCount;

    public PersonalCenterPresenter(ViewCallback view) {
        super(view);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void loadData() {
        view.showLoading();
        // The user id and counter value are captured now, so a later setUserId does not change
        // this request.
        final String id = userId;
        final int count = ++loadCount;
        execute(new Task<ProfileRequest>() {
            @Override
            public ProfileRequest doInBackground() throws Exception {
                ProfileRequest request = new ProfileRequest().loadProfile(id);
                // Missing user info or games counts as failure; the request's message becomes the
                // exception text, for example the parse-error message set in onResponse.
                if (request.userInfo == null || request.getGames() == null) {
                    throw new IOException(request.getMessage());
                }
                return request;
            }

            @Override
            public void onSuccess(ProfileRequest r) {
                // Example: load A gets count 1, then setUserId and load B gets 2; if A's answer
                // arrives after B started, 1 != 2 and it is dropped.
                if (count == loadCount) {
                    view.onDataLoaded(r.userInfo, r.getGames(), r.moneyRanking, r.integralRanking, r.signRanking);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (count == loadCount) {
                    view.showLoadError();
                }
            }
        });
    }

    /**
     * 个人中心的数据：10017 和 10207 一起发出
     */
    public static class ProfileRequest extends PlayedGamesRequest {
        public static final int CMD_PERSONAL_CENTER = 10017;

        public UserInfo userInfo;
        public List<MineUserRanking> moneyRanking;
        public List<MineUserRanking> integralRanking;
        public List<MineUserRanking> signRanking;

        public ProfileRequest loadProfile(String userId) {
            Hashtable<String, Object> params = new Hashtable<String, Object>();
            params.put("cmd", CMD_PERSONAL_CENTER);
            if (!TextUtils.isEmpty(userId)) {
                params.put("ouserid", userId);
            }
            // The 10017 parameters join the request's parameter list before loadGames adds its
            // own.
            paramList.add(params);
            loadGames(userId);
            return this;
        }

        @Override
        public boolean onResponse(int cmd, String param, String error) {
            if (cmd != CMD_PERSONAL_CENTER) {
                // Other commands, such as the games one, are parsed by PlayedGamesRequest.
                return super.onResponse(cmd, param, error);
            }
            try {
                JSONObject data = new JSONObject(param);
                Gson gson = new Gson();
                userInfo = gson.fromJson(data.getString("userinfo"), UserInfo.class);
                // Missing ranking keys default to [], which gives empty lists; a missing userinfo
                // key throws and leaves userInfo null, which loadData reports as failure.
                moneyRanking = rankings(gson, data.optString("moneyranking", "[]"));
                integralRanking = rankings(gson, data.optString("integralranking", "[]"));
                signRanking = rankings(gson, data.optString("signranking", "[]"));
            } catch (JSONException e) {
                setMessage("服务器数据异常");
            }
            // Returns true even after a parse failure; the failure shows up through the null
            // userInfo and the message.
            return true;
        }

        private static List<MineUserRanking> rankings(Gson gson, String json) {
            return gson.fromJson(json, new TypeToken<List<MineUserRanking>>() {
            }.getType());
        }
    }
}
