/*
 * Renders a game's detail page and routes taps on it to navigation, dialogs and event tracking.
 * The page holds QQ group, welfare and rebate text, a summary, a VIP table, a strip of video, GIF
 * and screenshots, free and recharge gift tabs, related games and a question list. showGameInfo is
 * the single render pass: detailShown guards it so it runs once per data set, and only after the
 * views are bound and initAdapters has built the adapters. setData and onViewCreated both call it,
 * so whichever of them comes last does the drawing. Gift tab and expand state live in
 * showFreeGifts and showAllGifts; each tab or expand click rewrites them and re-runs
 * updateGiftSection. GIFs are cached under a file name built from the MD5 of their URL by a
 * background task that toggles gifDownloading.
 */
package com.brivivia.android.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.ui.recycler.layout.CenterLayoutManager;
import app.core.client.presenter.GameDetailPresenter;
import core.common.app.support.entity.QuestionInfo;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.util.CachePaths;
import app.core.framework.activity.AppActivityTracker;
import app.core.base.ui.BaseFragment;
import app.base.adapter.ItemAdapter;
import core.common.framework.util.Md5Utils;
import core.common.framework.util.NetworkUtils;
import core.common.framework.util.PackageUtils;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.model.AppInfo;
import app.model.ClickEvent;
import app.model.FanliInfo;
import app.model.GiftInfo;
import app.model.PageResult;
import app.model.VipTableInfo;
import lib.game.sdk.common.helper.ActionHandler;
import app.client.common.core.util.AsyncExecutor;
import lib.core.sdk.base.util.ActivityUtils;
import core.common.sdk.view.dialog.GiftDetailDialog;
import core.app.sdk.ui.dialog.MessageDialog;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.adapter.GameDetailGiftListAdapter;
import com.brivivia.android.ui.adapter.GameDetailQuestionAdapter;
import com.brivivia.android.ui.adapter.GameDetailRelativeListAdapter;
import com.brivivia.android.ui.adapter.GameDetailShortcupListAdapter;
import com.brivivia.android.ui.adapter.VipAdapter;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.ExpandTextView;
import com.brivivia.android.ui.widget.stickynavlayout.CanListenScrollNestedScrollView;
import com.brivivia.sdk.ui.widget.swipeback.SwipeBackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Implements the presenter's DetailView callbacks (setQuestions, onGiftClick, updateGift) and
 * handles view clicks through a single switch on the view id.
 */
