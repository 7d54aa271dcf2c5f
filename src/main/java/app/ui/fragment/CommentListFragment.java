/*
 * Lists the comments for one game, identified by the appId passed through newInstance, below a
 * header that summarises the game's rating. Base-list hooks supply the layout, adapter, presenter
 * and status views. appId is read from the arguments in initParams and is used by the adapter, the
 * presenter and analytics. The presenter delivers the rating through showScore, which may be
 * called before or after createHeaderView, so the rating is cached in scoreInfo and drawn once
 * both the data and the header views exist. showTotalCount forwards counts to the tab indicator of
 * the host GameDetailActivity.
 */
package app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.sdk.common.account.AccountManager;
import app.base.adapter.ItemAdapter;
import app.base.BaseListFragment;
import lib.game.sdk.common.util.ResourceIds;
import app.entity.CommentInfo;
import app.model.StarRating;
import app.navigation.AppNavigator;
import app.presenter.CommentListPresenter;
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.widget.StatusView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.adapter.CommentListAdapter;
import com.brivivia.android.ui.widget.StarBar;

/**
 * 游戏详情-评论
 */
public class CommentListFragment extends BaseListFragment<CommentListPresenter, CommentInfo>
        implements CommentListPresenter.View {

    public String appId;

    public TextView scoreText;

    public StarBar starBar;


    public ProgressBar progressFive, progressFour, progressThree, progressTwo, progressOne;

    /**
     * The last rating passed to showScore, kept so that a header created later can draw it.
     */
    public StarRating scoreInfo;

    /**
     * The id travels in the arguments bundle, so it is restored along with the fragment.
     */
    public static CommentListFragment newInstance(String appId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取fragment的layout
     */
    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.LIST_FRAGMENT;
    }

    /**
     * 初始化fragment，如果需要得到Activity的intent传递的参数，可以在这个函数中操作
     */
    @Override
    public void initParams() {
        appId = getArguments().getString("appId");
    }

    /**
     * 创建或重建数据适配器对象
     */
    @Override
    public ItemAdapter createAdapter() {
        return new CommentListAdapter(CommentListAdapter.TYPE_GAME_DETAIL, appId);
    }

    @Override
    public View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.app_view_comment_list_header, null);
        scoreText = headerView.findViewById(R.id.tv_score);
        starBar = headerView.findViewById(R.id.starbar_average);
        progressFive = headerView.findViewById(R.id.progressbar_five);
        progressFour = headerView.findViewById(R.id.progressbar_four);
        progressThree = headerView.findViewById(R.id.progressbar_three);
        progressTwo = headerView.findViewById(R.id.progressbar_two);
        progressOne = headerView.findViewById(R.id.progressbar_one);
        // Draws any rating that arrived before the header existed. If none has arrived yet,
        // showScore just stores null and returns.
        showScore(scoreInfo);
        return headerView;
    }

    /**
     * 创建错误状态页
     */
    @Override
    public View createErrorView() {
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(2);
        builder.setTargetView(getContentContainer());
        builder.setMarginTop(AdPolicy.dpToPx(30.0F));
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts loading through the status view.
                statusView.startLoading();
            }
        });
        return builder.build();
    }

    /**
     * 创建空数据状态页
     */
    @Override
    public View createEmptyView() {
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(1);
        builder.setTargetView(recyclerView);
        builder.setMarginTop(AdPolicy.dpToPx(30.0F));
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty state is a shortcut to writing the first comment. Signed-out
                // users are sent to the login page instead, and no event is tracked for them.
                if (!AccountManager.isLogin()) {
                    AppNavigator.openLoginPage();
                    showToast("请先登录");

                    return;
                }
                AppNavigator.openSubmitComment(1, appId, null, null);
                EventTracker.trackEvent("ACTION_CLICK_GAME_DETAIL_PUBLISH_COMMENT", appId);
            }
        });
        builder.setTip("写写你对游戏的评价");
        return builder.build();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackEvent("OPEN_GAME_DETAIL_COMMENT", appId);
        }
    }

    /**
     * 创建表示器对象
     */
    @Override
    public CommentListPresenter createPresenter() {
        return new CommentListPresenter(this, appId);
    }

    /**
     * starBar being non-null is taken as the sign that createHeaderView has run and all header
     * views are set. Until then the rating is only stored.
     */
    public void showScore(StarRating scoreInfo) {
        this.scoreInfo = scoreInfo;
        if (scoreInfo != null && starBar != null) {
            try {
                // The score string is parsed and halved for the star bar, so "8.6" becomes 4.3
                // stars. A string that cannot be parsed falls into the catch and shows 0 stars.
                starBar.setStarMark(Float.valueOf(scoreInfo.getScore()) / 2f);
            } catch (Exception e) {
                e.printStackTrace();
                starBar.setStarMark(0);
            }
            // An empty string, "0" and "0.0" all count as unrated and show the placeholder text at
            // size 21 in the content colour. Any other string is shown verbatim in the theme
            // colour.
            if (TextUtils.isEmpty(scoreInfo.getScore())
                    || TextUtils.equals("0", scoreInfo.getScore())
                    || TextUtils.equals("0.0", scoreInfo.getScore())) {
                scoreText.setTextSize(21f);
                scoreText.setText("暂无评分");
                scoreText.setTextColor(getResources().getColor(com.brivivia.sdk.R.color.ppx_text_content));
            } else {
                scoreText.setText(scoreInfo.getScore());
                scoreText.setTextColor(getResources().getColor(com.brivivia.sdk.R.color.ppx_theme));
            }
            // Each ratio is scaled to a percentage and truncated, so 0.456 gives 45.
            progressFive.setProgress((int) (scoreInfo.getFiveStarRatio() * 100));
            progressFour.setProgress((int) (scoreInfo.getFourStarRatio() * 100));
            progressThree.setProgress((int) (scoreInfo.getThreeStarRatio() * 100));
            progressTwo.setProgress((int) (scoreInfo.getTwoStarRatio() * 100));
            progressOne.setProgress((int) (scoreInfo.getOneStarRatio() * 100));
        }
    }

    /**
     * Forwards the count to indicator tab 1 only when the host is GameDetailActivity; under any
     * other host it is ignored.
     */
    @Override
    public void showTotalCount(int position) {
        Activity activity = getActivity();
        if (activity instanceof GameDetailActivity) {
            ((GameDetailActivity) activity).setIndicatorScroll(1, position);
        }
    }

    /**
     * Opens the comment's detail page and logs the click with the comment id; null items are
     * ignored.
     */
    @Override
    public void onItemClick(int position, CommentInfo item) {
        if (item != null) {
            AppNavigator.openCommentDetail(item.getCommentId());
            EventTracker.trackEvent("ACTION_CLICK_GAME_COMMENT_ITEM", item.getCommentId());
        }
    }
}
