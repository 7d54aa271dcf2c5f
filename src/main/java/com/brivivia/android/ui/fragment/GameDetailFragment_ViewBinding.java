/*
 * Looks up every view the game detail fragment needs in an inflated layout, stores each in a
 * fragment field, and routes clicks on eight views to the fragment's single onClick(View). The
 * constructor does all lookups at once, so a layout missing any required id fails at bind time
 * rather than later. Each view that gets a click listener is also kept in this object's own
 * fields. unbind() uses those fields to detach the listeners after it clears the fragment's
 * references. unbind() may run once per binding; a second call throws.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.ExpandTextView;
import com.brivivia.android.ui.widget.stickynavlayout.CanListenScrollNestedScrollView;

public class GameDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind() sets it to null and checks it to detect a repeated call.
     */
    public GameDetailFragment target;
    /**
     * Click-target views are kept here only so unbind() can remove their listeners;
     * layoutMyGiftBagView has no matching fragment field at all.
     */
    public View layoutQqView;
    public View layoutRequestRebateView;
    public View layoutAllQuestionView;
    public View tvFreeGiftView;
    public View tvRechargeGiftView;
    public View layoutShowGiftView;
    public View layoutRetractGiftView;
    public View layoutMyGiftBagView;

    public GameDetailFragment_ViewBinding(final GameDetailFragment target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException when the id is missing; the quoted text
        // names the field in that error message.
        target.mViewDividerQq = Utils.findRequiredView(source, R.id.view_divider_qq, "field 'mViewDividerQq'");
        target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
        // This view serves both a field and the click handler, so it is looked up once as a plain
        // View and cast below; castView throws if it is not a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.layout_qq, "field 'mLayoutQq' and method 'onClick'");
        target.mLayoutQq = Utils.castView(view, R.id.layout_qq, "field 'mLayoutQq'", LinearLayout.class);
        this.layoutQqView = view;
        // DebouncingOnClickListener collapses rapid repeated taps before calling doClick. Every
        // bound click view forwards to the same target.onClick, which has to tell them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast, so a view of another class
        // under this id also throws here.
        target.mEtvGameWelfare = Utils.findRequiredViewAsType(source, R.id.etv_game_welfare, "field 'mEtvGameWelfare'", ExpandTextView.class);
        target.mViewShowWelfare = Utils.findRequiredView(source, R.id.layout_show_welfare, "field 'mViewShowWelfare'");
        target.mViewRetractWelfare = Utils.findRequiredView(source, R.id.layout_retract_welfare, "field 'mViewRetractWelfare'");
        target.mLlWelfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'mLlWelfare'", LinearLayout.class);
        target.mTvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'mTvRebate'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.layout_request_rebate, "field 'mLayoutRequestRebate' and method 'onClick'");
        // Assigned without a cast because the fragment field takes a plain View.
        target.mLayoutRequestRebate = view2;
        this.layoutRequestRebateView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvRebateDes = Utils.findRequiredViewAsType(source, R.id.tv_rebate_des, "field 'mTvRebateDes'", TextView.class);
        target.mLlRebate = Utils.findRequiredViewAsType(source, R.id.ll_rebate, "field 'mLlRebate'", LinearLayout.class);
        target.mRecyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'mRecyclerViewPhoto'", AvoidVerticalScrollRecycleView.class);
        target.mEtvGameIntro = Utils.findRequiredViewAsType(source, R.id.etv_game_intro, "field 'mEtvGameIntro'", ExpandTextView.class);
        target.mLayoutShowIntro = Utils.findRequiredView(source, R.id.layout_show_intro, "field 'mLayoutShowIntro'");
        target.mLayoutRetractIntro = Utils.findRequiredView(source, R.id.layout_retract_intro, "field 'mLayoutRetractIntro'");
        target.mLlGameIntro = Utils.findRequiredViewAsType(source, R.id.ll_game_intro, "field 'mLlGameIntro'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.layout_all_question, "field 'mLayoutAllQuestion' and method 'onClick'");
        target.mLayoutAllQuestion = view3;
        this.layoutAllQuestionView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAllQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_all_question_num, "field 'mTvAllQuestionNum'", TextView.class);
        target.mRecyclerViewQuestion = Utils.findRequiredViewAsType(source, R.id.recycler_view_question, "field 'mRecyclerViewQuestion'", RecyclerView.class);
        target.mRecyclerViewVip = Utils.findRequiredViewAsType(source, R.id.recycler_view_vip, "field 'mRecyclerViewVip'", RecyclerView.class);
        target.mLlVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
        target.mRecyclerViewGift = Utils.findRequiredViewAsType(source, R.id.recycler_view_gift, "field 'mRecyclerViewGift'", RecyclerView.class);
        target.mLlGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_free_gift, "field 'mTvFreeGift' and method 'onClick'");
        target.mTvFreeGift = Utils.castView(view4, R.id.tv_free_gift, "field 'mTvFreeGift'", TextView.class);
        this.tvFreeGiftView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A plain View with no type check, unlike the TextView lookups around it.
        target.mViewGiftTitleDot = Utils.findRequiredView(source, R.id.view_gift_title_dot, "field 'mViewGiftTitleDot'");
        View view5 = Utils.findRequiredView(source, R.id.tv_recharge_gift, "field 'mTvRechargeGift' and method 'onClick'");
        target.mTvRechargeGift = Utils.castView(view5, R.id.tv_recharge_gift, "field 'mTvRechargeGift'", TextView.class);
        this.tvRechargeGiftView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViewIndicatorFree = Utils.findRequiredView(source, R.id.view_indicator_free, "field 'mViewIndicatorFree'");
        target.mViewIndicatorRecharge = Utils.findRequiredView(source, R.id.view_indicator_recharge, "field 'mViewIndicatorRecharge'");
        // The show and retract gift layouts are both click targets, and both reach the same
        // onClick.
        View view6 = Utils.findRequiredView(source, R.id.layout_show_gift, "field 'mLayoutShowGift' and method 'onClick'");
        target.mLayoutShowGift = view6;
        this.layoutShowGiftView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.layout_retract_gift, "field 'mLayoutRetractGift' and method 'onClick'");
        target.mLayoutRetractGift = view7;
        this.layoutRetractGiftView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerRelativeGames = Utils.findRequiredViewAsType(source, R.id.recycler_relative_games, "field 'mRecyclerRelativeGames'", RecyclerView.class);
        target.mLlRelativeGames = Utils.findRequiredViewAsType(source, R.id.ll_relative_games, "field 'mLlRelativeGames'", LinearLayout.class);
        // Bound as the custom scroll view class, so a layout that uses a plain NestedScrollView
        // under this id throws at bind time.
        target.mNestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollview'", CanListenScrollNestedScrollView.class);
        // Bound only for its click; no fragment field receives this view, so the binding's field
        // is the only reference kept.
        View view8 = Utils.findRequiredView(source, R.id.layout_my_gift_bag, "method 'onClick'");
        this.layoutMyGiftBagView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local before this.target is cleared, so the method can still null the
        // fragment's fields.
        GameDetailFragment target = this.target;
        if (target == null) {
            // this.target is null after the first unbind, so a second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fragment's view fields lets the views be released while the fragment object
        // itself stays alive.
        target.mViewDividerQq = null;
        target.mTvQq = null;
        target.mLayoutQq = null;
        target.mEtvGameWelfare = null;
        target.mViewShowWelfare = null;
        target.mViewRetractWelfare = null;
        target.mLlWelfare = null;
        target.mTvRebate = null;
        target.mLayoutRequestRebate = null;
        target.mTvRebateDes = null;
        target.mLlRebate = null;
        target.mRecyclerViewPhoto = null;
        target.mEtvGameIntro = null;
        target.mLayoutShowIntro = null;
        target.mLayoutRetractIntro = null;
        target.mLlGameIntro = null;
        target.mLayoutAllQuestion = null;
        target.mTvAllQuestionNum = null;
        target.mRecyclerViewQuestion = null;
        target.mRecyclerViewVip = null;
        target.mLlVip = null;
        target.mRecyclerViewGift = null;
        target.mLlGift = null;
        target.mTvFreeGift = null;
        target.mViewGiftTitleDot = null;
        target.mTvRechargeGift = null;
        target.mViewIndicatorFree = null;
        target.mViewIndicatorRecharge = null;
        target.mLayoutShowGift = null;
        target.mLayoutRetractGift = null;
        target.mRecyclerRelativeGames = null;
        target.mLlRelativeGames = null;
        target.mNestedScrollview = null;
        // Removing each listener drops the anonymous listener's captured reference to the
        // fragment, so these views no longer call into it after unbinding.
        this.layoutQqView.setOnClickListener(null);
        this.layoutQqView = null;
        this.layoutRequestRebateView.setOnClickListener(null);
        this.layoutRequestRebateView = null;
        this.layoutAllQuestionView.setOnClickListener(null);
        this.layoutAllQuestionView = null;
        this.tvFreeGiftView.setOnClickListener(null);
        this.tvFreeGiftView = null;
        this.tvRechargeGiftView.setOnClickListener(null);
        this.tvRechargeGiftView = null;
        this.layoutShowGiftView.setOnClickListener(null);
        this.layoutShowGiftView = null;
        this.layoutRetractGiftView.setOnClickListener(null);
        this.layoutRetractGiftView = null;
        this.layoutMyGiftBagView.setOnClickListener(null);
        this.layoutMyGiftBagView = null;
    }
}