public class GameDetailFragment extends BaseFragment<GameDetailPresenter>
        implements GameDetailPresenter.DetailView, View.OnClickListener {
    // 游戏信息是否已展示
    public boolean detailShown = false;

    /**
     * Each of these adapters is created in initAdapters, and the update methods assume that has
     * already happened.
     */
    public GameDetailShortcupListAdapter shortcutAdapter;
    public GameDetailRelativeListAdapter relativeAdapter;
    public GameDetailGiftListAdapter giftAdapter;
    public VipAdapter vipAdapter;
    public GameDetailQuestionAdapter questionAdapter;


    @BindView()
    public TextView mTvQq;
    @BindView()
    public View mViewDividerQq;
    @BindView()
    public LinearLayout mLayoutQq;
    @BindView()
    public TextView mTvRebate;
    @BindView()
    public TextView mTvRebateDes;
    @BindView()
    public TextView mTvAllQuestionNum;
    @BindView()
    public LinearLayout mLlRebate;
    @BindView()
    public LinearLayout mLlGift;
    @BindView()
    public LinearLayout mLlVip;
    @BindView()
    public LinearLayout mLlWelfare;
    @BindView()
    public LinearLayout mLlGameIntro;
    @BindView()
    public LinearLayout mLlRelativeGames;
    @BindView()
    public AvoidVerticalScrollRecycleView mRecyclerViewPhoto;
    @BindView()
    public CanListenScrollNestedScrollView mNestedScrollview;
    @BindView()
    public RecyclerView mRecyclerViewGift;
    @BindView()
    public RecyclerView mRecyclerViewVip;
    @BindView()
    public RecyclerView mRecyclerViewQuestion;
    @BindView()
    public TextView mTvFreeGift;
    @BindView()
    public TextView mTvRechargeGift;
    @BindView()
    public View mViewIndicatorFree;
    @BindView()
    public View mViewIndicatorRecharge;
    @BindView()
    public View mViewGiftTitleDot;
    @BindView()
    public View mViewRetractWelfare;
    @BindView()
    public View mViewShowWelfare;
    @BindView()
    public RecyclerView mRecyclerRelativeGames;
    @BindView()
    public View mLayoutShowIntro;
    @BindView()
    public View mLayoutRetractIntro;
    @BindView()
    public View mLayoutShowGift;
    @BindView()
    public View mLayoutRetractGift;
    @BindView()
    public View mLayoutRequestRebate;
    @BindView()
    public ExpandTextView mEtvGameIntro;
    @BindView()
    public ExpandTextView mEtvGameWelfare;
    @BindView()
    public View mLayoutAllQuestion;


    // 展示免费礼包
    public boolean showFreeGifts = true;
    // 展示所有礼包
    public boolean showAllGifts = false;
    // 是否正在下载gif图
    public volatile boolean gifDownloading;

    /**
     * setData stores these references as given, not copies, so replaceGift's in-place edits to the
     * gift lists also change the caller's lists.
     */
    public AppInfo gameInfo;
    public List<AppInfo> relativeGames;
    public List<GiftInfo> freeGifts;
    public List<GiftInfo> rechargeGifts;

    /**
     * The appId stored under the "appId" key is read back in setUserVisibleHint, so the fragment
     * should be created through this factory.
     */
    public static GameDetailFragment newInstance(String appId) {
        Bundle args = new Bundle();
        args.putString("appId", appId);
        GameDetailFragment fragment = new GameDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 详情信息出现
    public void setData(AppInfo gameInfo, List<AppInfo> relativeGames, List<GiftInfo> freeGifts, List<GiftInfo> rechargeGifts) {
        // Resetting the flag lets showGameInfo render again for new data even if an earlier set
        // was already shown.
        detailShown = false;
        this.gameInfo = gameInfo;
        this.relativeGames = relativeGames;
        this.freeGifts = freeGifts;
        this.rechargeGifts = rechargeGifts;
        // 展示游戏信息
        showGameInfo();
    }

    public final void initAdapters() {
        // The 8 dp value is converted to pixels before it reaches the adapter.
        shortcutAdapter = new GameDetailShortcupListAdapter(AdPolicy.dpToPx(8.0F));
        shortcutAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener<ClickEvent>() {
            @Override
            public void onItemClick(int position, final ClickEvent item) {
                // Only the first two entries are checked for a GIF or video, because updatePhotos
                // puts the video at index 0 and the first image-list entry may be a GIF.
                ClickEvent clickEvent0, clickEvent1;
                // This assumes the list is non-empty, which holds because a click can only come
                // from an existing item.
                clickEvent0 = shortcutAdapter.getDataList().get(0);
                if (shortcutAdapter.getDataCount() > 1) {
                    clickEvent1 = shortcutAdapter.getDataList().get(1);
                } else {
                    clickEvent1 = null;
                }
                boolean hasGif = !TextUtils.isEmpty(clickEvent0.getGifUrl());
                if (clickEvent1 != null && !hasGif) {
                    hasGif = !TextUtils.isEmpty(clickEvent1.getGifUrl());
                }
                boolean hasVideo = !TextUtils.isEmpty(clickEvent0.getVideoUrl());
                if (clickEvent1 != null && !hasVideo) {
                    hasVideo = !TextUtils.isEmpty(clickEvent1.getVideoUrl());
                }
                // The tapped item's own type picks the action: video first, then GIF, and anything
                // else opens the image preview.
                if (!TextUtils.isEmpty(item.getVideoUrl())) {
                    // 播放视频
                    AppNavigator.openVideoPlayer(item);
                } else if (!TextUtils.isEmpty(item.getGifUrl())) {
                    // 播放GIF
                    String gifPath = CachePaths.gifDir + Md5Utils.md5(item.getGifUrl()) + ".gif";
                    File gifFile = new File(gifPath);
                    // The prompt appears only when all three are true: not on Wi-Fi, not cached,
                    // and not already downloading. On Wi-Fi, or when the file is cached, the
                    // player opens straight away.
                    if (!"wifi".equalsIgnoreCase(NetworkUtils.getNetworkType()) && !gifFile.exists() && !gifDownloading) {
                        // 非wifi、未缓存且未在下载时，提示用户是否下载gif
                        MessageDialog dialog = new MessageDialog(
                                AppActivityTracker.getInstance().getCurrentActivity(),
                                String.format("检测到您在移动网络环境下，是否加载GIF图（需%s）",
                                        AdPolicy.formatSize(item.getSize()))
                        );
                        dialog.setCancelText("关闭");
                        // Confirming only starts the download; it does not open the player.
                        dialog.setConfirmButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                downloadGif(item);
                            }
                        });
                        dialog.show();
                    } else {
                        // 其余情况直接打开播放
                        AppNavigator.openGifPlay(item);
                    }
                } else {
                    // 前2个可能为视频和gif，这里计算下偏移量
                    int dataOffset = 0;
                    if (hasGif && hasVideo) {
                        dataOffset = 2;
                    } else if (hasGif || hasVideo) {
                        dataOffset = 1;
                    }
                    // 图片预览
                    List<ClickEvent> datas = shortcutAdapter.getDataList();
                    AppNavigator.openImagePreview(datas.subList(dataOffset, datas.size()), position - dataOffset);
                }
            }
        });
        mRecyclerViewPhoto.setAdapter(shortcutAdapter);
        // The host activity must be a SwipeBackActivity, otherwise this cast throws. The
        // horizontal photo list is registered with the swipe-back layout.
        SwipeBackActivity activity = (SwipeBackActivity) getActivity();
        if (activity != null) {
            activity.getSwipeBackLayout().setRecyclerView(mRecyclerViewPhoto);
        }

        // The adapter's 4 matches the four-column grid span set on the next line.
        relativeAdapter = new GameDetailRelativeListAdapter(4);
        mRecyclerRelativeGames.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerRelativeGames.setAdapter(relativeAdapter);

        mRecyclerViewGift.setLayoutManager(new CenterLayoutManager(getActivity()));
        giftAdapter = new GameDetailGiftListAdapter(presenter);
        mRecyclerViewGift.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener<GiftInfo>() {
            @Override
            public void onItemClick(int position, GiftInfo item) {
                if (item != null) {
                    // Uses the fragment's current gameInfo, so the detail page gets the game that
                    // is showing when the tap happens.
                    AppNavigator.openGiftBagDetail(item, gameInfo);
                }
            }
        });

        mRecyclerViewVip.setLayoutManager(new CenterLayoutManager(getActivity()));
        vipAdapter = new VipAdapter();
        mRecyclerViewVip.setAdapter(vipAdapter);

        mRecyclerViewQuestion.setLayoutManager(new CenterLayoutManager(getActivity()));
        questionAdapter = new GameDetailQuestionAdapter();
        mRecyclerViewQuestion.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener<QuestionInfo>() {
            @Override
            public void onItemClick(int position, QuestionInfo item) {
                // A question with answers opens its detail page. One with zero answers opens the
                // answer screen instead, and the arguments are passed in the opposite order.
                String appId = gameInfo.getAppId();
                if (item.getAnswerCount() > 0) {
                    AppNavigator.openQaDetail(item.getId(), appId);
                } else {
                    AppNavigator.openAnswerQA(appId, item.getId());
                }
                EventTracker.trackEvent("ACTION_CLICK_GAME_DETAIL_QUESTION_ITEM", item.getId());
            }
        });

        // These lists sit inside the outer nested scroll view. Turning off their own nested
        // scrolling lets the page scroll as one, and their sizes change with their content.
        mRecyclerViewVip.setHasFixedSize(false);
        mRecyclerViewVip.setNestedScrollingEnabled(false);
        mRecyclerViewQuestion.setHasFixedSize(false);
        mRecyclerViewQuestion.setNestedScrollingEnabled(false);
        mRecyclerViewGift.setHasFixedSize(false);
        mRecyclerViewGift.setNestedScrollingEnabled(false);
        mRecyclerRelativeGames.setHasFixedSize(false);
        mRecyclerRelativeGames.setNestedScrollingEnabled(false);
    }

    public final void showGameInfo() {
        // This returns early until views are bound (mLayoutQq is still null before onViewCreated),
        // until data has arrived, or while the fragment is not alive. A later call then does the
        // drawing.
        if (detailShown || mLayoutQq == null || gameInfo == null || !ActivityUtils.isAlive(this)) {
            return;
        }
        if (presenter != null) {
            presenter.loadAppInfo(gameInfo.getAppId());
        }
        // Set before the rest of the rendering, so a repeat call returns at the guard above.
        detailShown = true;

        presenter.start();

        // The divider copies the QQ row's visibility, so both hide together when the QQ value is
        // empty.
        mLayoutQq.setVisibility(TextUtils.isEmpty(gameInfo.getQq()) ? View.GONE : View.VISIBLE);
        mViewDividerQq.setVisibility(mLayoutQq.getVisibility());
        // Concatenating with "" turns a null QQ into the text "null", but the row is hidden in
        // that case.
        mTvQq.setText("" + gameInfo.getQq());
        mLlWelfare.setVisibility(TextUtils.isEmpty(gameInfo.getIntroduceFuli()) ? View.GONE : View.VISIBLE);
        // Binds the expand and collapse views with a value of 4; the intro section below uses the
        // same setup.
        mEtvGameWelfare.bindExpandViews(4, mViewShowWelfare, mViewRetractWelfare);
        mEtvGameWelfare.setText(Html.fromHtml("" + gameInfo.getIntroduceFuli()));
        mEtvGameWelfare.setOnExpandStateListener(new ExpandTextView.OnExpandStateListener() {
            @Override
            public void onStateChanged(int state) {
                // Only state 1 is tracked; every other state is ignored.
                if (state == 1) {
                    EventTracker.trackEvent("ACTION_CLICK_GAME_DETAIL_SPECIAL_WELFARE_MORE");
                }
            }
        });

        FanliInfo fanliInfo = gameInfo.getFanliInfo();
        // The rebate row shows only when rebate info exists and has text. Example: a tip of "x"
        // gives the title "充值返利(x)", and an empty tip gives just "充值返利".
        mLlRebate.setVisibility(fanliInfo == null || TextUtils.isEmpty(fanliInfo.getText()) ? View.GONE : View.VISIBLE);
        if (fanliInfo != null && !TextUtils.isEmpty(fanliInfo.getText())) {
            mTvRebateDes.setText(Html.fromHtml("" + fanliInfo.getText()));
            mTvRebate.setText("充值返利" + (TextUtils.isEmpty(fanliInfo.getTip()) ? "" : "(" + fanliInfo.getTip() + ")"));
        }

        mLlGameIntro.setVisibility(TextUtils.isEmpty(gameInfo.getSummary()) ? View.GONE : View.VISIBLE);
        mEtvGameIntro.bindExpandViews(4, mLayoutShowIntro, mLayoutRetractIntro);
        mEtvGameIntro.setText(Html.fromHtml("" + gameInfo.getSummary()));

        // These steps read the adapters, so initAdapters must already have run, which
        // onViewCreated ensures.
        updateVipList();
        updateGiftSection();
        updateRelativeGames();
        updatePhotos();
        // Only the first image-list entry is preloaded, and only on Wi-Fi; see preloadFirstGif.
        preloadFirstGif(gameInfo.getImgList());
        // 保持页面顶部显示
        mNestedScrollview.post(new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the fragment is torn down, so it checks the view and
                // liveness again.
                if (mNestedScrollview != null && ActivityUtils.isAlive(GameDetailFragment.this)) {
                    mNestedScrollview.scrollTo(0, 0);
                }
            }
        });
        // 延迟展示小白提示
        mLayoutRequestRebate.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The guide is shown only when the host is GameDetailActivity, about 500 ms after
                // rendering.
                if (ActivityUtils.isAlive(GameDetailFragment.this)
                        && getActivity() instanceof GameDetailActivity) {
                    ((GameDetailActivity) getActivity())
                            .setFirstNoviceGuide(mLayoutRequestRebate);
                }
            }
        }, 500);
    }

    public final void updateGiftSection() {
        // hasFirst means free gifts exist and hasLast means recharge gifts exist; a null list
        // counts as empty.
        boolean hasFirst = freeGifts != null && freeGifts.size() > 0;
        boolean hasLast = rechargeGifts != null && rechargeGifts.size() > 0;
        // 无礼包数据
        if (!hasFirst && !hasLast) {
            mLlGift.setVisibility(View.GONE);
            return;
        }
        mLlGift.setVisibility(View.VISIBLE);
        // The dot between the two tab titles appears only when both tabs are shown.
        mViewGiftTitleDot.setVisibility(hasFirst && hasLast ? View.VISIBLE : View.GONE);
        mTvFreeGift.setVisibility(hasFirst ? View.VISIBLE : View.GONE);
        mTvRechargeGift.setVisibility(hasLast ? View.VISIBLE : View.GONE);

        // Forces the recharge tab when there are no free gifts, so the free list is never read
        // while empty. This is safe because at least one list is non-empty at this point.
        if (!hasFirst) {
            showFreeGifts = false; // 没有免费礼包时展示充值礼包
        }
        giftAdapter.getDataList().clear();
        int giftSize = 0;
        // Shows at most 5 gifts unless expanded. Example: with 8 free gifts and showAllGifts
        // false, the limit is 5, the "show" control appears and the "retract" control is hidden.
        // With showAllGifts true all 8 appear and only "retract" is shown.
        if (showFreeGifts) {
            giftSize = freeGifts.size();
            int limit = giftSize;
            // 展示礼包
            if (!showAllGifts && limit > 5) {
                limit = 5;
            }
            giftAdapter.setData(freeGifts.subList(0, limit));
        } else {
            giftSize = rechargeGifts.size();
            int limit = giftSize;
            // 展示礼包
            if (!showAllGifts && limit > 5) {
                limit = 5;
            }
            giftAdapter.setData(rechargeGifts.subList(0, limit));
        }
        giftAdapter.notifyDataChanged();

        // With 5 or fewer gifts, both expand controls stay hidden whatever showAllGifts is.
        mLayoutShowGift.setVisibility(giftSize > 5 && !showAllGifts ? View.VISIBLE : View.GONE);
        mLayoutRetractGift.setVisibility(giftSize > 5 && showAllGifts ? View.VISIBLE : View.GONE);
        // The selected tab gets the title color and bold type, and the other gets the content
        // color and normal type.
        mTvFreeGift.setTextColor(getResources().getColor(showFreeGifts ? R.color.ppx_text_title : R.color.ppx_text_content));
        mTvRechargeGift.setTextColor(getResources().getColor(showFreeGifts ? R.color.ppx_text_content : R.color.ppx_text_title));
        mTvFreeGift.setTypeface(Typeface.defaultFromStyle(showFreeGifts ? Typeface.BOLD : Typeface.NORMAL));
        mTvRechargeGift.setTypeface(Typeface.defaultFromStyle(showFreeGifts ? Typeface.NORMAL : Typeface.BOLD));
    }

    public final void updateRelativeGames() {
        if (relativeGames != null && relativeGames.size() > 0) {
            // The old rows are cleared before the new list is set, so repeated calls do not add
            // items twice.
            relativeAdapter.getDataList().clear();
            relativeAdapter.setData(relativeGames);
            relativeAdapter.notifyDataChanged();
            mLlRelativeGames.setVisibility(View.VISIBLE);
        } else {
            mLlRelativeGames.setVisibility(View.GONE);
        }
    }

    public final void updatePhotos() {
        // The strip is rebuilt from scratch on each call, in order: the video (if any) first, then
        // the image list.
        shortcutAdapter.getDataList().clear();
        List<ClickEvent> pictures = new ArrayList<>();
        if (gameInfo.getImgList() != null) {
            pictures.addAll(gameInfo.getImgList());
        }
        // 游戏详情视频在第一位置
        if (!TextUtils.isEmpty(gameInfo.getMediaSource())) {
            ClickEvent videoClickEvent = new ClickEvent();
            videoClickEvent.setVideoUrl(gameInfo.getMediaSource());
            videoClickEvent.setHeight(gameInfo.getMediaHeight());
            videoClickEvent.setWidth(gameInfo.getMediaWidth());
            videoClickEvent.setThumbH(gameInfo.getMediaThumbH());
            videoClickEvent.setThumbL(gameInfo.getMediaThumbL());
            // This inserts into a copy of the list returned by getImgList, not into that list
            // itself.
            pictures.add(0, videoClickEvent);
        }
        shortcutAdapter.setData(pictures);
        shortcutAdapter.notifyDataChanged();
    }

    /**
     * VIP列表
     */
    public final void updateVipList() {
        // An empty or null VIP table hides the section.
        if (gameInfo.getVipTableInfo() == null || gameInfo.getVipTableInfo().size() == 0) {
            mLlVip.setVisibility(View.GONE);
            return;
        }
        List<VipTableInfo> vipTableInfoList = new ArrayList<>();
        // A header row named "VIP等级" with level -1 is put before the real tiers. Example: 3 tiers
        // give 4 rows.
        VipTableInfo vipTableInfo = new VipTableInfo();
        vipTableInfo.setName("VIP等级");
        vipTableInfo.setLevel(-1);
        vipTableInfoList.add(vipTableInfo);
        vipTableInfoList.addAll(gameInfo.getVipTableInfo());
        vipAdapter.getDataList().clear();
        vipAdapter.setData(vipTableInfoList);
        mLlVip.setVisibility(View.VISIBLE);
    }

    public final void preloadFirstGif(List<ClickEvent> datas) {
        // A null list, an empty list or a null first entry all skip preloading.
        if (datas == null || datas.size() == 0 || datas.get(0) == null) {
            return;
        }
        ClickEvent clickEvent = datas.get(0);
        if (!TextUtils.isEmpty(clickEvent.getGifUrl())) {
            if ("wifi".equalsIgnoreCase(NetworkUtils.getNetworkType())) {
                downloadGif(clickEvent);
            }
        }
    }

    /**
     * 预加载gif操作
     */
    public final void downloadGif(final ClickEvent item) {
        // The path is the GIF directory plus the MD5 of the URL and ".gif", the same formula the
        // click handler uses.
        String gifPath = CachePaths.gifDir + Md5Utils.md5(item.getGifUrl()) + ".gif";
        File gifFile = new File(gifPath);
        // A cached file ends the call before any background work starts.
        if (gifFile.exists()) {
            return;
        }

        AsyncExecutor.execute(new AsyncExecutor.TaskCallable<Boolean>() {
            @Override
            public Boolean call() {
                // Set on the worker thread and read by the shortcut click handler, which skips the
                // mobile-data prompt while this is true. It is set back to false when the download
                // ends, whether it succeeds or fails.
                gifDownloading = true;
                try {
                    String gifPath = CachePaths.gifDir + Md5Utils.md5(item.getGifUrl()) + ".gif";
                    // Runs on the background task and blocks on get() until the image loader hands
                    // back the downloaded file.
                    File file = ImageLoader.with(getActivity())
                            .load(item.getGifUrl())
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    // Any file already at the cache path is deleted, then the downloaded file is
                    // copied there only if the path is free and the download returned a file.
                    File cacheFile = new File(gifPath);
                    if (cacheFile.exists()) {
                        PackageUtils.delete(gifPath);
                    }
                    if (file != null && !cacheFile.exists()) {
                        PackageUtils.copy(file.getPath(), gifPath);
                    }
                    gifDownloading = false;
                    return true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                gifDownloading = false;
                return false;
            }
        }).then(new AsyncExecutor.TaskCallback<Boolean>() {
            @Override
            public void onComplete(Boolean data) {
            }
        });
    }

    @Override
    public void setQuestions(PageResult<QuestionInfo> data) {
        // A null result or a total of zero hides the list, and the label becomes a prompt to ask a
        // question.
        if (data == null || data.getTotalCount() == 0) {
            mTvAllQuestionNum.setText("去提问");
            mRecyclerViewQuestion.setVisibility(View.GONE);
        } else {
            // The total is wrapped in a font tag colored with the title color. Example: a total of
            // 12 reads "共 12条 提问", with "12条" colored.
            mTvAllQuestionNum.setText(Html.fromHtml("共 <font color='"+ getResources().getColor(R.color.ppx_text_title)+"'>" + data.getTotalCount() + "条</font> 提问"));
            mRecyclerViewQuestion.setVisibility(View.VISIBLE);
            questionAdapter.clear();
            questionAdapter.setData(data.getList());
            questionAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onGiftClick(GiftInfo item) {
        if (item != null) {
            // The gift's state is refreshed in the list before its detail dialog opens.
            updateGift(item);
            new GiftDetailDialog(getActivity(), item.getTitle(), item.getIcon()).show();
        }
    }

    @Override
    public void updateGift(GiftInfo item) {
        if (item != null) {
            // Replaces the shown row found by gift id, then replaces the copy in whichever source
            // list matches the gift's type. That way a later tab switch or expand, which rebuilds
            // from those lists, keeps the change.
            giftAdapter.updateItem(giftAdapter.indexOfKey(item.getId()), item);
            giftAdapter.notifyDataChanged();
            // 类型3为充值礼包
            if (item.getType() == 3) {
                replaceGift(item, rechargeGifts);
            } else {
                replaceGift(item, freeGifts);
            }
        }
    }

    public final void replaceGift(GiftInfo item, List<GiftInfo> list) {
        // Each entry with the same id is replaced, not only the first. A null item, null list or
        // empty list does nothing.
        if (item != null && list != null && list.size() != 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(list.get(i).getId(), item.getId())) {
                    list.set(i, item);
                }
            }
        }
    }

    @Override
    public GameDetailPresenter createPresenter() {
        return new GameDetailPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters must exist before showGameInfo, which renders into them. If setData came first,
        // this call does the drawing it skipped.
        initAdapters();
        showGameInfo();
    }

    @OnClick()
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_all_question: // 查看所有提问
                if (gameInfo != null) {
                    AppNavigator.openQAList(gameInfo.getAppId());
                }
                break;
            case R.id.layout_qq:
                // Uses gameInfo without a null check, unlike the question case above.
                ActivityUtils.joinQqGroup(gameInfo.getQq(), gameInfo.getQqUrl());
                break;
            case R.id.layout_request_rebate: {
                EventTracker.trackEvent("ACTION_CLICK_GAME_DETAIL_REQUEST_REBATE");
                // A logged-out user gets only a toast here. The my-gift-bag case below also opens
                // the login page.
                if (!AccountManager.isLogin()) {
                    ToastUtil.show("请先登录");
                    return;
                }
                ActionHandler.requestRebate();
            }
            break;
            case R.id.tv_free_gift:
                // 免费礼包
                showFreeGifts = true;
                updateGiftSection();
                break;
            case R.id.tv_recharge_gift:
                // 充值礼包
                showFreeGifts = false;
                updateGiftSection();
                break;
            case R.id.layout_show_gift:
                showAllGifts = true;
                updateGiftSection();
                break;
            case R.id.layout_retract_gift:
                showAllGifts = false;
                updateGiftSection();
                break;
            case R.id.layout_my_gift_bag:
                if (!AccountManager.isLogin()) {
                    AppNavigator.openLoginPage();
                    ToastUtil.show("请先登录");
                    return;
                }
                AppNavigator.openMyGiftList();
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs an event with the appId from the arguments each time the fragment becomes
            // visible to the user.
            EventTracker.trackEvent("OPEN_GAME_DETAIL_WELFARE", getArguments().getString("appId"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_game_detail;
    }
}
