/*
 * Static launchers for the app's screens, plus a dispatcher that turns a parsed action code into
 * one of those launches. Nearly every launcher asks ActivityStack for the current activity, builds
 * an explicit Intent carrying extras under keys the target screen must read back, and starts the
 * screen from that activity. A few launchers start from the context held by AppContextHolder with
 * FLAG_ACTIVITY_NEW_TASK, so they do not need a current activity. Login-gated launchers check
 * UserSession first and divert to openLoginPage, which funnels into openLoginByAccount to choose
 * between account login and phone login. dispatchAction maps each UrlParser type to one of these
 * calls, often through overloads that fill in default tabs, titles and playback state.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseNavigator;
import app.core.AppContextHolder;
import app.model.AppInfo;
import app.model.ClickEvent;
import app.model.CouponInfo;
import app.model.GiftInfo;
import app.model.UrlParser;
import lib.shared.sdk.common.account.UserInfo;
import app.user.UserSession;
import app.user.UserStore;
import app.util.AppUtil;
import base.activity.ActivityStack;
import app.core.framework.util.ToastUtil;

import com.brivivia.android.ui.activity.ActivityAndStrategyActivity;
import com.brivivia.android.ui.activity.AllCouponListActivity;
import com.brivivia.android.ui.activity.AppAllGiftListActivity;
import com.brivivia.android.ui.activity.AppCouponActivity;
import com.brivivia.android.ui.activity.AppGameWebActivity;
import com.brivivia.android.ui.activity.AppMyGiftListActivity;
import com.brivivia.android.ui.activity.AppServiceMsgActivity;
import com.brivivia.android.ui.activity.ApplySaleRoleActivity;
import com.brivivia.android.ui.activity.BindBankCardActivity;
import com.brivivia.android.ui.activity.CommentDetailActivity;
import com.brivivia.android.ui.activity.DownloadManagerActivity;
import com.brivivia.android.ui.activity.FavorStrategyActivity;
import com.brivivia.android.ui.activity.FirstPayCouponTipActivity;
import com.brivivia.android.ui.activity.GameActivityListActivity;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.activity.GameServerListActivity;
import com.brivivia.android.ui.activity.GetScoreByBindPhoneActivity;
import com.brivivia.android.ui.activity.GifPlayActivity;
import com.brivivia.android.ui.activity.GiftBagDetailActivity;
import com.brivivia.android.ui.activity.GoodsDetailActivity;
import com.brivivia.android.ui.activity.HasGainedScoreActivity;
import com.brivivia.android.ui.activity.ImagePreviewActivity;
import com.brivivia.android.ui.activity.IntegralDetailActivity;
import com.brivivia.android.ui.activity.IntegralMallListActivity;
import com.brivivia.android.ui.activity.InviteRankingsActivity;
import com.brivivia.android.ui.activity.LoginByAccountActivity;
import com.brivivia.android.ui.activity.LoginByPhoneActivity;
import com.brivivia.android.ui.activity.LotteryActivity;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.MakeMoneyActivity;
import com.brivivia.android.ui.activity.MakeMoneyTaskListActivity;
import com.brivivia.android.ui.activity.MsgActivity;
import com.brivivia.android.ui.activity.MyCommentsActivity;
import com.brivivia.android.ui.activity.MyQaActivity;
import com.brivivia.android.ui.activity.NewGameActivity;
import com.brivivia.android.ui.activity.OpenServerActivity;
import com.brivivia.android.ui.activity.PayRoleActivity;
import com.brivivia.android.ui.activity.PersonalCenterActivity;
import com.brivivia.android.ui.activity.PlayingGamesActivity;
import com.brivivia.android.ui.activity.QAListActivity;
import com.brivivia.android.ui.activity.QaDetailActivity;
import com.brivivia.android.ui.activity.RechargeRankingsActivity;
import com.brivivia.android.ui.activity.RecycleAltAccountActivity;
import com.brivivia.android.ui.activity.SearchAppActivity;
import com.brivivia.android.ui.activity.SelectGameListActivity;
import com.brivivia.android.ui.activity.SelectRoleListActivity;
import com.brivivia.android.ui.activity.SettingActivity;
import com.brivivia.android.ui.activity.SignActivity;
import com.brivivia.android.ui.activity.StrategyDetailActivity;
import com.brivivia.android.ui.activity.SubmitCommentActivity;
import com.brivivia.android.ui.activity.SubmitQAActivity;
import com.brivivia.android.ui.activity.SubscribeGamesActivity;
import com.brivivia.android.ui.activity.ThemeDetailListActivity;
import com.brivivia.android.ui.activity.TradeHistoryActivity;
import com.brivivia.android.ui.activity.TrendDealActivity;
import com.brivivia.android.ui.activity.UserInfoActivity;
import com.brivivia.android.ui.activity.UserRankingActivity;
import com.brivivia.android.ui.activity.WelfareTipsActivity;
import com.brivivia.android.ui.widget.player.VideoPlayerActivity;
import com.brivivia.sdk.ui.activity.IdentityCollectNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转
 */
