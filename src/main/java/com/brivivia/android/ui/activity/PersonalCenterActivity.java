/*
 * Shows a user's profile page: header, VIP grade, medals, recently played games and three user
 * ranking lists. initViews reads the user id from the intent, decides whether the page belongs to
 * the signed-in account, sizes and styles the title bar, wires the lists and asks the presenter to
 * load. The presenter is built with this activity as its ViewCallback, and the showLoading,
 * onDataLoaded and showLoadError overrides fill or replace the content. The shared field
 * scrollAlpha is written by the scroll listener and read by updateTitleBar, which fades the title
 * bar in as the page scrolls.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.main.common.model.MineUserRanking;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.navigation.AppPreference;
import app.util.AdPolicy;
import appkit.client.main.presenter.PersonalCenterPresenter;
import app.base.adapter.ItemAdapter;
import app.core.sdk.common.account.AccountManager;
import lib.shared.sdk.common.account.UserInfo;
import app.model.AppInfo;
import appkit.client.sdk.common.model.MedalInfo;
import lib.core.sdk.base.util.ActivityUtils;
import core.lib.sdk.common.utils.MoneyFormat;
import lib.game.sdk.common.helper.ActionHandler;
import app.widget.StatusView;
import lib.ui.recycler.layout.CenterLayoutManager;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.MineUserRankingListAdapter;
import com.brivivia.android.ui.adapter.PersonalCenterPlayingLatelyListAdapter;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 个人中心页面
 */
