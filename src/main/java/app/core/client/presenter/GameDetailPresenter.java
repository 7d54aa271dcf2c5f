/*
 * One presenter class serves two screens, chosen by the constructor. The view is kept as Object,
 * and each method casts it to the interface its screen uses. Calling a method meant for the other
 * screen throws ClassCastException. Network work runs through execute: doInBackground makes the
 * requests, then onSuccess or onFailure reports to the view. A single receiver field is replaced
 * by listen and removed by release.
 */
package app.core.client.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.framework.util.ToastUtil;
import app.model.AppInfo;
import app.model.CouponInfo;
import app.model.GiftInfo;
import app.model.PageResult;
import app.model.ShareInfo;
import app.request.CommandRequest;
import app.request.PagedRequest;
import app.request.FeedListRequest;
import core.common.app.support.entity.QuestionInfo;
import core.lib.sdk.common.manager.BroadcastActions;
import core.shared.app.presenter.GiftDetailPresenter;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;

/**
 * 游戏详情。页面（{@link GameDetailView}）：详情（命令 10101，带礼包和活动）与推荐游戏（FeedListRequest），
 * 首充代金券（10601）；登录状态变化时刷新按钮和开服提醒。
 * 福利页（{@link DetailView}）：前几条问答（10701），领取礼包（10108）；礼包或问答在别的页面变化时更新。
 */
public class GameDetailPresenter extends Presenter<Object> {

    public interface GameDetailView {
        void onLoadDetailStart();

        void onLoadDetailSuccess(AppInfo gameDetail, List<AppInfo> recList, List<GiftInfo> commonGiftList,
                                 List<GiftInfo> vipGiftList, ShareInfo shareInfo, Long timeStamp);

        void onLoadDetailFailed();

        void onCouponListLoaded(List<CouponInfo> couponInfos);

        void onOpenServerChanged();

        void onRefreshState();
    }

    public interface DetailView {
        void setQuestions(PageResult<QuestionInfo> data);

        void onGiftClick(GiftInfo item);

        void updateGift(GiftInfo item);
    }

    public static final int CMD_DETAIL = 10101;
    public static final int CMD_COUPONS = 10601;
    public static final int CMD_QUESTIONS = 10701;
    /** 推荐游戏个数 */
    public static final int RECOMMEND_COUNT = 8;
    /** 福利页显示的问答条数 */
    public static final int QUESTION_COUNT = 3;
    /** 充值礼包的类型，其余为免费礼包 */
    public static final int GIFT_TYPE_RECHARGE = 3;

    /**
     * Set by requestGameDetail and loadAppInfo. A question-change broadcast reloads questions for
     * this id.
     */
    public String appId;
    public BroadcastReceiver receiver;

    public GameDetailPresenter(GameDetailView view) {
        super(view);
        // Only the detail screen listens from construction, and only for login changes.
        listen(new IntentFilter(ActionConstants.ACTION_LOGIN_STATE_CHANGED));
    }

    public GameDetailPresenter(DetailView view) {
        // The welfare screen has no receiver until start is called.
        super(view);
    }

    public void requestGameDetail(final String appId) {
        this.appId = appId;
        // This cast throws when the presenter was built with a DetailView.
        final GameDetailView detailView = (GameDetailView) view;
        detailView.onLoadDetailStart();
        execute(new Task<AppInfo>() {
            // Kept as a field of the task so doInBackground fills it and onSuccess hands it to the
            // view.
            final List<AppInfo> recommended = new ArrayList<>();

            @Override
            public AppInfo doInBackground() throws Exception {
                AppInfo app = new CommandRequest(CMD_DETAIL).call("appid", appId).parse(AppInfo.class);
                // Asks for one more than RECOMMEND_COUNT so that, if the current game is in the
                // feed, eight others can still remain.
                PageResult<AppInfo> feed = new FeedListRequest().loadFeed(1, "0", RECOMMEND_COUNT + 1).getResult();
                if (feed != null && feed.getList() != null) {
                    for (AppInfo item : feed.getList()) {
                        // Skips the current game and stops adding at eight. Example: nine items
                        // with the current game among them give the other eight; nine items
                        // without it give the first eight.
                        if (!TextUtils.equals(appId, item.getAppId()) && recommended.size() < RECOMMEND_COUNT) {
                            recommended.add(item);
                        }
                    }
                }
                // A null feed or list leaves recommendations empty but still returns the game. If
                // the feed request throws, the whole load fails.
                return app;
            }

            @Override
            public void onSuccess(AppInfo app) {
                List<GiftInfo> common = new ArrayList<>();
                List<GiftInfo> recharge = new ArrayList<>();
                // Gifts of type 3 go to the recharge list; every other type, including 0 from a
                // missing field, goes to the common list.
                if (app.getGiftList() != null) {
                    for (GiftInfo gift : app.getGiftList()) {
                        (gift.getType() == GIFT_TYPE_RECHARGE ? recharge : common).add(gift);
                    }
                }
                // The timestamp is the device clock at the moment of success, not a server time.
                detailView.onLoadDetailSuccess(app, recommended, common, recharge, app.shareInfo, System.currentTimeMillis());
            }

            @Override
            public void onFailure(Exception e) {
                detailView.onLoadDetailFailed();
            }
        });
    }