public class AppNavigator extends BaseNavigator {
    /**
     * 我的礼包（需登录）
     */
    public static void openMyGiftList() {
        // Login is checked before the activity lookup, so a logged-out user gets the login flow
        // and the toast. The toast still shows even if openLoginByAccount finds no current
        // activity and starts nothing.
        if (!UserSession.isLoggedIn()) {
            openLoginPage();
            ToastUtil.show("请先登录");
            return;
        }
        // A null current activity means the launch is skipped with no error and no feedback. The
        // same guard appears in every activity-based launcher in this class.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AppMyGiftListActivity.class));
        }
    }

    /**
     * 充值排行
     */
    public static void openRechargeRankings() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, RechargeRankingsActivity.class));
        }
    }

    /**
     * 搜索
     */
    public static void openSearchApp() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, SearchAppActivity.class));
        }
    }

    /**
     * 选择游戏
     */
    public static void openSelectGameList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, SelectGameListActivity.class));
        }
    }

    /**
     * 设置
     */
    public static void openSetting() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, SettingActivity.class));
        }
    }

    /**
     * 签到（需登录）
     */
    public static void openSign() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // The activity is fetched before the login check but used only after it. When the user is
        // logged out, the toast is shown before the login flow starts, which is the reverse of the
        // order in openMyGiftList.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.show("请先登录");
            openLoginPage();
            return;
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, SignActivity.class));
        }
    }

    /**
     * 交易记录
     */
    public static void openTradeHistory() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, TradeHistoryActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities sitting above an
            // existing TradeHistoryActivity in the task instead of stacking a new one on top of
            // them. If there is no existing instance, the screen launches as usual.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * 交易动态
     */
    public static void openTrendDeal() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, TrendDealActivity.class));
        }
    }

    /**
     * 用户信息
     */
    public static void openUserInfo() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, UserInfoActivity.class));
        }
    }

    /**
     * 根据动作类型跳转
     *
     * @param urlParser 动作信息
     */
    public static void dispatchAction(UrlParser urlParser) {
        // A null parser is ignored. Any type without a case, such as 0, 65 or anything above 66,
        // reaches default and does nothing.
        if (urlParser == null) {
            return;
        }

        // Each type maps to one navigation call or side effect. Several types guard their string
        // payload (url, param or content) with TextUtils.isEmpty and silently do nothing when it
        // is null or empty.
        switch (urlParser.getType()) {
            case 1:
                // Type 1 hands the URL to AppUtil.openUrl. Type 2 opens the URL in
                // AppGameWebActivity with the parser's title, and openWebPageWithTitle turns a
                // null title into an empty string.
                if (!TextUtils.isEmpty(urlParser.getUrl())) {
                    AppUtil.openUrl(urlParser.getUrl());
                }
                break;

            case 2:
                if (!TextUtils.isEmpty(urlParser.getUrl())) {
                    openWebPageWithTitle(urlParser.getUrl(), urlParser.getTitle());
                }
                break;

            case 3:
                BaseNavigator.openPageForAction3();
                break;

            case 4:
                // When the user is logged out, type 4 first switches MainActivity to tab 4 and
                // then starts the login flow, so the login screen is launched last and sits above
                // the main screen. When the user is logged in, it goes straight to openAppCoupon,
                // which repeats the login check itself.
                if (!UserSession.isLoggedIn()) {
                    openMainTab(4, null);
                    openLoginPage();
                } else {
                    openAppCoupon();
                }
                break;

            case 5:
                openMainTab(0, null);
                break;

            case 6:
                openOpenServer();
                break;

            case 7:
                openMainTab(2, null);
                break;

            case 8:
                openMsg();
                break;

            case 9:
                openMainTab(4, null);
                break;

            case 10:
                openServiceMsg();
                break;

            case 11:
                // Worked example: param "123" with a null title opens GameDetailActivity with
                // key_app_id "123", key_app_name "", key_tab_index 0 and KEY_IS_SHOW_GUIDE false.
                // Types 25 and 27 follow the same path and differ only in the tab index, 1 and 2.
                if (!TextUtils.isEmpty(urlParser.getParam())) {
                    openGameDetailWithTab(urlParser.getParam(), !TextUtils.isEmpty(urlParser.getTitle()) ? urlParser.getTitle() : "", 0);
                }
                break;

            case 12:
                openNewGameDefault();
                break;

            case 13:
                openRechargeRankings();
                break;

            case 14:
                openActivityAndStrategy(0);
                break;

            case 15:
                BaseNavigator.openPageForAction15();
                break;

            case 16:
                BaseNavigator.openPageForAction16();
                break;

            case 17:
                openLottery();
                break;

            case 18:
                // The break inside this branch skips openPageForAction18 for a logged-out user.
                // Without it, the base-class page would open right after the login prompt.
                if (!UserSession.isLoggedIn()) {
                    openLoginPage();
                    ToastUtil.show("请先登录");
                    break;
                }
                BaseNavigator.openPageForAction18();
                break;

            case 19:
                openAllGiftList();
                break;

            case 20:
                openMyGiftList();
                break;

            case 21:
                openInviteRankings();
                break;

            case 22:
                // Type 22 copies the content field, while type 61 copies the param field. Both
                // show their toast only after a non-empty value has been copied.
                if (!TextUtils.isEmpty(urlParser.getContent())) {
                    AppUtil.copyToClipboard(urlParser.getContent());
                    ToastUtil.show("已复制");

                }
                break;

            case 23:
                openActivityAndStrategy(1);
                break;

            case 24:
                if (!TextUtils.isEmpty(urlParser.getParam())) {
                    openStrategyDetail(urlParser.getParam());
                }
                break;

            case 25:
                if (!TextUtils.isEmpty(urlParser.getParam())) {
                    openGameDetailWithTab(urlParser.getParam(), !TextUtils.isEmpty(urlParser.getTitle()) ? urlParser.getTitle() : "", 1);
                }
                break;

            case 26:
                if (!TextUtils.isEmpty(urlParser.getParam())) {
                    openCommentDetail(urlParser.getParam());
                }
                break;

            case 27:
                if (!TextUtils.isEmpty(urlParser.getParam())) {
                    openGameDetailWithTab(urlParser.getParam(), !TextUtils.isEmpty(urlParser.getTitle()) ? urlParser.getTitle() : "", 2);
                }

                break;

            case 28:
                openMakeMoney();
                break;

            case 29:
                openIntegralMall();
                break;

            // Types 30 and 31 send indexes 0 and 2 under key_tab_index. Types 32 to 35 map in
            // order to ranking types 0 to 3. Types 36 and 38 to 40 map to task-list types 1 to 4,
            // with 37 opening sign-in between them.
            case 30:
                openIntegralDetail(0);
                break;

            case 31:
                openIntegralDetail(2);
                break;

            case 32:
                openUserRanking(0, null);
                break;

            case 33:
                openUserRanking(1, null);
                break;

            case 34:
                openUserRanking(2, null);
                break;

            case 35:
                openUserRanking(3, null);
                break;

            case 36:
                openMakeMoneyTaskList(1);
                break;

            case 37:
                openSign();
                break;

            case 38:
                openMakeMoneyTaskList(2);
                break;

            case 39:
                openMakeMoneyTaskList(3);
                break;

            case 40:
                openMakeMoneyTaskList(4);
                break;

            case 41:
                openMainTab(3, null);
                break;

            case 42:
                // Types 42 and 45 forward the param without an emptiness check, so a null param
                // reaches the target screen as a null extra.
                openApplySaleRole(urlParser.getParam());
                break;

            case 43:
                openTrendDeal();
                break;

            case 44:
                openTradeHistory();
                break;

            case 45:
                openGoodsDetail(urlParser.getParam());
                break;

            case 46:
                if (!TextUtils.isEmpty(urlParser.getParam())) {
                    openPersonalCenter(urlParser.getParam());
                }
                break;

            case 47:
                // Types 47 to 50 pass a null userId. Each of them therefore goes through the
                // userId-or-login gate in its launcher and requires the user to be logged in.
                openPlayingGames(null);
                break;

            case 48:
                openSubscribeGames(null);
                break;

            case 49:
                openMyComments(null);
                break;

            case 50:
                openFavorStrategy(null);
                break;

            case 51:
                BaseNavigator.openPageForAction51();
                break;

            case 52:
                openUserInfo();
                break;

            case 53:
                BaseNavigator.openPageForAction53();
                break;

            case 54:
                BaseNavigator.openPageForAction54();
                break;

            case 55:
                // Type 55 shows the content field as a toast as-is, with no emptiness check.
                ToastUtil.show(urlParser.getContent());
                break;

            case 56:
                // Type 56 starts PhoneLoginHelper directly, bypassing the account-or-phone choice
                // made in openLoginByAccount.
                PhoneLoginHelper.getInstance().startLogin();
                break;

            case 57:
                openIdentityCollect();
                break;

            case 58:
                // The theme id is not checked here; a null title becomes empty inside
                // openThemeDetailList.
                openThemeDetailList(urlParser.getParam(), urlParser.getTitle());
                break;

            case 59:
                // Type 59 reads the question id from the content field and the game id from the
                // param field, in that argument order.
                openQaDetail(urlParser.getContent(), urlParser.getParam());
                break;

            case 60:
                if (!TextUtils.isEmpty(urlParser.getParam())) {
                    AppUtil.handleAction60(urlParser.getParam(), urlParser.getParam());
                }
                break;

            case 61:
                if (!TextUtils.isEmpty(urlParser.getParam())) {
                    AppUtil.copyToClipboard(urlParser.getParam());
                    ToastUtil.show("已复制微信号，请进入微信联系客服");
                }
                break;

            case 62:
                if (!TextUtils.isEmpty(urlParser.getParam())) {
                    AppUtil.handleAction62(urlParser.getParam());
                }
                break;

            case 63:
                openRecycleAltAccount(0);
                break;

            case 64:
                openMyQa(null);
                break;

            case 66:
                // Type 66 wraps only the URL in a fresh ClickEvent and plays it through
                // openVideoPlayer's defaults: position 0, playing true and an empty source id.
                ClickEvent clickEvent = new ClickEvent();
                clickEvent.setUrl(urlParser.getUrl());
                openVideoPlayer(clickEvent);
                break;

            default:
                break;
        }
    }

    /**
     * 游戏详情
     *
     * @param gameId 游戏ID
     * @param title  游戏标题
     */
    public static void openGameDetail(String gameId, String title) {
        // Delegates with tab index 0. The chain ends in openGameDetailWithGuide with the guide
        // flag false.
        openGameDetailWithTab(gameId, title, 0);
    }

    /**
     * 申请出售角色
     *
     * @param gameId 游戏id
     */
    public static void openApplySaleRole(String gameId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ApplySaleRoleActivity.class);
            // Keys taken from the target class's own constants stay in step with what that screen
            // reads. Literal keys used elsewhere in this class have to match the target screen's
            // reads by hand.
            intent.putExtra(ApplySaleRoleActivity.INTENT_KEY_GAME_ID, gameId);
            activity.startActivity(intent);
        }
    }

    /**
     * 新游页面
     *
     * @param type 页签位置
     */
    public static void openNewGame(int type) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, NewGameActivity.class);
            // The index travels under key_tab_index, the same literal key used for
            // IntegralDetailActivity and GameDetailActivity.
            intent.putExtra("key_tab_index", type);
            activity.startActivity(intent);
        }
    }

    /**
     * 评论详情
     */
    public static void openCommentDetail(String commentId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra(CommentDetailActivity.commentIdExtra, commentId);
            activity.startActivity(intent);
        }
    }

    /**
     * 收藏的攻略
     *
     * @param userId 用户id
     */
    public static void openFavorStrategy(String userId) {
        // Login is required only when no userId is given, so a non-empty userId lets a logged-out
        // user through. The userId, possibly null, is then passed on under INTENT_KEY_USER_ID. The
        // same login gate appears in openMyComments, openPlayingGames, openSubscribeGames and
        // openMyQa.
        if (!UserSession.isLoggedIn() && TextUtils.isEmpty(userId)) {
            openLoginPage();
            ToastUtil.show("请先登录");
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, FavorStrategyActivity.class);
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            activity.startActivity(intent);
        }
    }

    /**
     * 游戏活动列表
     *
     * @param gameId 游戏id
     */
    public static void openGameActivityList(String gameId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GameActivityListActivity.class);
            // The game id goes under the lowercase literal key intent_key_id, which
            // openGameServerList and openThemeDetailList also use for their own ids.
            intent.putExtra("intent_key_id", gameId);
            activity.startActivity(intent);
        }
    }

    /**
     * 身份采集
     */
    public static void openIdentityCollect() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, IdentityCollectNewActivity.class));
        }
    }

    /**
     * 绑定手机获得积分
     *
     * @param filePath 文件路径
     */
    public static void openGetScoreByBindPhone(String filePath) {
        // Starts from the context held by AppContextHolder, which need not be an activity, so this
        // launch does not depend on a current activity. Android requires FLAG_ACTIVITY_NEW_TASK
        // when an activity is started from a non-activity context; without it, startActivity would
        // throw in that case.
        Context context = AppContextHolder.getInstance().getContext();
        Intent intent = new Intent(context, GetScoreByBindPhoneActivity.class);
        intent.putExtra("INTENT_KEY_FILE_PATH", filePath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 商品详情
     *
     * @param goodsId 商品id
     */
    public static void openGoodsDetail(String goodsId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            // The literal key INTENG_KEY_GOODS_ID must match, character for character, the key
            // GoodsDetailActivity reads.
            intent.putExtra("INTENG_KEY_GOODS_ID", goodsId);
            activity.startActivity(intent);
        }
    }

    /**
     * 已获得积分
     *
     * @param filePath 文件路径
     */
    public static void openHasGainedScore(String filePath) {
        // Uses the same context-based launch as openGetScoreByBindPhone, with the file path under
        // the same INTENT_KEY_FILE_PATH key.
        Context context = AppContextHolder.getInstance().getContext();
        Intent intent = new Intent(context, HasGainedScoreActivity.class);
        intent.putExtra("INTENT_KEY_FILE_PATH", filePath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 登录
     *
     * @param username 帐号
     */
    public static void openLoginByAccount(String username) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (null != activity) {
            //已打开则关闭之前登录页面
            if (activity instanceof LoginByAccountActivity || activity instanceof LoginByPhoneActivity) {
                activity.finish();
            }
            // A last login type of 3 always routes to PhoneLoginHelper, even when a username was
            // passed in.
            if (AppPreference.getInstance().getLastLoginType() == 3) {
                PhoneLoginHelper.getInstance().startLogin();
                return;
            }

            Intent intent = null;
            // Worked example: a null username, a last login type other than 3, and a stored last
            // user give a LoginByAccountActivity with no username extra. With no last user either,
            // intent stays null and the phone login helper runs instead, so at most one login path
            // starts.
            UserInfo userInfo = UserStore.getLastUser();
            if (!TextUtils.isEmpty(username)) {
                intent = new Intent(activity, LoginByAccountActivity.class);
                intent.putExtra("username", username);
            } else if (null != userInfo) {
                intent = new Intent(activity, LoginByAccountActivity.class);
            } else {
                PhoneLoginHelper.getInstance().startLogin();
            }

            if (null != intent) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 我的评论
     *
     * @param userId 用户id
     */
    public static void openMyComments(String userId) {
        if (!UserSession.isLoggedIn() && TextUtils.isEmpty(userId)) {
            openLoginPage();
            ToastUtil.show("请先登录");
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MyCommentsActivity.class);
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            activity.startActivity(intent);
        }
    }

    /**
     * 我的问答
     *
     * @param userId 用户id
     */
    public static void openMyQa(String userId) {

        // Uses the same userId-or-login gate as openFavorStrategy. This screen always opens with
        // KEY_TAB_INDEX 0 and takes the userId under KEY_USER_ID rather than INTENT_KEY_USER_ID.
        if (TextUtils.isEmpty(userId) && !UserSession.isLoggedIn()) {
            ToastUtil.show("请先登录");
            openLoginPage();
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MyQaActivity.class);
            intent.putExtra("KEY_TAB_INDEX", 0);
            intent.putExtra("KEY_USER_ID", userId);
            activity.startActivity(intent);
        }
    }

    /**
     * 服务消息
     */
    public static void openServiceMsg() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AppServiceMsgActivity.class));
        }
    }

    /**
     * 正在玩
     *
     * @param userId 用户id
     */
    public static void openPlayingGames(String userId) {
        // A null or empty userId with no session sends the user to login. Any non-empty userId
        // opens the list even when the user is logged out.
        if (!UserSession.isLoggedIn() && TextUtils.isEmpty(userId)) {
            openLoginPage();
            ToastUtil.show("请先登录");
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PlayingGamesActivity.class);
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            activity.startActivity(intent);
        }
    }

    /**
     * 游戏问答
     *
     * @param appId 游戏id
     */
    public static void openQAList(String appId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, QAListActivity.class);
            // The app id goes under QAListActivity's own constant key and is forwarded unchecked.
            intent.putExtra(QAListActivity.INTENT_KEY_APP_ID, appId);
            activity.startActivity(intent);
        }
    }

    /**
     * 全部礼包列表
     */
    public static void openAllGiftList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(
                    new Intent(activity, AppAllGiftListActivity.class));
        }
    }

    /**
     * 绑定银行卡
     */
    public static void openBindBankCard() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, BindBankCardActivity.class));
        }
    }

    /**
     * APP 内下载
     */
    public static void openDownloadManager() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, DownloadManagerActivity.class));
        }
    }

    /**
     * 积分商城
     */
    public static void openIntegralMall() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, IntegralMallListActivity.class));
        }
    }

    /**
     * 邀请排行
     */
    public static void openInviteRankings() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, InviteRankingsActivity.class));
        }
    }

    /**
     * 登录
     */
    public static void openLoginPage() {
        // Every login redirect in this class passes through here with a null username. The choice
        // in openLoginByAccount then depends only on the last login type and on whether a last
        // user is stored.
        openLoginByAccount(null);
    }

    /**
     * 抽奖
     */
    public static void openLottery() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, LotteryActivity.class));
        }
    }

    /**
     * 赚钱任务
     */
    public static void openMakeMoney() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MakeMoneyActivity.class));
        }
    }

    /**
     * 消息中心
     */
    public static void openMsg() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MsgActivity.class));
        }
    }

    //最新开服
    public static void openOpenServer() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, OpenServerActivity.class));
        }
    }

    //首发新游（默认）
    public static void openNewGameDefault() {
        // Opens NewGameActivity with key_tab_index 0; dispatch type 12 uses this.
        openNewGame(0);
    }

    /**
     * 积分详情(积分明细)
     *
     * @param type type
     */
    public static void openIntegralDetail(int type) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, IntegralDetailActivity.class);
            // The type is sent under key_tab_index. Dispatch types 30 and 31 pass 0 and 2.
            intent.putExtra("key_tab_index", type);
            activity.startActivity(intent);
        }
    }

    /**
     * 游戏开服列表
     *
     * @param gameId 游戏id
     */
    public static void openGameServerList(String gameId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GameServerListActivity.class);
            // The game id goes under intent_key_id, as in openGameActivityList and
            // openThemeDetailList.
            intent.putExtra("intent_key_id", gameId);
            activity.startActivity(intent);
        }
    }

    /**
     * 个人中心
     *
     * @param userId 用户id
     */
    public static void openPersonalCenter(String userId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonalCenterActivity.class);
            // There is no login check and no emptiness check here. Dispatch type 46 calls this
            // only with a non-empty param.
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            activity.startActivity(intent);
        }
    }

    /**
     * 游戏攻略
     *
     * @param strategyId 攻略id
     */
    public static void openStrategyDetail(String strategyId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, StrategyDetailActivity.class);
            intent.putExtra(StrategyDetailActivity.strategyIdKey, strategyId);
            activity.startActivity(intent);
        }
    }

    /**
     * 游戏预约
     *
     * @param userId 用户id
     */
    public static void openSubscribeGames(String userId) {
        // Same userId-or-login gate as openFavorStrategy; a null userId from dispatch type 48
        // always requires login.
        if (!UserSession.isLoggedIn() && TextUtils.isEmpty(userId)) {
            openLoginPage();
            ToastUtil.show("请先登录");
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, SubscribeGamesActivity.class);
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            activity.startActivity(intent);
        }
    }

    /**
     * 赚钱任务列表
     */
    public static void openMakeMoneyTaskList(int type) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MakeMoneyTaskListActivity.class);
            // The type goes under INTENT_KEY_TYPE. Dispatch sends 1 to 4 from types 36, 38, 39 and
            // 40.
            intent.putExtra("INTENT_KEY_TYPE", type);
            activity.startActivity(intent);
        }
    }

    /**
     * 充值角色
     *
     * @param gameId 游戏id
     */
    public static void openPayRole(String gameId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PayRoleActivity.class);
            intent.putExtra(PayRoleActivity.GOODS_ID_EXTRA, gameId);
            activity.startActivity(intent);
        }
    }

    /**
     * 回收小号
     */
    public static void openRecycleAltAccount(int tabIndex) {
        // The login check here is unconditional, unlike the userId-gated launchers. Dispatch type
        // 63 opens this screen on tab 0.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.show("请先登录");
            openLoginPage();
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, RecycleAltAccountActivity.class);
            intent.putExtra("INTENT_KEY_TABINDEX", tabIndex);
            activity.startActivity(intent);
        }
    }

    /**
     * 全部代金券
     */
    public static void openAllCouponList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AllCouponListActivity.class));
        }
    }

    /**
     * 福利提示
     *
     * @param type  类型
     * @param title 标题
     */
    public static void openWelfareTips(int type, String title) {
        // Uses a context-based launch like openGetScoreByBindPhone, so it works without a current
        // activity. Type and title go under INTENT_KEY_TYPE and INTENT_KEY_TITLE, and a null title
        // is forwarded unchanged.
        Context context = AppContextHolder.getInstance().getContext();
        Intent intent = new Intent(context, WelfareTipsActivity.class);
        intent.putExtra("INTENT_KEY_TYPE", type);
        intent.putExtra("INTENT_KEY_TITLE", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * QA详情
     *
     * @param qaId  问答id
     * @param appId 游戏id
     */
    public static void openQaDetail(String qaId, String appId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, QaDetailActivity.class);
            intent.putExtra(QaDetailActivity.INTENT_KEY_QA_ID, qaId);
            intent.putExtra(QaDetailActivity.INTENT_KEY_APP_ID, appId);
            activity.startActivity(intent);
        }
    }

    //提交问答
    public static void openSubmitQA(String appId, String appName) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            // Sends the app id and app name. openAnswerQA opens the same screen with a question id
            // in place of the name.
            Intent intent = new Intent(activity, SubmitQAActivity.class);
            intent.putExtra(SubmitQAActivity.INTENT_KEY_APP_ID, appId);
            intent.putExtra(SubmitQAActivity.INTENT_KEY_APP_NAME, appName);
            activity.startActivity(intent);
        }
    }

    // 回答问题（提交问答页带上问题id）
    public static void openAnswerQA(String appId, String questionId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, SubmitQAActivity.class);
            intent.putExtra(SubmitQAActivity.INTENT_KEY_APP_ID, appId);
            intent.putExtra(SubmitQAActivity.INTENT_KEY_QUESTION_ID, questionId);
            activity.startActivity(intent);
        }
    }

    // 代金券（需登录）
    public static void openAppCoupon() {
        // When the user is logged out, this redirects to login without a toast; dispatch type 4
        // also handles the logged-out case before calling here.
        if (!UserSession.isLoggedIn()) {
            openLoginPage();
            return;
        }
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AppCouponActivity.class));
        }
    }

    /**
     * 打开某个主页 Tab
     */
    public static void openMainTab(int tabId, Bundle bundle) {
        // The sub-tab defaults to 0. Example: openMainTab(2, null) sends tabId 2 and subTabId 0.
        openMainTabWithSub(tabId, 0, bundle);
    }

    /**
     * 打开某个主页 Tab
     */
    public static void openMainTabWithSub(int tabId, int subTabId, Bundle bundle) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP finishes whatever sits above an existing MainActivity in the task, which
            // brings the user back to it instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("tabId", tabId);
            intent.putExtra("subTabId", subTabId);
            // Bundle extras are copied after tabId and subTabId. A bundle holding either key would
            // overwrite the value set above.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * 打开网页
     *
     * @param webUrl 网址
     */
    public static void openWebPage(String webUrl) {
        openWebPageWithTitle(webUrl, "");
    }

    /**
     * 打开网页
     *
     * @param webUrl 网址
     * @param title  标题
     */
    public static void openWebPageWithTitle(String webUrl, String title) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, AppGameWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_url", webUrl);
            // A null title becomes empty, so the web screen always receives a string. The URL is
            // not checked here, but dispatch types 1 and 2 skip empty URLs before calling.
            bundle.putString("title", title == null ? "" : title);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * 游戏详情（默认）
     *
     * @param appId        appId
     * @param title        title
     * @param defaultIndex defaultIndex
     */
    public static void openGameDetailWithTab(String appId, String title, int defaultIndex) {
        // The guide flag is fixed at false; only a direct call to openGameDetailWithGuide can set
        // it to true.
        openGameDetailWithGuide(appId, title, defaultIndex, false);
    }

    /**
     * 游戏详情（可显示引导）
     *
     * @param appId        appId
     * @param title        title
     * @param defaultIndex defaultIndex
     * @param isShowGuide  isShowGuide
     */
    public static void openGameDetailWithGuide(String appId, String title, int defaultIndex, boolean isShowGuide) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GameDetailActivity.class);
            intent.putExtra("key_app_id", appId);
            intent.putExtra("key_app_name", title);
            intent.putExtra("key_tab_index", defaultIndex);
            intent.putExtra("KEY_IS_SHOW_GUIDE", isShowGuide);
            activity.startActivity(intent);
        }
    }

    /**
     * 图片大图预览
     *
     * @param imgUrl  图片信息列表
     * @param current 当前位置
     */
    public static void openImagePreview(List<ClickEvent> imgUrl, int current) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // Copying into a new ArrayList satisfies putParcelableArrayList, which needs an
            // ArrayList of Parcelable elements, for any List implementation. A null list throws
            // NullPointerException from the ArrayList constructor before anything is started.
            bundle.putParcelableArrayList("IMAGE_INFOS", new ArrayList<>(imgUrl));
            bundle.putInt("CURRENT_ITEM", current);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * GIF动画图播放
     *
     * @param imageInfo 图片信息
     */
    public static void openGifPlay(ClickEvent imageInfo) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GifPlayActivity.class);
            // The ClickEvent goes in as a single extra under the key imageInfo; openImagePreview's
            // use of ClickEvent shows it is Parcelable.
            intent.putExtra("imageInfo", imageInfo);
            activity.startActivity(intent);
        }

    }

    /**
     * 活动与攻略
     *
     * @param tabIndex 页签位置
     */
    public static void openActivityAndStrategy(int tabIndex) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ActivityAndStrategyActivity.class);
            // Dispatch types 14 and 23 select indexes 0 and 1 here under INTENT_KEY_TABINDEX, the
            // same key openRecycleAltAccount uses.
            intent.putExtra("INTENT_KEY_TABINDEX", tabIndex);
            activity.startActivity(intent);
        }
    }

    /**
     * 发表评论
     *
     * @param commentType commentType
     * @param recordId    recordId
     * @param title       title
     * @param subTitle    subTitle
     */
    public static void openSubmitComment(int commentType, String recordId, String title, String subTitle) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, SubmitCommentActivity.class);
            // All four values use SubmitCommentActivity's own key constants; null strings are
            // forwarded unchanged.
            intent.putExtra(SubmitCommentActivity.INTENT_KEY_COMMENT_TYPE, commentType);
            intent.putExtra(SubmitCommentActivity.INTENT_KEY_RECORD_ID, recordId);
            intent.putExtra(SubmitCommentActivity.INTENT_KEY_TITLE, title);
            intent.putExtra(SubmitCommentActivity.INTENT_KEY_SUB_TITLE, subTitle);
            activity.startActivity(intent);
        }
    }

    /**
     * 排行榜
     *
     * @param type   排行榜类型
     * @param userId 用户id
     */
    public static void openUserRanking(int type, String userId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, UserRankingActivity.class);
            // Dispatch types 32 to 35 call this with types 0 to 3 and a null userId.
            intent.putExtra("KEY_TYPE", type);
            intent.putExtra("INTENT_KEY_USER_ID", userId);
            activity.startActivity(intent);
        }
    }

    /**
     * 选择角色
     *
     * @param appInfo 游戏信息
     */
    public static void openSelectRoleList(AppInfo appInfo) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, SelectRoleListActivity.class);
            intent.putExtra(SelectRoleListActivity.INTENT_KEY_APP_INFO, appInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * 礼包详情
     *
     * @param giftInfo 礼包对象
     */
    public static void openGiftBagDetail(GiftInfo giftInfo, AppInfo appInfo) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (null != activity) {
            Intent intent = new Intent(activity, GiftBagDetailActivity.class);
            // Gift and game info travel under the lowercase literal keys intent_key_gift and
            // intent_key_appinfo.
            intent.putExtra("intent_key_gift", giftInfo);
            intent.putExtra("intent_key_appinfo", appInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * 视频播放
     *
     * @param imageInfo 视频属性实体
     */
    public static void openVideoPlayer(ClickEvent imageInfo) {
        // Plays from position 0 in the playing state with an empty source id.
        openVideoPlayerWithState(imageInfo, 0, true, "");
    }

    /**
     * 专题详情列表
     *
     * @param themeId 专题id
     * @param title   标题
     */
    public static void openThemeDetailList(String themeId, String title) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ThemeDetailListActivity.class);
            intent.putExtra("intent_key_id", themeId);
            // A null title becomes empty, as in openWebPageWithTitle; the theme id is not checked.
            intent.putExtra("intent_key_title", title == null ? "" : title);
            activity.startActivity(intent);
        }
    }

    /**
     * 视频播放
     *
     * @param imageInfo         视频属性实体
     * @param currPlayPosition  播放进度
     * @param currPlayState     是否播放
     * @param voucherInstructId 来源id
     */
    public static void openVideoPlayerWithState(ClickEvent imageInfo, int currPlayPosition, boolean currPlayState, String voucherInstructId) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (null != activity) {
            Intent intent = new Intent(activity, VideoPlayerActivity.class);
            // Position, play state and source id are sent alongside the ClickEvent. When the call
            // comes through openVideoPlayer or dispatch type 66, they are always 0, true and an
            // empty string.
            intent.putExtra("INTENT_KEY_IMAGEINFO", imageInfo);
            intent.putExtra("INTENT_KEY_CURR_PLAY_POSITION", currPlayPosition);
            intent.putExtra("INTENT_KEY_CURR_PLAY_STATE", currPlayState);
            intent.putExtra("INTENT_KEY_COME_FROM_ID", voucherInstructId);
            activity.startActivity(intent);
        }
    }

    /**
     * 首次充值代金券提示界面
     *
     * @param firstPayListBeans 代金券集合
     */
    public static void openFirstPayCouponTip(ArrayList<CouponInfo> firstPayListBeans) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (null != activity) {
            Intent intent = new Intent(activity, FirstPayCouponTipActivity.class);
            // putParcelableArrayListExtra takes the ArrayList directly, which requires CouponInfo
            // to be Parcelable.
            intent.putParcelableArrayListExtra("INTENT_KEY_DATAS", firstPayListBeans);
            activity.startActivity(intent);
        }
    }
}