public class PersonalCenterActivity extends BaseTitleActivity<PersonalCenterPresenter>
        implements PersonalCenterPresenter.ViewCallback, View.OnClickListener {

    @BindView(R.id.rl_header)
    public RelativeLayout mRlHeader;
    @BindView(R.id.layout_user_info)
    public RelativeLayout mLayoutUserInfo;
    @BindView(R.id.iv_head)
    public RoundedImageView mIvHead;
    @BindView(R.id.iv_grade)
    public ImageView mIvGrade;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R.id.layout_top)
    public View mLayoutTop;
    @BindView(R.id.view_divider_title_bar)
    public View mViewDividerTitleBar;
    @BindView(R.id.view_status)
    public View mViewStatus;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_game_order)
    public LinearLayout mLayoutGameOrder;
    @BindView(R.id.layout_money_ranking)
    public LinearLayout mLayoutMoneyRanking;
    @BindView(R.id.layout_integral_ranking)
    public LinearLayout mLayoutIntegralRanking;
    @BindView(R.id.layout_sign_ranking)
    public LinearLayout mLayoutSignRanking;
    @BindView(R.id.recyclerView_money_ranking)
    public RecyclerView mRecyclerViewMoneyRanking;
    @BindView(R.id.recyclerView_integral_ranking)
    public RecyclerView mRecyclerViewIntegralRanking;
    @BindView(R.id.recyclerView_sign_ranking)
    public RecyclerView mRecyclerViewSignRanking;
    @BindView(R.id.tv_money_ranking_more)
    public TextView mTvMoneyRankingMore;
    @BindView(R.id.tv_integral_ranking_more)
    public TextView mTvIntegralRankingMore;
    @BindView(R.id.layout_money_ranking_more)
    public LinearLayout mLayoutMoneyRankingMore;
    @BindView(R.id.layout_integral_ranking_more)
    public LinearLayout mLayoutIntegralRankingMore;
    @BindView(R.id.layout_sign_ranking_more)
    public LinearLayout mLayoutSignRankingMore;
    @BindView(R.id.tv_sign_ranking_more)
    public TextView mTvSignRankingMore;
    @BindView(R.id.tv_txt_lately_playing)
    public TextView mTvTxtLatelyPlaying;
    @BindView(R.id.layout_strategy_collect)
    public LinearLayout mLayoutStrategyCollect;
    @BindView(R.id.layout_interact)
    public LinearLayout mLayoutInteract;
    @BindView(R.id.tv_txt_interact)
    public TextView mTvTxtInteract;
    @BindView(R.id.layout_comment)
    public LinearLayout mLayoutComment;
    @BindView(R.id.tv_txt_comment)
    public TextView mTvTxtComment;
    @BindView(R.id.layout_ask_and_answer)
    public LinearLayout mLayoutAskAndAnswer;
    @BindView(R.id.tv_txt_ask_and_answer)
    public TextView mTvTxtAskAndAnswer;
    @BindView(R.id.layout_playing_lately)
    public LinearLayout mLayoutPlayingLately;
    @BindView(R.id.recyclerView_playing_lately)
    public RecyclerView mRecyclerViewPlayingLately;
    @BindView(R.id.iv_medal_rich)
    public ImageView mIvMedalRich;
    @BindView(R.id.iv_medal_game)
    public ImageView mIvMedalGame;
    @BindView(R.id.iv_medal_sign)
    public ImageView mIvMedalSign;
    @BindView(R.id.iv_medal_comment)
    public ImageView mIvMedalComment;
    /**
     * 是否是我的个人中心
     */
    public boolean isSelf;
    /**
     * 用户ID
     */
    public String userId;
    /**
     * Measured in initViews and used to size both mViewStatus and mLayoutTop.
     */
    public int statusBarHeight;
    /**
     * Wraps mNestedScrollView and is created in initViews, so it stays null until that has run;
     * only showLoading checks for null.
     */
    public StatusView stateLayout;
    /**
     * All three adapters are built with the argument 1 and share itemClickListener, so tapping any
     * ranked user opens that user's page.
     */
    public MineUserRankingListAdapter moneyRankingAdapter, integralRankingAdapter,
            signRankingAdapter;
    public PersonalCenterPlayingLatelyListAdapter playingLatelyAdapter;

    // 顶部标题栏滚动的比例 取值范围为[0,1]，0表示全透明，1表示不透明
    public float scrollAlpha = 0;
    // 顶部标题栏背景Drawable
    public Drawable titleBarDrawable;

    @BindView(R.id.layout_open_vip_tip)
    public LinearLayout mLayoutOpenVipTip;
    @BindView(R.id.tv_open_vip_tip)
    public TextView mTvOpenVipTip;
    @BindView(R.id.alpha_image_view_close_open_vip_tip)
    public AlphaImageView mAlphaImageViewCloseOpenVipTip;
    @Override
    public int getLayoutId() {
        return R.layout.app_activity_personal_center;
    }

    @Override
    public PersonalCenterPresenter createPresenter() {
        // Passes this activity as the callback that receives load results.
        return new PersonalCenterPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews reads the bound view fields and the presenter, so it is called only after
        // super.onCreate has returned.
        initViews();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() in initViews reads the new user id; without
        // it, the first intent's extra would be reused.
        setIntent(intent);

        // Rebuilds adapters and listeners and reloads, so the page is redrawn for the new user.
        initViews();
    }

    /**
     * 初始化页面
     */
    public final void initViews() {
        // 设为全屏
        ActivityUtils.setImmersive(true, this);

        // Null when the extra is absent; a signed-in user with no id passed is treated as viewing
        // their own page.
        userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        presenter.setUserId(userId);
        // 判断是否是我的个人中心（判断是否已登录，userid是否有传递进来,id是否是本人的id）
        isSelf = AccountManager.isLogin()
                && (TextUtils.isEmpty(userId) || TextUtils.equals(AccountManager.getUserId(), userId));
        // Each section label gets the prefix "我" for the own page and "Ta" for someone else's,
        // e.g. "Ta最近在玩".
        mTvTxtLatelyPlaying.setText((isSelf ? "我" : "Ta") + "最近在玩");
        mTvTxtInteract.setText((isSelf ? "我" : "Ta") + "的互动");
        mTvTxtComment.setText((isSelf ? "我" : "Ta") + "的点评");
        // The condition is written inverted, but it gives the same prefix as the lines above.
        mTvTxtAskAndAnswer.setText((!isSelf ? "Ta" : "我") + "的问答");
        // 获取系统状态栏高度
        statusBarHeight = ActivityUtils.getStatusBarHeight(this);
        // The placeholder matches the status bar so content starts below it. The top bar is that
        // height plus 49dp; for example, a 72px status bar at density 3 gives 72 + 147 = 219px.
        mViewStatus.getLayoutParams().height = statusBarHeight;
        mLayoutTop.getLayoutParams().height =
                statusBarHeight + MoneyFormat.dpToPx(49.0F);

        // Loading, content and error states are switched on the scroll view through this wrapper.
        stateLayout = new StatusView(mNestedScrollView);
        // mutate() gives this drawable its own state, so the alpha changes in updateTitleBar do
        // not affect other users of the same colour resource.
        titleBarDrawable = getResources().getDrawable(R.color.ppx_view_white).mutate();
        mLayoutTop.setBackgroundDrawable(titleBarDrawable);
        // The base title bar is made transparent so mLayoutTop's fading background shows through
        // behind it.
        titleBarLayout.setBackgroundResource(android.R.color.transparent);
        titleView.setVisibility(View.VISIBLE);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                    int oldScrollY) {
                // 80dp作为分界线，滚动超过此值时 全透明变为不透明
                int sHeight = AdPolicy.dpToPx(80.0F);
                // The 1.0f forces float division; integer division would stay 0 until the 80dp
                // mark. For example, at density 3 sHeight is 240px: scrollY 120 gives 0.5, and
                // scrollY 300 gives 1.25, which is clamped to 1.
                scrollAlpha = 1.0f * scrollY / sHeight;
                if (scrollAlpha > 1) {
                    scrollAlpha = 1f;
                }

                // Re-applied on every scroll event so the title bar follows the scroll position
                // continuously.
                updateTitleBar();
            }
        });

        // 最近在玩（横向列表）
        CenterLayoutManager playingLayoutManager = new CenterLayoutManager(this);
        // 0 is RecyclerView's horizontal orientation constant; the ranking lists below use the
        // same value.
        playingLayoutManager.setOrientation(0);
        mRecyclerViewPlayingLately.setLayoutManager(playingLayoutManager);
        playingLatelyAdapter = new PersonalCenterPlayingLatelyListAdapter();
        mRecyclerViewPlayingLately.setAdapter(playingLatelyAdapter);
        playingLatelyAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClick(int position, AppInfo item) {
                // The item is used without a null check here, unlike in itemClickListener.
                AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
            }
        });
        getSwipeBackLayout().setRecyclerView(mRecyclerViewPlayingLately);
        mRecyclerViewPlayingLately.setHasFixedSize(false);
        // Disabling nested scrolling keeps the inner list from taking vertical scroll gestures
        // away from the outer NestedScrollView; the ranking lists below do the same.
        mRecyclerViewPlayingLately.setNestedScrollingEnabled(false);

        //积分用户排行榜
        mRecyclerViewIntegralRanking.setHasFixedSize(false);
        mRecyclerViewIntegralRanking.setNestedScrollingEnabled(false);

        //财豪用户排行榜
        mRecyclerViewMoneyRanking.setHasFixedSize(false);
        mRecyclerViewMoneyRanking.setNestedScrollingEnabled(false);

        //签到用户排行榜
        mRecyclerViewSignRanking.setHasFixedSize(false);
        mRecyclerViewSignRanking.setNestedScrollingEnabled(false);

        //财豪榜
        CenterLayoutManager moneyLayoutManager = new CenterLayoutManager(this);
        moneyLayoutManager.setOrientation(0);
        mRecyclerViewMoneyRanking.setLayoutManager(moneyLayoutManager);

        // Every ranking list gets a horizontal CenterLayoutManager and an adapter built the same
        // way.
        moneyRankingAdapter = new MineUserRankingListAdapter(1);
        mRecyclerViewMoneyRanking.setAdapter(moneyRankingAdapter);
        moneyRankingAdapter.setOnItemClickListener(itemClickListener);

        //积分榜
        CenterLayoutManager integralLayoutManager = new CenterLayoutManager(this);
        integralLayoutManager.setOrientation(0);
        mRecyclerViewIntegralRanking.setLayoutManager(integralLayoutManager);

        integralRankingAdapter = new MineUserRankingListAdapter(1);
        mRecyclerViewIntegralRanking.setAdapter(integralRankingAdapter);
        integralRankingAdapter.setOnItemClickListener(itemClickListener);

        //签到
        CenterLayoutManager signLayoutManager = new CenterLayoutManager(this);
        signLayoutManager.setOrientation(0);
        mRecyclerViewSignRanking.setLayoutManager(signLayoutManager);

        signRankingAdapter = new MineUserRankingListAdapter(1);
        mRecyclerViewSignRanking.setAdapter(signRankingAdapter);
        signRankingAdapter.setOnItemClickListener(itemClickListener);

        // Runs last, after every adapter exists, because onDataLoaded fills all of them.
        requestData();
    }

    /**
     * 手动刷新数据
     */
    public final void requestData() {
        // Called from initViews and from the error view's retry click; it only asks the presenter
        // to load and does not rebuild the views.
        presenter.loadData();
    }

    /**
     * 更新顶部标题栏
     */
    public final void updateTitleBar() {
        // The divider appears only at full opacity. Example values: at 0.2 the background alpha is
        // 51, the back icon is white and its alpha is 0.7; at 0.8 the back icon is the dark one
        // and its alpha is 0.25 + 0.3 × 1.5 = 0.7; at 1 the alpha returns to 1.0.
        mViewDividerTitleBar.setVisibility(scrollAlpha < 1 ? View.GONE : View.VISIBLE);
        Drawable drawable = mLayoutTop.getBackground();
        if (drawable != null) {
            // The int cast truncates, so 0.5 gives 127, not 128.
            drawable.setAlpha((int) (255 * scrollAlpha));
        }
        titleView.setAlpha(scrollAlpha);
        backButton.setImageResource(scrollAlpha > 0.5
                ? R.drawable.app_ic_title_back
                : R.drawable.app_ic_title_white);
        if (scrollAlpha < 0.5) {
            // The two branches meet at 0.25 when scrollAlpha is 0.5, so the button dims toward the
            // midpoint while its icon swaps, then brightens again.
            backButton.setAlpha((float) (1 - scrollAlpha * 1.5));
        } else {
            backButton.setAlpha((float) (0.25 + (scrollAlpha - 0.5) * 1.5));
        }

        // At 0.5 and above, the status bar switches to a white background with dark icons to match
        // the now mostly opaque bar.
        setStatusBarStyle(scrollAlpha >= 0.5);
    }


    /**
     * Loads icons only when at least four medals exist, and maps them by position to the rich,
     * game, sign and comment slots. With fewer than four, nothing is loaded and the views keep
     * what they already show. Any exception, including a null userInfo, is caught and printed. The
     * application context is used for loading rather than the activity.
     */
    public final void setMedalImages(UserInfo userInfo) {
        try {
            List<MedalInfo> titles = userInfo.getMedals();
            if (titles != null && titles.size() >= 4) {
                ImageLoader.with(BaseApplication.getAppContext()).load(titles.get(0).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_rich)
                        .into(mIvMedalRich);
                ImageLoader.with(BaseApplication.getAppContext()).load(titles.get(1).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_game)
                        .into(mIvMedalGame);
                ImageLoader.with(BaseApplication.getAppContext()).load(titles.get(2).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_sign)
                        .into(mIvMedalSign);
                ImageLoader.with(BaseApplication.getAppContext()).load(titles.get(3).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_comment)
                        .into(mIvMedalComment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showLoading() {
        // Guards against a call made before initViews has created the wrapper.
        if (stateLayout != null) {
            stateLayout.showLoading("正在加载中...");

            Drawable drawable = mLayoutTop.getBackground();
            if (drawable != null) {
                // While loading, the title bar is forced fully opaque without changing
                // scrollAlpha; onDataLoaded later calls updateTitleBar to restore the scroll-based
                // look.
                drawable.setAlpha(255);
            }
            titleView.setAlpha(1);
        }
    }

    @Override
    public void onDataLoaded(UserInfo userInfo, List<AppInfo> playingList,
            List<MineUserRanking> moneyRankingList, List<MineUserRanking> integralRankingList,
            List<MineUserRanking> signRankingList) {
        // Dereferences stateLayout directly, so it expects initViews to have run.
        stateLayout.showContent();
        updateTitleBar();
        mViewDividerTitleBar.setVisibility(scrollAlpha < 1 ? View.GONE : View.VISIBLE);
        // userInfo must be non-null here, because updateUserInfo calls its getters without a
        // check.
        updateUserInfo(userInfo);
        setMedalImages(userInfo);

        // 最近在玩
        mLayoutPlayingLately
                .setVisibility(
                        playingList == null || playingList.size() == 0 ? View.GONE : View.VISIBLE);
        // The adapter is cleared even when playingList is null, so stale games from an earlier
        // load never remain.
        playingLatelyAdapter.clear();
        if (playingList != null) {
            playingLatelyAdapter.addData(playingList);
            playingLatelyAdapter.notifyDataChanged();
        }

        //财豪用户排行榜
        mLayoutMoneyRanking.setVisibility(moneyRankingList == null || moneyRankingList.size() == 0
                ? View.GONE
                : View.VISIBLE);

        //积分用户排行榜
        mLayoutIntegralRanking.setVisibility(
                integralRankingList == null || integralRankingList.size() == 0
                        ? View.GONE
                        : View.VISIBLE);
        //签到用户排行榜
        mLayoutSignRanking.setVisibility(
                signRankingList == null || signRankingList.size() == 0 ? View.GONE : View.VISIBLE);

        //显示更多
        mTvMoneyRankingMore.setVisibility(
                moneyRankingList == null || moneyRankingList.size() <= 3 ? View.GONE : View.VISIBLE);
        // The "more" text appears only when a list has more than three entries: a list of 3 hides
        // it, a list of 4 shows it.
        mTvIntegralRankingMore.setVisibility(
                integralRankingList == null || integralRankingList.size() <= 3
                        ? View.GONE
                        : View.VISIBLE);
        mTvSignRankingMore.setVisibility(
                signRankingList == null || signRankingList.size() <= 3 ? View.GONE : View.VISIBLE);

        // Each ranking adapter is cleared and refreshed even for a null list, which leaves it
        // empty.
        moneyRankingAdapter.clear();
        if (moneyRankingList != null) {
            moneyRankingAdapter.addData(moneyRankingList);
        }
        moneyRankingAdapter.notifyDataChanged();

        integralRankingAdapter.clear();
        if (integralRankingList != null) {
            integralRankingAdapter.addData(integralRankingList);
        }
        integralRankingAdapter.notifyDataChanged();

        signRankingAdapter.clear();
        if (signRankingList != null) {
            signRankingAdapter.addData(signRankingList);
        }
        signRankingAdapter.notifyDataChanged();
    }

    /**
     * 更新用户信息
     */
    public final void updateUserInfo(UserInfo data) {
        // The nickname goes into both the title bar and the header.
        titleView.setText(data.getNickname());
        ImageLoader.with(this)
                .asBitmap()
                .load(data.getAvatarUrl())
                .placeholder(R.drawable.app_ic_head_default)
                .error(R.drawable.app_ic_head_default)
                .centerCrop()
                .into(mIvHead);
        mTvNickname.setText(data.getNickname());
        // The grade and VIP tip are refreshed on every data load.
        updateVipGrade(data);
    }

    /**
     * 刷新VIP等级
     */
    public final void updateVipGrade(UserInfo userInfo) {
        // Whether the icon shows depends on the signed-in account's VIP status, but the icon
        // itself comes from the displayed user's level.
        if (AccountManager.getVipStatus() != 0) {
            mIvGrade.setVisibility(View.VISIBLE);
            mIvGrade.setImageResource(ActivityUtils.getVipIconRes(userInfo.getVipLevel()));
        } else {
            mIvGrade.setVisibility(View.GONE);
        }

        // 满足条件时显示开通VIP提示
        if (!AppPreference.getInstance().hasShowedOpenVipTip() && mIvGrade.getVisibility() == View.VISIBLE
                && AccountManager.getVipLevel() < 1 && userInfo.getVipLevel() > 0) {
            mLayoutOpenVipTip.setVisibility(View.VISIBLE);
        } else {
            mLayoutOpenVipTip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置顶部标题栏亮色主题和暗色主题
     */
    public final void setStatusBarStyle(boolean blackTextModel) {
        // true selects a white status bar with dark icons, false a black bar.
        if (blackTextModel) {
            ActivityUtils.setStatusBarColor(R.color.ppx_view_white, this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            ActivityUtils.setStatusBarColor(R.color.ppx_view_black, this);
            // setSystemUiVisibility replaces all flags, so this call also clears the
            // light-status-bar flag set in the other branch.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    public void showLoadError() {
        // Tapping the error view retries only the data request; views and adapters are kept.
        stateLayout.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @OnClick({R.id.layout_game_order, R.id.layout_money_ranking_more, R.id.layout_integral_ranking_more,
            R.id.layout_sign_ranking_more, R.id.layout_strategy_collect, R.id.layout_interact,R.id.layout_comment, R.id.layout_ask_and_answer,R.id.alpha_image_view_close_open_vip_tip,R.id.layout_open_vip_tip})
    @Override
    public void onClick(View v) {
        // userId is forwarded unchanged and may be null when viewing one's own page.
        switch (v.getId()) {
            case R.id.layout_game_order:
                //跳转到订单列表界面
                AppNavigator.openSubscribeGames(userId);
                break;
            case R.id.layout_money_ranking_more:
                //跳转到财豪榜
                AppNavigator.openUserRanking(1, userId);
                break;
            case R.id.layout_integral_ranking_more:
                //跳转到积分榜
                AppNavigator.openUserRanking(2, userId);
                break;
            case R.id.layout_sign_ranking_more:
                //跳转到签到榜
                AppNavigator.openUserRanking(3, userId);
                break;
            case R.id.layout_strategy_collect:
                //跳转到攻略合集
                AppNavigator.openFavorStrategy(userId);
                break;
            case R.id.layout_comment:
                //跳转到个人点评界面
                AppNavigator.openMyComments(userId);
                break;
            case R.id.layout_ask_and_answer:
                //跳转到个人问答界面
                AppNavigator.openMyQa(userId);
                break;
            case R.id.layout_open_vip_tip://开通VIP

                // Returns before the preference is written, so the tip stays visible for a user
                // who is not logged in.
                if (!AccountManager.isLogin()) {
                    showToast("请先登录");
                    AppNavigator.openLoginPage();
                    return;
                }
                ActionHandler.openVipCenter();

                mLayoutOpenVipTip.setVisibility(View.GONE);
                // Recording the tip as shown keeps updateVipGrade from showing it again on later
                // loads.
                AppPreference.getInstance().setHasShowedOpenVipTip(true);
                break;

            case R.id.alpha_image_view_close_open_vip_tip://关闭开通VIP提示
                mLayoutOpenVipTip.setVisibility(View.GONE);
                // Closing the tip has the same lasting effect as opening VIP: it is never shown
                // again.
                AppPreference.getInstance().setHasShowedOpenVipTip(true);
                break;
        }
    }

    /**
     * Shared by all three ranking adapters; a null item is ignored, otherwise it opens the
     * personal center for that entry's user id.
     */
    public ItemAdapter.OnItemClickListener<MineUserRanking> itemClickListener = new ItemAdapter.OnItemClickListener<MineUserRanking>() {
        @Override
        public void onItemClick(int position, MineUserRanking item) {
            if (item != null) {
                AppNavigator.openPersonalCenter(item.getUserId());
            }
        }
    };
}
