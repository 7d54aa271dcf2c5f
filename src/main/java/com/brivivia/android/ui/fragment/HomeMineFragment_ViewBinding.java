/*
 * Connects HomeMineFragment to one inflated view. The constructor looks up every view by id,
 * stores each in a field of the fragment, and gives the clickable ones a listener that forwards to
 * the fragment's onClick. The binding keeps its own references to those clickable views, so unbind
 * can detach their listeners after the fragment's fields are cleared. Create it once per inflated
 * view and call unbind exactly once, before that view is discarded.
 */
package com.brivivia.android.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.stickynavlayout.CanListenScrollNestedScrollView;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

/**
 * Binds HomeMineFragment's header, counts, tips, title bar, service grids, rankings and medals, and
 * routes the fourteen clickable views to onClick.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind sets it to null; that change is how a second unbind
     * is detected.
     */
    public HomeMineFragment target;

    /**
     * Each of these keeps a clickable view so unbind can clear its listener. They are separate
     * from the fragment's fields because those are nulled first.
     */
    public View viewAlphaButtonLogin;
    public View viewAlphaButtonVipOperate;
    public View viewLayoutVipTip;
    public View viewAlphaImageViewCloseEditTip;
    public View viewBtnCharge;
    public View viewBtnTask;
    public View viewIvEdit;
    public View viewIvHead;
    public View viewIvMsg;
    public View viewIvSetting;
    public View viewLayoutIntegralRankingMore;
    public View viewLayoutMedalStrategy;
    public View viewLayoutMoneyRankingMore;
    public View viewLayoutSignRankingMore;

    /**
     * source must contain every id looked up here. The first missing id or wrongly typed view
     * throws, leaving the fields assigned before it set on the fragment.
     */
    public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view below. It holds the lookup result until it is cast into
        // the fragment field and saved in the matching binding field.
        View view;
        // findRequiredView only checks that the id exists. findRequiredViewAsType also checks the
        // class, so a layout change that swaps a view type fails here instead of later.
        target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
        target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
        target.mViewDividerTitleBar = Utils.findRequiredView(source, R.id.view_divider_title_bar, "field 'mViewDividerTitleBar'");
        target.mTvMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_title, "field 'mTvMineTitle'", TextView.class);
        // The scroll view and refresh layout are stored as their concrete classes, so the fragment
        // gets them without casting.
        target.mCanListenScrollNestedScrollView = Utils.findRequiredViewAsType(source, R.id.can_listen_scroll_nested_scroll_view, "field 'mCanListenScrollNestedScrollView'", CanListenScrollNestedScrollView.class);
        target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
        // layout_title_bar, view_status and view_divider_title_bar are kept as plain Views, so any
        // View subclass in the layout is accepted.
        target.mLayoutTitleBar = Utils.findRequiredView(source, R.id.layout_title_bar, "field 'mLayoutTitleBar'");
        target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", RelativeLayout.class);
        target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mTvGoCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_go_coin_count, "field 'mTvGoCoinCount'", TextView.class);
        target.mTvGoCoinCountTxt = Utils.findRequiredViewAsType(source, R.id.tv_go_coin_count_txt, "field 'mTvGoCoinCountTxt'", TextView.class);
        target.mTvPointCount = Utils.findRequiredViewAsType(source, R.id.tv_point_count, "field 'mTvPointCount'", TextView.class);
        target.mTvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mTvVipTip'", TextView.class);
        // mLayoutEditTip must be a LinearLayout and mTvEditTip a TextView; neither gets a
        // listener.
        target.mLayoutEditTip = Utils.findRequiredViewAsType(source, R.id.layout_edit_tip, "field 'mLayoutEditTip'", LinearLayout.class);
        target.mTvEditTip = Utils.findRequiredViewAsType(source, R.id.tv_edit_tip, "field 'mTvEditTip'", TextView.class);
        target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        // view_msg_num must be a TextView despite its view prefix, while view_msg_red_point and
        // view_bg stay plain Views.
        target.mViewMsgNum = Utils.findRequiredViewAsType(source, R.id.view_msg_num, "field 'mViewMsgNum'", TextView.class);
        target.mViewMsgRedPoint = Utils.findRequiredView(source, R.id.view_msg_red_point, "field 'mViewMsgRedPoint'");
        target.mLayoutCommonServices = Utils.findRequiredViewAsType(source, R.id.layout_common_services, "field 'mLayoutCommonServices'", LinearLayout.class);
        // Each service grid and ranking list must be a RecyclerView and sits beside a LinearLayout
        // field. The binding only stores them and sets nothing on them.
        target.mRecyclerViewCommon = Utils.findRequiredViewAsType(source, R.id.recycler_view_common, "field 'mRecyclerViewCommon'", RecyclerView.class);
        target.mLayoutMoreServices = Utils.findRequiredViewAsType(source, R.id.layout_more_services, "field 'mLayoutMoreServices'", LinearLayout.class);
        target.mRecyclerViewMore = Utils.findRequiredViewAsType(source, R.id.recycler_view_more, "field 'mRecyclerViewMore'", RecyclerView.class);
        target.mLayoutMoneyRanking = Utils.findRequiredViewAsType(source, R.id.layout_money_ranking, "field 'mLayoutMoneyRanking'", LinearLayout.class);
        target.mRecyclerViewMoneyRanking = Utils.findRequiredViewAsType(source, R.id.recycler_view_money_ranking, "field 'mRecyclerViewMoneyRanking'", RecyclerView.class);
        target.mLayoutIntegralRanking = Utils.findRequiredViewAsType(source, R.id.layout_integral_ranking, "field 'mLayoutIntegralRanking'", LinearLayout.class);
        target.mRecyclerViewIntegralRanking = Utils.findRequiredViewAsType(source, R.id.recycler_view_integral_ranking, "field 'mRecyclerViewIntegralRanking'", RecyclerView.class);
        target.mLayoutSignRanking = Utils.findRequiredViewAsType(source, R.id.layout_sign_ranking, "field 'mLayoutSignRanking'", LinearLayout.class);
        target.mRecyclerViewSignRanking = Utils.findRequiredViewAsType(source, R.id.recycler_view_sign_ranking, "field 'mRecyclerViewSignRanking'", RecyclerView.class);
        target.mTvMoneyRankingMore = Utils.findRequiredViewAsType(source, R.id.tv_money_ranking_more, "field 'mTvMoneyRankingMore'", TextView.class);
        target.mTvIntegralRankingMore = Utils.findRequiredViewAsType(source, R.id.tv_integral_ranking_more, "field 'mTvIntegralRankingMore'", TextView.class);
        target.mTvSignRankingMore = Utils.findRequiredViewAsType(source, R.id.tv_sign_ranking_more, "field 'mTvSignRankingMore'", TextView.class);
        target.mIvMedalRich = Utils.findRequiredViewAsType(source, R.id.iv_medal_rich, "field 'mIvMedalRich'", ImageView.class);
        target.mIvMedalGame = Utils.findRequiredViewAsType(source, R.id.iv_medal_game, "field 'mIvMedalGame'", ImageView.class);
        target.mIvMedalSign = Utils.findRequiredViewAsType(source, R.id.iv_medal_sign, "field 'mIvMedalSign'", ImageView.class);
        target.mIvMedalComment = Utils.findRequiredViewAsType(source, R.id.iv_medal_comment, "field 'mIvMedalComment'", ImageView.class);
        // The description names both the field and onClick, so a missing view's error also says
        // the click handler needs it.
        view = Utils.findRequiredView(source, R.id.alpha_button_login, "field 'mAlphaButtonLogin' and method 'onClick'");
        // castView checks the found view is an AlphaButton before it is stored.
        target.mAlphaButtonLogin = Utils.castView(view, R.id.alpha_button_login, "field 'mAlphaButtonLogin'", AlphaButton.class);
        viewAlphaButtonLogin = view;
        // DebouncingOnClickListener lets a click through, then ignores clicks on every such
        // listener until the main thread runs its queued reset, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls the same onClick, so the fragment must tell them apart by
                // the view passed in or its id.
                target.onClick(v);
            }
        });
        // The VIP operate button is an AlphaButton, bound the same way as login.
        view = Utils.findRequiredView(source, R.id.alpha_button_vip_operate, "field 'mAlphaButtonVipOperate' and method 'onClick'");
        target.mAlphaButtonVipOperate = Utils.castView(view, R.id.alpha_button_vip_operate, "field 'mAlphaButtonVipOperate'", AlphaButton.class);
        viewAlphaButtonVipOperate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A LinearLayout takes the click here, so taps on its area reach onClick unless a child
        // view handles them first.
        view = Utils.findRequiredView(source, R.id.layout_vip_tip, "field 'mLayoutVipTip' and method 'onClick'");
        target.mLayoutVipTip = Utils.castView(view, R.id.layout_vip_tip, "field 'mLayoutVipTip'", LinearLayout.class);
        viewLayoutVipTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the close icon gets a listener; the edit tip layout and text bound above do not.
        view = Utils.findRequiredView(source, R.id.alpha_image_view_close_edit_tip, "field 'mAlphaImageViewCloseEditTip' and method 'onClick'");
        target.mAlphaImageViewCloseEditTip = Utils.castView(view, R.id.alpha_image_view_close_edit_tip, "field 'mAlphaImageViewCloseEditTip'", AlphaImageView.class);
        viewAlphaImageViewCloseEditTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The charge button must be an AlphaButton; it is saved for unbind and forwarded to
        // onClick like the others.
        view = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'onClick'");
        target.mBtnCharge = Utils.castView(view, R.id.btn_charge, "field 'mBtnCharge'", AlphaButton.class);
        viewBtnCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_task follows the charge button: cast to AlphaButton, saved for unbind, forwarded to
        // onClick.
        view = Utils.findRequiredView(source, R.id.btn_task, "field 'mBtnTask' and method 'onClick'");
        target.mBtnTask = Utils.castView(view, R.id.btn_task, "field 'mBtnTask'", AlphaButton.class);
        viewBtnTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_edit must be an AlphaImageView, unlike iv_grade above, which is a plain ImageView
        // with no listener.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onClick'");
        target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", AlphaImageView.class);
        viewIvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The head image must be a RoundedImageView; the cast fails for any other ImageView.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
        viewIvHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The message icon is clickable, while the count and red dot bound above are not.
        view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onClick'");
        target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", AlphaImageView.class);
        viewIvMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The settings icon is the last AlphaImageView bound; the remaining clickable views are
        // LinearLayouts.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
        target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", AlphaImageView.class);
        viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The "more" layouts carry the clicks; the "more" text views bound above have no listener
        // of their own.
        view = Utils.findRequiredView(source, R.id.layout_integral_ranking_more, "field 'mLayoutIntegralRankingMore' and method 'onClick'");
        target.mLayoutIntegralRankingMore = Utils.castView(view, R.id.layout_integral_ranking_more, "field 'mLayoutIntegralRankingMore'", LinearLayout.class);
        viewLayoutIntegralRankingMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The medal strategy layout is clickable; the four medal images above are not.
        view = Utils.findRequiredView(source, R.id.layout_medal_strategy, "field 'mLayoutMedalStrategy' and method 'onClick'");
        target.mLayoutMedalStrategy = Utils.castView(view, R.id.layout_medal_strategy, "field 'mLayoutMedalStrategy'", LinearLayout.class);
        viewLayoutMedalStrategy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The money ranking "more" layout; its list is mRecyclerViewMoneyRanking above.
        view = Utils.findRequiredView(source, R.id.layout_money_ranking_more, "field 'mLayoutMoneyRankingMore' and method 'onClick'");
        target.mLayoutMoneyRankingMore = Utils.castView(view, R.id.layout_money_ranking_more, "field 'mLayoutMoneyRankingMore'", LinearLayout.class);
        viewLayoutMoneyRankingMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last of four clickable LinearLayouts. Changing any of them to another container type
        // makes castView throw.
        view = Utils.findRequiredView(source, R.id.layout_sign_ranking_more, "field 'mLayoutSignRankingMore' and method 'onClick'");
        target.mLayoutSignRankingMore = Utils.castView(view, R.id.layout_sign_ranking_more, "field 'mLayoutSignRankingMore'", LinearLayout.class);
        viewLayoutSignRankingMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeMineFragment target = this.target;
        // A second call throws here instead of failing later on the already-null binding fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeat call reports the bindings as cleared even if a
        // step below had thrown.
        this.target = null;

        // Nulls every field the constructor set, the clickable ones included, in a different order
        // from the lookups, so the fragment holds no views once its view is gone.
        target.mViewStatus = null;
        target.mRlHeader = null;
        target.mViewDividerTitleBar = null;
        target.mTvMineTitle = null;
        target.mCanListenScrollNestedScrollView = null;
        target.mLayoutRefresh = null;
        target.mLayoutTitleBar = null;
        target.mLayoutUserInfo = null;
        target.mIvHead = null;
        target.mIvGrade = null;
        target.mTvNickname = null;
        target.mTvAccount = null;
        target.mIvEdit = null;
        target.mAlphaButtonLogin = null;
        target.mTvGoCoinCount = null;
        target.mTvGoCoinCountTxt = null;
        target.mTvPointCount = null;
        target.mBtnCharge = null;
        target.mBtnTask = null;
        target.mLayoutVipTip = null;
        target.mAlphaButtonVipOperate = null;
        target.mTvVipTip = null;
        target.mLayoutEditTip = null;
        target.mTvEditTip = null;
        target.mAlphaImageViewCloseEditTip = null;
        target.mViewBg = null;
        target.mIvMsg = null;
        target.mViewMsgNum = null;
        target.mViewMsgRedPoint = null;
        target.mIvSetting = null;
        target.mLayoutCommonServices = null;
        target.mRecyclerViewCommon = null;
        target.mLayoutMoreServices = null;
        target.mRecyclerViewMore = null;
        target.mLayoutMoneyRankingMore = null;
        target.mLayoutIntegralRankingMore = null;
        target.mLayoutSignRankingMore = null;
        target.mLayoutMoneyRanking = null;
        target.mRecyclerViewMoneyRanking = null;
        target.mLayoutIntegralRanking = null;
        target.mRecyclerViewIntegralRanking = null;
        target.mLayoutSignRanking = null;
        target.mRecyclerViewSignRanking = null;
        target.mTvMoneyRankingMore = null;
        target.mTvIntegralRankingMore = null;
        target.mTvSignRankingMore = null;
        target.mLayoutMedalStrategy = null;
        target.mIvMedalRich = null;
        target.mIvMedalGame = null;
        target.mIvMedalSign = null;
        target.mIvMedalComment = null;

        // Listeners are removed through the binding's own references because the fragment fields
        // were just nulled. Each listener captured the fragment, so leaving it would keep the
        // fragment reachable from these views.
        viewAlphaButtonLogin.setOnClickListener(null);
        viewAlphaButtonLogin = null;
        viewAlphaButtonVipOperate.setOnClickListener(null);
        viewAlphaButtonVipOperate = null;
        viewLayoutVipTip.setOnClickListener(null);
        viewLayoutVipTip = null;
        viewAlphaImageViewCloseEditTip.setOnClickListener(null);
        viewAlphaImageViewCloseEditTip = null;
        viewBtnCharge.setOnClickListener(null);
        viewBtnCharge = null;
        viewBtnTask.setOnClickListener(null);
        viewBtnTask = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewIvMsg.setOnClickListener(null);
        viewIvMsg = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewLayoutIntegralRankingMore.setOnClickListener(null);
        viewLayoutIntegralRankingMore = null;
        viewLayoutMedalStrategy.setOnClickListener(null);
        viewLayoutMedalStrategy = null;
        viewLayoutMoneyRankingMore.setOnClickListener(null);
        viewLayoutMoneyRankingMore = null;
        viewLayoutSignRankingMore.setOnClickListener(null);
        viewLayoutSignRankingMore = null;
    }
}