    /**
     * 可领取的代金券中这个游戏的和通用的；auto 为 true（自动弹出）时没有可领的就不弹
     */
    public void requestCouponList(final boolean auto, final String appId) {
        execute(new Task<List<CouponInfo>>() {
            @Override
            public List<CouponInfo> doInBackground() throws Exception {
                // A null reply is treated as an empty array.
                CouponInfo[] all = new CommandRequest(CMD_COUPONS).call().parse(CouponInfo[].class);
                List<CouponInfo> list = new ArrayList<>();
                for (CouponInfo coupon : all == null ? new CouponInfo[0] : all) {
                    // Coupons without an app count as general and are kept. Example: with appId
                    // "7", coupons for app "7" and general ones are kept, and those for app "8"
                    // are dropped.
                    if (coupon.getAppInfo() == null || TextUtils.equals(appId, coupon.getAppInfo().getAppId())) {
                        list.add(coupon);
                    }
                }
                return list;
            }

            @Override
            public void onSuccess(List<CouponInfo> list) {
                // A manual request always shows the list, even when it is empty; an automatic one
                // shows it only when a coupon is available.
                if (!auto || !list.isEmpty()) {
                    ((GameDetailView) view).onCouponListLoaded(list);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Automatic requests fail silently; manual ones toast the exception message.
                if (!auto) {
                    ToastUtil.show(e.getMessage());
                }
            }
        });
    }

    /**
     * 福利页：取游戏的前几条问答
     */
    public void loadAppInfo(final String appId) {
        this.appId = appId;
        execute(new Task<PageResult<QuestionInfo>>() {
            @Override
            public PageResult<QuestionInfo> doInBackground() throws Exception {
                // Page 1 with QUESTION_COUNT 3 gives the first three questions.
                return PagedRequest.load(CMD_QUESTIONS, 1, QUESTION_COUNT, QuestionInfo.class, "appid", appId);
            }

            @Override
            public void onSuccess(PageResult<QuestionInfo> result) {
                ((DetailView) view).setQuestions(result);
            }

            @Override
            public void onFailure(Exception e) {
                ((DetailView) view).setQuestions(null);
            }
        });
    }

    /**
     * 福利页：开始接收礼包领取（礼包详情页）和问答变化
     */
    public void start() {
        // Calling start again replaces the earlier receiver through listen instead of adding a
        // second one.
        IntentFilter filter = new IntentFilter(BroadcastActions.ACTION_GIFT_INFO);
        filter.addAction(ActionConstants.ACTION_QA_CHANGED);
        listen(filter);
    }

    /**
     * 在列表里领取礼包，成功后更新这一条并弹出领取结果
     */
    public void receiveGift(final GiftInfo gift) {
        execute(new Task<GiftInfo>() {
            @Override
            public GiftInfo doInBackground() throws Exception {
                // A blocking claim call made inside the background step; a failure arrives in
                // onFailure as a toast.
                return GiftDetailPresenter.receive(gift.getId());
            }

            @Override
            public void onSuccess(GiftInfo received) {
                ((DetailView) view).onGiftClick(received);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    public final void listen(IntentFilter filter) {
        // The old receiver is removed first, so at most one receiver is registered per presenter.
        if (receiver != null) {
            BroadcastUtils.unregisterReceiver(receiver);
        }
        // A new receiver object is made for each filter, because the same receiver cannot be
        // registered twice.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onBroadcast(intent);
            }
        };
        BroadcastUtils.registerReceiver(receiver, filter);
    }

    public final void onBroadcast(Intent intent) {
        // The detail screen reacts to every broadcast it gets by refreshing both its buttons and
        // the server reminder. The intent's action is not checked here.
        if (view instanceof GameDetailView) {
            ((GameDetailView) view).onRefreshState();
            ((GameDetailView) view).onOpenServerChanged();
        } else if (ActionConstants.ACTION_QA_CHANGED.equals(intent.getAction())) {
            // Questions are reloaded only after loadAppInfo has stored an id.
            if (appId != null) {
                loadAppInfo(appId);
            }
        } else {
            // Any other action is taken as a gift update carrying the GiftInfo extra "giftInfo";
            // without it nothing changes.
            GiftInfo gift = intent.getParcelableExtra("giftInfo");
            if (gift != null) {
                ((DetailView) view).updateGift(gift);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // A welfare-page presenter that never called start has no receiver to remove.
        if (receiver != null) {
            BroadcastUtils.unregisterReceiver(receiver);
        }
    }
}
