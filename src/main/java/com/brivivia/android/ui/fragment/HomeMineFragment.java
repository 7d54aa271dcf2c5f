/*
 * Fragment for the "mine" tab: it fills a header from AccountManager, asks HomeMinePresenter for
 * entrances, tips and three ranking lists, and draws them into grid and horizontal RecyclerViews.
 * The presenter calls back onHomeDataLoaded, which sets section visibility and replaces adapter
 * data. The scroll offset of the nested scroll view drives the title bar fade, the icon swap and
 * the status bar style through updateTitleBarAlpha. RedDotManager notifies onRedDotChanged, which
 * updates the message badge and starts a repeating shake. onViewCreated registers that listener
 * and onDestroyView removes it, so the two calls must stay paired.
 */
package com.brivivia.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.main.common.image.ImageLoader;
import lib.core.app.common.constant.AppConfig;
import app.core.main.common.model.MineUserRanking;
import app.core.main.common.model.MineEntrance;
import app.navigation.AppNavigator;
import app.navigation.NoviceGuideHelper;
import app.navigation.PopupManager;
import app.navigation.RedDotManager;
import app.stats.EventTracker;
import app.util.AdPolicy;
import shared.lib.app.presenter.HomeMinePresenter;
import shared.lib.base.activity.ActivityStackManager;
import app.core.base.ui.BaseFragment;
import app.base.adapter.ItemAdapter;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import lib.shared.sdk.common.account.UserInfo;
import lib.game.sdk.common.helper.ActionHandler;
import appkit.client.sdk.common.model.MedalInfo;
import lib.game.sdk.common.util.ResourceIds;
import lib.core.sdk.base.util.ActivityUtils;
import core.lib.sdk.common.utils.MoneyFormat;
import lib.ui.recycler.layout.CenterLayoutManager;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.DebugActivity;
import com.brivivia.android.ui.activity.UserInfoActivity;
import com.brivivia.android.ui.adapter.MineEntrancesAdapter;
import com.brivivia.android.ui.adapter.MineUserRankingListAdapter;
import com.brivivia.android.ui.widget.stickynavlayout.CanListenScrollNestedScrollView;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 首页 - 我的
 */
public class HomeMineFragment extends BaseFragment<HomeMinePresenter> implements HomeMinePresenter.MineView, View.OnClickListener, RedDotManager.RedDotListener {

    // 设置按钮长按次数
    public int clickCount;
    // 最后一次长按时间
    public long lastClickTime;

    /**
     * Takes no arguments and sets no Bundle, so each call returns a fragment with default state.
     */
    public static HomeMineFragment newInstance() {
        return new HomeMineFragment();
    }

    /**
     * onViewCreated sets this view's height to the status bar height so the header content sits
     * below the status bar.
     */
    @BindView(R.id.view_status)
    public View mViewStatus;
    @BindView(R.id.rl_header)
    public RelativeLayout mRlHeader;
    @BindView(R.id.view_divider_title_bar)
    public View mViewDividerTitleBar;
    @BindView(R.id.tv_mine_title)
    public TextView mTvMineTitle;

    /**
     * Its scroll offset is copied into the scrollY field and feeds updateTitleBarAlpha on every
     * scroll change.
     */
    @BindView(R.id.can_listen_scroll_nested_scroll_view)
    public CanListenScrollNestedScrollView mCanListenScrollNestedScrollView;
    /**
     * The pull-to-refresh spinner started here is stopped at the start of onHomeDataLoaded.
     */
    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout mLayoutRefresh;
    /**
     * Its height becomes 48dp plus the status bar height, so the title bar covers the status bar
     * area too.
     */
    @BindView(R.id.layout_title_bar)
    public View mLayoutTitleBar;

