/*
 * Loads the Mine page in one batched request. MineRequest adds command 10008 when a user is logged
 * in, then 10032 for the page data, and onResponse fills user or data according to the command.
 * The constructor registers for login-state broadcasts and release unregisters; each broadcast
 * refreshes the header and reloads. On success, fresh user info is saved only if it still belongs
 * to the current account. Page data falls back to an empty MineData, so the view gets null lists
 * either way.
 */
package shared.lib.app.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.base.BaseRequest;
import app.core.main.common.model.MineEntrance;
import app.core.main.common.model.MineUserRanking;
import app.core.sdk.common.account.AccountManager;
import app.request.PagedRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 我的：取页面数据（服务入口、提示、用户排行），已登录时一并刷新用户资料（积分、金币、VIP）；
 * 登录状态变化时通知页面并重新取数据。
 */
public class HomeMinePresenter extends Presenter<HomeMinePresenter.MineView> {

    /**
     * 当前用户的资料
     */
    public static final int CMD_USER_INFO = 10008;

    /**
     * 我的页面数据
     */
    public static final int CMD_MINE_DATA = 10032;

    public interface MineView {
        void showGuideIfNeeded();

        /**
         * 用户或其资料变了，页头需要刷新
         */
        void onLoginStateChanged();

        void onHomeDataLoaded(List<MineEntrance> commonList, List<MineEntrance> moreList,
                              String shareGmTip, String vipTip, List<MineUserRanking> moneyRankList,
                              List<MineUserRanking> integralRankList, List<MineUserRanking> signRankList);
    }

    /**
     * The isReleased check stops a broadcast that arrives after release from touching the view.
     */
    public final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isReleased()) {
                view.onLoginStateChanged();
                loadData();
            }
        }
    };

    public HomeMinePresenter(MineView view) {
        super(view);
        // Registered on construction, so release must be called to unregister the receiver.
        BroadcastUtils.registerReceiver(loginReceiver, new IntentFilter(ActionConstants.ACTION_LOGIN_STATE_CHANGED));
    }

    public void loadData() {
        execute(new Task<MineRequest>() {
            @Override
            public MineRequest doInBackground() {
                return new MineRequest().send();
            }

            @Override
            public void onSuccess(MineRequest result) {
                // 请求期间换了用户时不用旧用户的资料覆盖
                if (result.user != null && TextUtils.equals(result.user.getUserId(), AccountManager.getUserId())) {
                    AccountManager.saveUserInfo(result.user);
                    view.onLoginStateChanged();
                }
                // If no 10032 reply arrived, an empty MineData passes all-null fields, the same as
                // the failure path.
                MineData data = result.data != null ? result.data : new MineData();
                view.onHomeDataLoaded(data.commonList, data.moreList, data.shareGmTip, data.vipTip,
                        data.moneyRankList, data.integralRankList, data.signRankList);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request hands the view all nulls, so the page can show its empty state.
                view.onHomeDataLoaded(null, null, null, null, null, null, null);
            }
        });
    }

    @Override
    public void release() {
        super.release();
        BroadcastUtils.unregisterReceiver(loginReceiver);
    }

    /**
     * 10032 的数据
     */
    public static class MineData {
        @SerializedName("commonlist")
        public List<MineEntrance> commonList;
        @SerializedName("morelist")
        public List<MineEntrance> moreList;
        @SerializedName("sharegmtip")
        public String shareGmTip;
        @SerializedName("viptip")
        public String vipTip;
        @SerializedName("moneyranklist")
        public List<MineUserRanking> moneyRankList;
        @SerializedName("integralranklist")
        public List<MineUserRanking> integralRankList;
        @SerializedName("signranklist")
        public List<MineUserRanking> signRankList;
    }

    /**
     * 已登录时带上 10008（用户资料），再取 10032；失败时 data 为 null
     */
    public static class MineRequest extends BaseRequest {
        public UserInfo user;
        public MineData data;

        public MineRequest send() {
            // The user command goes first and the page-data command last, so 10032 is always part
            // of the batch.
            ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
            if (AccountManager.isLogin()) {
                Hashtable<String, Object> user = new Hashtable<>();
                user.put("cmd", CMD_USER_INFO);
                list.add(user);
            }
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", CMD_MINE_DATA);
            list.add(params);
            request(new PagedRequest.PagedUrlProvider(), list);
            return this;
        }

        @Override
        public boolean onResponse(int cmd, String param, String error) {
            // Each command's payload is parsed on its own. Only 10032 marks the request
            // successful, so user info alone never counts as success; every command, including
            // unknown ones, returns true.
            if (cmd == CMD_USER_INFO) {
                user = new Gson().fromJson(param, UserInfo.class);
            } else if (cmd == CMD_MINE_DATA) {
                data = new Gson().fromJson(param, MineData.class);
                setSuccess(true);
            }
            return true;
        }
    }
}