    // 用户信息区域
    @BindView(R.id.layout_user_info)
    public RelativeLayout mLayoutUserInfo;
    /**
     * refreshUserInfo loads the avatar into this view; a click opens the login page or
     * UserInfoActivity, depending on login state.
     */
    @BindView(R.id.iv_head)
    public RoundedImageView mIvHead;
    /**
     * Visible only when the VIP status is non-zero; the icon resource is picked from the VIP
     * level.
     */
    @BindView(R.id.iv_grade)
    public ImageView mIvGrade;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R.id.tv_account)
    public TextView mTvAccount;
    @BindView(R.id.iv_edit)
    public AlphaImageView mIvEdit;
    /**
     * Shown only while logged out, and mLayoutUserInfo is shown only while logged in;
     * refreshUserInfo switches the two.
     */
    @BindView(R.id.alpha_button_login)
    public AlphaButton mAlphaButtonLogin;

    /**
     * refreshRedDots sets this from AccountManager.getCoinCount, or to "0" when logged out.
     */
    @BindView(R.id.tv_go_coin_count)
    public TextView mTvGoCoinCount;
    @BindView(R.id.tv_go_coin_count_txt)
    public TextView mTvGoCoinCountTxt;
    @BindView(R.id.tv_point_count)
    public TextView mTvPointCount;
    @BindView(R.id.btn_charge)
    public AlphaButton mBtnCharge;
    @BindView(R.id.btn_task)
    public AlphaButton mBtnTask;
    /**
     * Shown only when the presenter's vipTip is non-empty; a click on it or on the operate button
     * opens the VIP center once logged in.
     */
    @BindView(R.id.layout_vip_tip)
    public LinearLayout mLayoutVipTip;
    @BindView(R.id.alpha_button_vip_operate)
    public AlphaButton mAlphaButtonVipOperate;
    @BindView(R.id.tv_vip_tip)
    public TextView mTvVipTip;
    /**
     * Shown when shareGmTip is non-empty and the user has not closed it; once closed it stays
     * hidden for the life of this fragment instance.
     */
    @BindView(R.id.layout_edit_tip)
    public LinearLayout mLayoutEditTip;
    @BindView(R.id.tv_edit_tip)
    public TextView mTvEditTip;
    @BindView(R.id.alpha_image_view_close_edit_tip)
    public AlphaImageView mAlphaImageViewCloseEditTip;

    // 顶部悬浮区域
    @BindView(R.id.view_bg)
    public View mViewBg;
    /**
     * Target of the shake animation; its drawable and alpha also change with the title bar scroll
     * ratio.
     */
    @BindView(R.id.iv_msg)
    public AlphaImageView mIvMsg;
    /**
     * Numeric message badge, capped at "99+" by updateMsgBadge.
     */
    @BindView(R.id.view_msg_num)
    public TextView mViewMsgNum;
    /**
     * Plain red dot, used when a red dot is flagged but its count is zero.
     */
    @BindView(R.id.view_msg_red_point)
    public View mViewMsgRedPoint;
    /**
     * A click opens settings; two long presses within four seconds open DebugActivity instead.
     */
    @BindView(R.id.iv_setting)
    public AlphaImageView mIvSetting;

    // 常用服务
    @BindView(R.id.layout_common_services)
    public LinearLayout mLayoutCommonServices;
    /**
     * Four-column grid of common entrances; findSpecialEntranceView searches its attached
     * children.
     */
    @BindView(R.id.recycler_view_common)
    public RecyclerView mRecyclerViewCommon;

    // 更多服务
    @BindView(R.id.layout_more_services)
    public LinearLayout mLayoutMoreServices;
    @BindView(R.id.recycler_view_more)
    public RecyclerView mRecyclerViewMore;

    // 用户排行
    @BindView(R.id.layout_money_ranking_more)
    public LinearLayout mLayoutMoneyRankingMore;
    @BindView(R.id.layout_integral_ranking_more)
    public LinearLayout mLayoutIntegralRankingMore;
    @BindView(R.id.layout_sign_ranking_more)
    public LinearLayout mLayoutSignRankingMore;

    @BindView(R.id.layout_money_ranking)
    public LinearLayout mLayoutMoneyRanking;
    @BindView(R.id.recycler_view_money_ranking)
    public RecyclerView mRecyclerViewMoneyRanking;
    @BindView(R.id.layout_integral_ranking)
    public LinearLayout mLayoutIntegralRanking;
    @BindView(R.id.recycler_view_integral_ranking)
    public RecyclerView mRecyclerViewIntegralRanking;
    @BindView(R.id.layout_sign_ranking)
    public LinearLayout mLayoutSignRanking;
    @BindView(R.id.recycler_view_sign_ranking)
    public RecyclerView mRecyclerViewSignRanking;
    @BindView(R.id.tv_money_ranking_more)
    public TextView mTvMoneyRankingMore;
    @BindView(R.id.tv_integral_ranking_more)
    public TextView mTvIntegralRankingMore;
    @BindView(R.id.tv_sign_ranking_more)
    public TextView mTvSignRankingMore;

    // 兑换勋章攻略
    @BindView(R.id.layout_medal_strategy)
    public LinearLayout mLayoutMedalStrategy;
    @BindView(R.id.iv_medal_rich)
    public ImageView mIvMedalRich;
    @BindView(R.id.iv_medal_game)
    public ImageView mIvMedalGame;
    @BindView(R.id.iv_medal_sign)
    public ImageView mIvMedalSign;
    @BindView(R.id.iv_medal_comment)
    public ImageView mIvMedalComment;

    // 是否已关闭编辑提示
    public boolean editTipClosed;

    // 状态栏高度
    public int statusBarHeight;
    // 滚动距离
    public int scrollY;
    // 标题栏滚动比率
    public float titleBarScrollRatio = 0f;

    /**
     * Both grid adapters share entranceClickListener, so every entrance goes through the same
     * action dispatch.
     */
    public MineEntrancesAdapter commonAdapter;
    public MineEntrancesAdapter moreAdapter;

    /**
     * Each ranking list has its own adapter, all built with 0, and all share rankingClickListener.
     */
    public MineUserRankingListAdapter moneyRankingAdapter;
    public MineUserRankingListAdapter integralRankingAdapter;
    public MineUserRankingListAdapter signRankingAdapter;

    @Override
    public int getLayoutId() {
        // Layout resource for this fragment, returned to BaseFragment.
        return R.layout.app_fragment_personal_center;
    }

    @Override
    public HomeMinePresenter createPresenter() {
        // Passes this fragment as the MineView the presenter reports its loaded data to.
        return new HomeMinePresenter(this);
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);

        // Fills the header from locally held account state before the presenter's data arrives.
        refreshUserInfo();

        // 请求数据
        presenter.loadData();

        // 注册红点监听
        RedDotManager.getInstance().addListener(this);
        // Called right after registering so the current badge shows without waiting for the next
        // red dot change.
        updateMsgBadge();

        statusBarHeight = ActivityUtils.getStatusBarHeight(getActivity());
        mViewStatus.getLayoutParams().height = statusBarHeight;
        // Example: a 72px status bar at density 3 gives 48dp = 144px, so the title bar becomes
        // 216px tall.
        mLayoutTitleBar.getLayoutParams().height = MoneyFormat.dpToPx(48f) + statusBarHeight;

        commonAdapter = new MineEntrancesAdapter();
        moreAdapter = new MineEntrancesAdapter();

        mRecyclerViewCommon.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerViewCommon.setAdapter(commonAdapter);

        mRecyclerViewMore.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerViewMore.setAdapter(moreAdapter);

        commonAdapter.setOnItemClickListener(entranceClickListener);
        moreAdapter.setOnItemClickListener(entranceClickListener);

        // The lists sit inside the outer NestedScrollView; with nested scrolling off, that outer
        // view handles all scrolling, and setHasFixedSize(false) allows item counts to change on
        // each load.
        mRecyclerViewCommon.setHasFixedSize(false);
        mRecyclerViewCommon.setNestedScrollingEnabled(false);
        mRecyclerViewMore.setHasFixedSize(false);
        mRecyclerViewMore.setNestedScrollingEnabled(false);
        mRecyclerViewIntegralRanking.setHasFixedSize(false);
        mRecyclerViewIntegralRanking.setNestedScrollingEnabled(false);
        mRecyclerViewMoneyRanking.setHasFixedSize(false);
        mRecyclerViewMoneyRanking.setNestedScrollingEnabled(false);
        mRecyclerViewSignRanking.setHasFixedSize(false);
        mRecyclerViewSignRanking.setNestedScrollingEnabled(false);

        // A LayoutManager can be attached to only one RecyclerView, so each ranking list gets its
        // own; orientation 0 is the horizontal constant of LinearLayoutManager.
        CenterLayoutManager layoutManager1 = new CenterLayoutManager(getContext());
        layoutManager1.setOrientation(0);

        CenterLayoutManager layoutManager2 = new CenterLayoutManager(getContext());
        layoutManager2.setOrientation(0);

        CenterLayoutManager layoutManager3 = new CenterLayoutManager(getContext());
        layoutManager3.setOrientation(0);

        mRecyclerViewMoneyRanking.setLayoutManager(layoutManager1);
        moneyRankingAdapter = new MineUserRankingListAdapter(0);
        mRecyclerViewMoneyRanking.setAdapter(moneyRankingAdapter);
        moneyRankingAdapter.setOnItemClickListener(rankingClickListener);
        mRecyclerViewIntegralRanking.setLayoutManager(layoutManager2);
        integralRankingAdapter = new MineUserRankingListAdapter(0);
        mRecyclerViewIntegralRanking.setAdapter(integralRankingAdapter);
        integralRankingAdapter.setOnItemClickListener(rankingClickListener);
        mRecyclerViewSignRanking.setLayoutManager(layoutManager3);
        signRankingAdapter = new MineUserRankingListAdapter(0);
        mRecyclerViewSignRanking.setAdapter(signRankingAdapter);
        signRankingAdapter.setOnItemClickListener(rankingClickListener);

        mCanListenScrollNestedScrollView.setOnScrollChangeListener(new CanListenScrollNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The listener parameter shadows the field, so the field is reached through
                // HomeMineFragment.this.
                HomeMineFragment.this.scrollY = scrollY;
                updateTitleBarAlpha();
            }
        });

        // 下拉刷新
        mLayoutRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_purple);
        // Pulling down reruns loadData; the spinner stays until onHomeDataLoaded clears it.
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData();
            }
        });

        // A long press more than 4000 ms after the stored time starts a new count at 1 and records
        // the time. A later press inside that window increments the count, and reaching 2 opens
        // DebugActivity and resets the time to 0. Example: presses at t=10000 and t=12000 differ
        // by 2000, so the second one opens the screen. The window is measured from the first press
        // only. Returning true consumes the long click.
        mIvSetting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                long curTime = System.currentTimeMillis();
                if (curTime - lastClickTime > 4 * 1000) {
                    lastClickTime = curTime;
                    clickCount = 1;
                } else {
                    clickCount++;
                    if (clickCount >= 2) {
                        // The activity currently on top of the stack, as tracked by
                        // ActivityStackManager, is used as the Intent context.
                        startActivity(new Intent(ActivityStackManager.getInstance().getCurrentActivity(), DebugActivity.class));
                        lastClickTime = 0;
                    }
                }
                return true;
            }
        });

        // setUserVisibleHint can arrive before the views exist, so if the tab is already visible
        // the title bar state is applied now.
        if (getUserVisibleHint()) {
            updateTitleBarAlpha();
        }
    }

    /**
     * Can be called before onViewCreated; the divider null check skips the title bar update until
     * views are bound. Each time the tab becomes visible it retries the guide and records the open
     * event.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mViewDividerTitleBar != null) {
                updateTitleBarAlpha();
            }
            showGuideIfNeeded();
            EventTracker.trackEvent("OPEN_TAB_MINE");
        }
    }

    /**
     * 寻找常用服务中动作类型为 63 的入口 View
     */
    public View findSpecialEntranceView() {
        // Returns null when there is no adapter yet or it holds no data.
        if (commonAdapter == null || commonAdapter.getDataCount() <= 0) {
            return null;
        }
        List<MineEntrance> entrances = commonAdapter.getDataList();
        if (entrances == null || entrances.size() <= 0) {
            return null;
        }
        MineEntrance target = null;
        int viewIndex = 0;
        int count = entrances.size();
        for (int i = 0; i < count; i++) {
            MineEntrance entrance = entrances.get(i);
            // Entries with no action are skipped; the first entry whose action type is 63 wins,
            // and its list index is kept.
            if (entrance.getAction() != null && entrance.getAction().getType() == 63) {
                target = entrance;
                viewIndex = i;
                break;
            }
        }
        if (target != null) {
            // Returns the RecyclerView child attached at that same index; ViewGroup.getChildAt
            // gives null when fewer children are attached.
            return mRecyclerViewCommon.getChildAt(viewIndex);
        }
        return null;
    }

    /**
     * Bound both through ButterKnife's OnClick ids and as the View.OnClickListener. Most branches
     * first check login and send a logged-out user to the login page.
     */
    @Override
    @OnClick({R.id.alpha_button_login, R.id.alpha_button_vip_operate, R.id.layout_vip_tip,
            R.id.alpha_image_view_close_edit_tip, R.id.btn_charge, R.id.btn_task, R.id.iv_edit, R.id.iv_head,
            R.id.iv_msg, R.id.iv_setting, R.id.layout_integral_ranking_more, R.id.layout_medal_strategy,
            R.id.layout_money_ranking_more, R.id.layout_sign_ranking_more})
    public void onClick(View view) {
        switch (view.getId()) {
            // Sets editTipClosed so later data loads in onHomeDataLoaded keep the edit tip hidden.
            case R.id.alpha_image_view_close_edit_tip: {
                mLayoutEditTip.setVisibility(View.GONE);
                editTipClosed = true;
                break;
            }

            case R.id.iv_head:
            case R.id.iv_edit: {
                if (!AccountManager.isLogin()) {
                    AppNavigator.openLoginPage();
                } else {
                    startActivity(new Intent(getContext(), UserInfoActivity.class));
                }
            }
            break;
            case R.id.alpha_button_login: {
                AppNavigator.openLoginPage();
                break;
            }
            // The tip row and its button share one branch; this branch toasts through ToastUtil,
            // while the others use showToast.
            case R.id.layout_vip_tip:
            case R.id.alpha_button_vip_operate: {
                if (!AccountManager.isLogin()) {
                    ToastUtil.show("请先登录");
                    AppNavigator.openLoginPage();
                } else {
                    ActionHandler.openVipCenter();
                }
            }
            break;
            case R.id.iv_msg: {
                if (!AccountManager.isLogin()) {
                    showToast("请先登录");
                    AppNavigator.openLoginPage();
                } else {
                    AppNavigator.openMsg();
                }
            }
            break;
            case R.id.iv_setting: {
                AppNavigator.openSetting();
            }
            break;
            case R.id.btn_charge: {
                if (!AccountManager.isLogin()) {
                    showToast("请先登录");
                    AppNavigator.openLoginPage();
                } else {
                    ActionHandler.openRecharge();
                    EventTracker.trackEvent("ACTION_CLICK_CHARGE");
                }
            }
            break;
            case R.id.btn_task: {
                AppNavigator.openMakeMoney();
            }
            break;
            // The three "more" rows open the ranking page with 1, 2 and 3, matching the money,
            // integral and sign sections.
            case R.id.layout_money_ranking_more: {
                AppNavigator.openUserRanking(1, null);
                break;
            }
            case R.id.layout_integral_ranking_more: {
                AppNavigator.openUserRanking(2, null);
                break;
            }
            case R.id.layout_sign_ranking_more: {
                AppNavigator.openUserRanking(3, null);
                break;
            }
            case R.id.layout_medal_strategy: {
                // Does nothing when no medal strategy URL is configured.
                if (!TextUtils.isEmpty(AppConfig.medalStrategyUrl)) {
                    AppNavigator.openWebPage(AppConfig.medalStrategyUrl);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onViewCreated, so the manager stops calling
        // onRedDotChanged for this fragment once its views are gone.
        RedDotManager.getInstance().removeListener(this);
    }

    /**
     * 执行新手引导逻辑
     */
    @Override
    public void showGuideIfNeeded() {
        // Returns early when views are not bound yet, which can happen when called from
        // setUserVisibleHint.
        if (mRecyclerViewCommon == null) {
            return;
        }
        // Runs 500 ms later, and PopupManager.canShowTip(1) is checked at run time rather than at
        // post time. This method is called from setUserVisibleHint, onResume and onHomeDataLoaded,
        // so several runs may be queued; each one checks again.
        mRecyclerViewCommon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PopupManager.getInstance().canShowTip(1)) {
                    NoviceGuideHelper.showMineTabGuide(HomeMineFragment.this);
                }
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 检查新手引导
        showGuideIfNeeded();
    }

    @Override
    public void onLoginStateChanged() {
        // Login changes can arrive while the fragment is detached or its activity is finishing;
        // the update is skipped then.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        refreshUserInfo();
    }

    /**
     * 刷新用户信息
     */
    public final void refreshUserInfo() {
        // The logged-in path loads the avatar with the default head drawable as placeholder and
        // error image. The logged-out path uses a different bundled drawable and also hides both
        // message badge views.
        if (AccountManager.isLogin()) {
            ImageLoader.with(this).asBitmap().load(AccountManager.getAvatarUrl())
                    .placeholder(R.drawable.app_ic_head_default)
                    .error(R.drawable.app_ic_head_default)
                    .centerCrop()
                    .into(mIvHead);
            mTvNickname.setText(AccountManager.getNickname());
            mTvAccount.setText("账号：" + AccountManager.getUserName());
            mAlphaButtonLogin.setVisibility(View.GONE);
            mLayoutUserInfo.setVisibility(View.VISIBLE);
        } else {
            mIvHead.setImageResource(R.drawable.ppx_ic_head_portrait);
            mViewMsgNum.setVisibility(View.GONE);
            mViewMsgRedPoint.setVisibility(View.GONE);
            mAlphaButtonLogin.setVisibility(View.VISIBLE);
            mLayoutUserInfo.setVisibility(View.GONE);
        }

        // VIP0：开通
        // VIP1~3：升级
        // VIP4及以上：进入
        int vipLevel = AccountManager.getVipLevel();
        String vipOpText;
        // Example: level 5 gives "进入", level 2 gives "升级", level 0 or below gives "开通". When
        // logged out the text is "开通" whatever level is stored.
        if (AccountManager.isLogin()) {
            if (vipLevel > 3) {
                vipOpText = "进入";
            } else if (vipLevel > 0) {
                vipOpText = "升级";
            } else {
                vipOpText = "开通";
            }
        } else {
            vipOpText = "开通";
        }
        mAlphaButtonVipOperate.setText(vipOpText);
        // The coin label text is built from the coin name string resource passed through
        // MoneyFormat.format.
        mTvGoCoinCountTxt.setText("我的" + MoneyFormat.format(getString(ResourceIds.StringIds.coinName)) + "(个)");

        // Grade icon and coin and point counts are refreshed on every header refresh, including
        // after login changes.
        refreshGrade();
        refreshRedDots();
    }

    /**
     * 刷新金币与积分数量
     */
    public final void refreshRedDots() {
        // The coin count string is used as given, and points are converted with String.valueOf;
        // both read "0" when logged out.
        if (AccountManager.isLogin()) {
            UserInfo info = AccountManager.getUserInfo();
            mTvGoCoinCount.setText(AccountManager.getCoinCount());
            mTvPointCount.setText(String.valueOf(info.getPoints()));
        } else {
            mTvGoCoinCount.setText("0");
            mTvPointCount.setText("0");
        }
    }

    /**
     * 刷新等级
     */
    public final void refreshGrade() {
        // Depends on VIP status rather than login state; a non-zero status shows the icon for the
        // current VIP level.
        if (AccountManager.getVipStatus() != 0) {
            mIvGrade.setVisibility(View.VISIBLE);
            mIvGrade.setImageResource(ActivityUtils.getVipIconRes(AccountManager.getVipLevel()));
        } else {
            mIvGrade.setVisibility(View.GONE);
        }
    }

    /**
     * 入口点击的监听
     */
    public ItemAdapter.OnItemClickListener<MineEntrance> entranceClickListener = new ItemAdapter.OnItemClickListener<MineEntrance>() {
        @Override
        public void onItemClick(int position, MineEntrance data) {
            // Entries with null data or no action are ignored; otherwise AppNavigator dispatches
            // the entry's action.
            if (data != null && data.getAction() != null) {
                AppNavigator.dispatchAction(data.getAction());
            }
        }
    };

    /**
     * 用户排行榜的监听
     */
    public ItemAdapter.OnItemClickListener<MineUserRanking> rankingClickListener = new ItemAdapter.OnItemClickListener<MineUserRanking>() {
        @Override
        public void onItemClick(int position, MineUserRanking data) {
            // Opens the personal center for the tapped ranking entry's user id; null entries are
            // ignored.
            if (data != null) {
                AppNavigator.openPersonalCenter(data.getUserId());
            }
        }
    };

    // ========== 数据回调（实现 HomeMinePresenter.MineView） ==========

    @Override
    public void onHomeDataLoaded(List<MineEntrance> commonList, List<MineEntrance> moreList,
                                 String shareGmTip, String vipTip, List<MineUserRanking> moneyRankList,
                                 List<MineUserRanking> integralRankList, List<MineUserRanking> signRankList) {
        // The presenter can report after the fragment has left its activity; in that case the
        // result is dropped before any view is touched.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        mLayoutRefresh.setRefreshing(false);

        // VIP提示
        {
            // Visibility follows whether vipTip is empty, but the HTML text is set in either case.
            mLayoutVipTip.setVisibility(TextUtils.isEmpty(vipTip) ? View.GONE : View.VISIBLE);
            mTvVipTip.setText(Html.fromHtml("" + vipTip));
        }

        // 编辑提示
        {
            // The tip stays hidden once the user closed it, even if a later load sends a new
            // non-empty tip.
            boolean showEditTip = !editTipClosed && !TextUtils.isEmpty(shareGmTip);
            mLayoutEditTip.setVisibility(showEditTip ? View.VISIBLE : View.GONE);
            mTvEditTip.setText(Html.fromHtml("" + shareGmTip));
        }

        // 加载勋章图标
        loadMedalIcons();

        // 常用服务
        {
            // A section shows only for a non-empty list. Its adapter is replaced only when the
            // list is non-null, so a null list hides the section but keeps the old items, and an
            // empty list clears them.
            boolean hasCommon = (commonList != null && commonList.size() > 0);
            mLayoutCommonServices.setVisibility(hasCommon ? View.VISIBLE : View.GONE);
        }

        // 更多服务
        {
            boolean hasMore = (moreList != null && moreList.size() > 0);
            mLayoutMoreServices.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        }

        // 渲染常用服务
        if (commonList != null) {
            // Clear, add, then notify replaces the whole list. The guide is retried afterwards
            // because entries now exist in the grid.
            commonAdapter.clear();
            commonAdapter.addData(commonList);
            commonAdapter.notifyDataChanged();
            // 数据加载完成后展示新手引导
            showGuideIfNeeded();
        }

        // 渲染更多服务
        if (moreList != null) {
            moreAdapter.clear();
            moreAdapter.addData(moreList);
            moreAdapter.notifyDataChanged();
        }

        // 排行榜区域显示控制
        mLayoutMoneyRanking.setVisibility((moneyRankList != null && moneyRankList.size() > 0) ? View.VISIBLE : View.GONE);
        mLayoutIntegralRanking.setVisibility((integralRankList != null && integralRankList.size() > 0) ? View.VISIBLE : View.GONE);
        mLayoutSignRanking.setVisibility((signRankList != null && signRankList.size() > 0) ? View.VISIBLE : View.GONE);

        // The "more" label shows only when the list has more than three entries.
        mTvMoneyRankingMore.setVisibility((moneyRankList != null && moneyRankList.size() > 3) ? View.VISIBLE : View.GONE);
        mTvIntegralRankingMore.setVisibility((integralRankList != null && integralRankList.size() > 3) ? View.VISIBLE : View.GONE);
        mTvSignRankingMore.setVisibility((signRankList != null && signRankList.size() > 3) ? View.VISIBLE : View.GONE);

        // 渲染排行榜
        moneyRankingAdapter.clear();
        if (moneyRankList != null) {
            moneyRankingAdapter.addData(moneyRankList);
        }
        moneyRankingAdapter.notifyDataChanged();

        integralRankingAdapter.clear();
        if (integralRankList != null) {
            integralRankingAdapter.addData(integralRankList);
        }
        integralRankingAdapter.notifyDataChanged();

        signRankingAdapter.clear();
        if (signRankList != null) {
            signRankingAdapter.addData(signRankList);
        }
        signRankingAdapter.notifyDataChanged();
    }

    @Override
    public void onRedDotChanged() {
        // Called by RedDotManager through the listener registered in onViewCreated.
        updateMsgBadge();
    }

    // ========== 标题栏滚动效果 ==========

    /**
     * 根据滚动距离动态更新标题栏透明度
     */
    public final void updateTitleBarAlpha() {
        // Ratio is scrollY over 60dp, capped at 1. Example: at density 3, 60dp is 180px, so
        // scrollY 90 gives 0.5 and scrollY 400 gives 1. The divider appears only at full ratio.
        int fullHeight = AdPolicy.dpToPx(60f);
        float ratio = scrollY * 1.0f / fullHeight;
        titleBarScrollRatio = ratio;
        if (titleBarScrollRatio > 1.0f) {
            titleBarScrollRatio = 1.0f;
        }

        // 底部分割线
        mViewDividerTitleBar.setVisibility(titleBarScrollRatio == 1.0f ? View.VISIBLE : View.GONE);

        // 标题
        mTvMineTitle.setAlpha(titleBarScrollRatio);
        // 背景
        mViewBg.setAlpha(titleBarScrollRatio);

        // 消息图标和设置图标切换
        mIvMsg.setImageResource(titleBarScrollRatio > 0.5 ? R.drawable.app_ic_mine_msg_black : R.drawable.app_ic_mine_msg);
        // Above 0.5 both icons switch to their black drawables, to stay visible on the now opaque
        // background.
        mIvSetting.setImageResource(titleBarScrollRatio > 0.5 ? R.drawable.app_ic_mine_setting_black : R.drawable.app_ic_mine_setting);

        // 消息图标和设置图标的透明度
        // 滚动 < 50% 时渐隐，>= 50% 时渐现
        double alphaOffset = 0.25;
        // Below 0.5 the alpha is 1 - 1.5r: r=0 gives 1 and r=0.4 gives 0.4, nearing 0.25 at the
        // midpoint. From 0.5 it is 0.25 + 1.5(r - 0.5), so r=0.5 gives 0.25 and r=1 gives 1. The
        // icons are dimmest where the drawable swaps.
        double alphaFactor = 1.5;
        if (titleBarScrollRatio < 0.5) {
            mIvMsg.setAlpha((float) (1 - alphaFactor * titleBarScrollRatio));
            mIvSetting.setAlpha((float) (1 - alphaFactor * titleBarScrollRatio));
        } else {
            mIvMsg.setAlpha((float) (alphaOffset + alphaFactor * (titleBarScrollRatio - 0.5)));
            mIvSetting.setAlpha((float) (alphaOffset + alphaFactor * (titleBarScrollRatio - 0.5)));
        }

        // Uses >= 0.5 while the drawable swap uses > 0.5, so at exactly 0.5 the status bar changes
        // but the icons do not.
        applyStatusBarStyle(titleBarScrollRatio >= 0.5);
    }

    /**
     * 应用状态栏样式
     */
    public final void applyStatusBarStyle(boolean dark) {
        // setSystemUiVisibility replaces the whole flag set, so each branch clears the flag the
        // other set. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons on the white bar.
        // This runs on every scroll change.
        if (dark) {
            // 白色状态栏，深色图标
            ActivityUtils.setStatusBarColor(R.color.ppx_view_white, getActivity());
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // 黑色状态栏
            ActivityUtils.setStatusBarColor(R.color.ppx_view_black, getActivity());
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    // ========== 消息图标红点抖动动画 ==========

    private static final long MSG_SHAKE_INTERVAL = 3000L;

    /**
     * Shakes the message icon only while the badge or the dot is visible, then schedules itself
     * again 3000 ms later. The loop ends at the first run after both are hidden.
     */
    public Runnable msgShakeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewMsgNum != null && mViewMsgRedPoint != null
                    && (mViewMsgNum.getVisibility() == View.VISIBLE || mViewMsgRedPoint.getVisibility() == View.VISIBLE)) {
                Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.app_shake);
                mIvMsg.startAnimation(shake);
                scheduleMsgShake();
            }
        }
    };

    /**
     * 延迟抖动消息图标
     */
    public final void scheduleMsgShake() {
        if (mIvMsg == null) {
            return;
        }
        // Removing any pending run first means repeated calls from updateMsgBadge leave a single
        // queued shake instead of stacking them.
        mIvMsg.removeCallbacks(msgShakeRunnable);
        mIvMsg.postDelayed(msgShakeRunnable, MSG_SHAKE_INTERVAL);
    }

    /**
     * 更新消息红点数量
     */
    public final void updateMsgBadge() {
        // Returns early before views are bound, for example if a red dot change arrives before
        // onViewCreated.
        if (mViewMsgNum == null || mViewMsgRedPoint == null) {
            return;
        }
        int count = RedDotManager.getInstance().getRedDotCount(4);
        // A positive count shows the numeric badge: 42 shows "42", 150 shows "99+". With count 0
        // but a flagged red dot, only the plain dot shows. Otherwise both are hidden and any
        // pending shake stops at its next run.
        if (count > 0) {
            scheduleMsgShake();
            mViewMsgNum.setVisibility(View.VISIBLE);
            mViewMsgRedPoint.setVisibility(View.GONE);
            String txt = String.valueOf(count);
            if (count > 99) {
                txt = "99+";
            }
            mViewMsgNum.setText(txt);
        } else if (RedDotManager.getInstance().hasRedDot(4)) {
            mViewMsgNum.setVisibility(View.GONE);
            mViewMsgRedPoint.setVisibility(View.VISIBLE);
            scheduleMsgShake();
        } else {
            mViewMsgNum.setVisibility(View.GONE);
            mViewMsgRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        // Returns early while the scroll view is not bound.
        if (mCanListenScrollNestedScrollView != null) {
            mCanListenScrollNestedScrollView.scrollTo(0, 0);
        }
    }

    /**
     * 加载勋章图标
     */
    public final void loadMedalIcons() {
        // When logged out, the four bundled medal drawables are shown and nothing is loaded.
        if (!AccountManager.isLogin()) {
            mIvMedalRich.setImageResource(R.drawable.app_img_medal_rich);
            mIvMedalGame.setImageResource(R.drawable.app_img_medal_game);
            mIvMedalSign.setImageResource(R.drawable.app_img_medal_sign);
            mIvMedalComment.setImageResource(R.drawable.app_img_medal_comment);
            return;
        }
        try {
            List<MedalInfo> medals = AccountManager.getUserInfo().getMedals();
            // Needs at least four medals; the first four fill the rich, game, sign and comment
            // slots by position, each with its bundled drawable as placeholder. With fewer medals
            // the icons are left as they were. DiskCacheStrategy.DATA caches the fetched source
            // data.
            if (medals != null && medals.size() >= 4) {
                ImageLoader.with(BaseApplication.getInstance())
                        .load(medals.get(0).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_rich)
                        .into(mIvMedalRich);
                ImageLoader.with(BaseApplication.getInstance())
                        .load(medals.get(1).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_game)
                        .into(mIvMedalGame);
                ImageLoader.with(BaseApplication.getInstance())
                        .load(medals.get(2).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_sign)
                        .into(mIvMedalSign);
                ImageLoader.with(BaseApplication.getInstance())
                        .load(medals.get(3).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_comment)
                        .into(mIvMedalComment);
            }
        } catch (Exception e) {
            // Any exception while reading medals or starting loads is printed and swallowed,
            // leaving the icons as they were.
            e.printStackTrace();
        }
    }
}
