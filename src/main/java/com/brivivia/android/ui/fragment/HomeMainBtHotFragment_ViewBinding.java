/*
 * Binds the views of a hot-games home layout onto a HomeMainBtHotFragment and undoes that binding.
 * The constructor looks up each required child of source by resource id, checks its type and
 * assigns it to the matching fragment field. It then attaches debounced click listeners to five
 * "view all" layouts, and all five forward to the fragment's onViewClicked. Those five views are
 * kept in this object's own fields, so unbind can detach their listeners after it has cleared
 * every fragment field it set.
 */
package com.brivivia.android.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AutoFitLayout;
import com.brivivia.android.ui.widget.HomeModuleIndicator;
import com.brivivia.android.ui.widget.HomeModuleTab;
import com.brivivia.android.ui.widget.container.HomeAmwayHView;
import com.brivivia.android.ui.widget.container.HomeClassAppListView;
import com.brivivia.android.ui.widget.container.HomeClassView;
import com.brivivia.android.ui.widget.container.HomeCommonGameHView;
import com.brivivia.android.ui.widget.container.HomeNewGameHView;
import com.brivivia.android.ui.widget.container.HomeNewServerHView;
import com.brivivia.android.ui.widget.container.HomePageGameHView;
import com.brivivia.android.ui.widget.container.HomeRankGameHView;
import com.brivivia.android.ui.widget.container.HomeSaleRoleHView;
import com.brivivia.android.ui.widget.container.HomeTopicBannerHView;
import com.brivivia.android.ui.widget.container.HomeTopicGameHView;
import com.brivivia.android.ui.widget.container.HomeVideoGameHView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

public class HomeMainBtHotFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    public HomeMainBtHotFragment target;

    /**
     * This and the four fields below hold the clickable "view all" views so that unbind can remove
     * their listeners; the constructor sets them and unbind clears them.
     */
    public View viewAllNewServer;

    public View viewAllH5;

    public View viewAllSaleRole;

    public View viewAllNew;

    public View viewAllRank;

    /**
     * Every lookup is required. If source lacks an id, or the view found has another type than the
     * one named, Utils throws, and the quoted description names the field in the message. The
     * layout behind source must therefore contain all of these ids.
     */
    public HomeMainBtHotFragment_ViewBinding(final HomeMainBtHotFragment target, View source) {
        this.target = target;

        // Reused as scratch for each clickable view, since each of those needs both a cast and a
        // listener from the same lookup.
        View view;
        target.mViewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'mViewScroll'", NestedScrollView.class);
        target.mViewCollectionHot = Utils.findRequiredViewAsType(source, R.id.view_collection_hot, "field 'mViewCollectionHot'", HomePageGameHView.class);
        target.mViewCollectionNew = Utils.findRequiredViewAsType(source, R.id.view_collection_new, "field 'mViewCollectionNew'", HomeNewGameHView.class);
        target.mViewCollectionRec = Utils.findRequiredViewAsType(source, R.id.view_collection_rec, "field 'mViewCollectionRec'", HomePageGameHView.class);
        target.mViewCollectionRank = Utils.findRequiredViewAsType(source, R.id.view_collection_rank, "field 'mViewCollectionRank'", HomeRankGameHView.class);

        target.mModuleTabRank = Utils.findRequiredViewAsType(source, R.id.module_tab_rank, "field 'mModuleTabRank'", HomeModuleTab.class);

        target.mViewCollectionNewServer = Utils.findRequiredViewAsType(source, R.id.view_collection_new_server, "field 'mViewCollectionNewServer'", HomeNewServerHView.class);

        target.mLayoutTitleNew = Utils.findRequiredViewAsType(source, R.id.layout_title_new, "field 'mLayoutTitleNew'", LinearLayout.class);
        target.mLayoutTitleRank = Utils.findRequiredViewAsType(source, R.id.layout_title_rank, "field 'mLayoutTitleRank'", LinearLayout.class);
        target.mViewCollectionVideo = Utils.findRequiredViewAsType(source, R.id.view_collection_video, "field 'mViewCollectionVideo'", HomeVideoGameHView.class);
        target.mLayoutTitleVideo = Utils.findRequiredViewAsType(source, R.id.layout_title_video, "field 'mLayoutTitleVideo'", LinearLayout.class);

        target.mTvTitleNew = Utils.findRequiredViewAsType(source, R.id.tv_title_new, "field 'mTvTitleNew'", TextView.class);
        target.mTvTitleVideo = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'mTvTitleVideo'", TextView.class);
        target.mTvTitleRec = Utils.findRequiredViewAsType(source, R.id.tv_title_rec, "field 'mTvTitleRec'", TextView.class);
        target.mLayoutTitleRec = Utils.findRequiredViewAsType(source, R.id.layout_title_rec, "field 'mLayoutTitleRec'", LinearLayout.class);

        // Clickable views that have a field are looked up untyped first and then cast. The same
        // View instance is stored in the fragment field and also receives the listener.
        view = Utils.findRequiredView(source, R.id.layout_all_new_server, "field 'mLayoutAllNewServer' and method 'onViewClicked'");
        target.mLayoutAllNewServer = Utils.castView(view, R.id.layout_all_new_server, "field 'mLayoutAllNewServer'", LinearLayout.class);
        // Kept so unbind can call setOnClickListener(null) on this view after the fragment field
        // has been nulled.
        viewAllNewServer = view;
        // Debounced, so repeated taps in quick succession reach the fragment once; doClick passes
        // along the view that was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five layouts call the same onViewClicked, so the clicked view v is the only
                // thing that tells them apart.
                target.onViewClicked(v);
            }
        });
        target.mLayoutTitleNewServer = Utils.findRequiredViewAsType(source, R.id.layout_title_new_server, "field 'mLayoutTitleNewServer'", LinearLayout.class);

        target.mTvTitleAmway = Utils.findRequiredViewAsType(source, R.id.tv_title_amway, "field 'mTvTitleAmway'", TextView.class);
        target.mLayoutTitleAmway = Utils.findRequiredViewAsType(source, R.id.layout_title_amway, "field 'mLayoutTitleAmway'", LinearLayout.class);

        target.mViewCollectionAmway = Utils.findRequiredViewAsType(source, R.id.view_collection_amway, "field 'mViewCollectionAmway'", HomeAmwayHView.class);


        target.mLayoutTitleClassic = Utils.findRequiredViewAsType(source, R.id.layout_title_classic, "field 'mLayoutTitleClassic'", LinearLayout.class);
        target.mViewCollectionClassic = Utils.findRequiredViewAsType(source, R.id.view_collection_classic, "field 'mViewCollectionClassic'", HomePageGameHView.class);

        target.mTvTitleClassic = Utils.findRequiredViewAsType(source, R.id.tv_title_classic, "field 'mTvTitleClassic'", TextView.class);
        target.mModuleTabH5 = Utils.findRequiredViewAsType(source, R.id.module_tab_h5, "field 'mModuleTabH5'", HomeModuleTab.class);
        // Same find, cast, store and listen sequence as the new-server layout, here for the H5
        // section's "view all" layout.
        view = Utils.findRequiredView(source, R.id.layout_all_h5, "field 'mLayoutAllH5' and method 'onViewClicked'");
        target.mLayoutAllH5 = Utils.castView(view, R.id.layout_all_h5, "field 'mLayoutAllH5'", LinearLayout.class);
        viewAllH5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutTitleH5 = Utils.findRequiredViewAsType(source, R.id.layout_title_h5, "field 'mLayoutTitleH5'", LinearLayout.class);
        target.mViewCollectionH5 = Utils.findRequiredViewAsType(source, R.id.view_collection_h5, "field 'mViewCollectionH5'", HomeCommonGameHView.class);
        target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", RoundedImageView.class);
        target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mLayoutBanner'", AutoFitLayout.class);
        target.mLayoutTitleClass = Utils.findRequiredViewAsType(source, R.id.layout_title_class, "field 'mLayoutTitleClass'", LinearLayout.class);
        target.mCollectionSpecialClass = Utils.findRequiredViewAsType(source, R.id.collection_special_class, "field 'mCollectionSpecialClass'", HomeClassView.class);

        target.mTvTitleSaleRole = Utils.findRequiredViewAsType(source, R.id.tv_title_sale_role, "field 'mTvTitleSaleRole'", TextView.class);
        // Same sequence again, for the sale-role section's "view all" layout.
        view = Utils.findRequiredView(source, R.id.layout_all_sale_role, "field 'mLayoutAllSaleRole' and method 'onViewClicked'");
        target.mLayoutAllSaleRole = Utils.castView(view, R.id.layout_all_sale_role, "field 'mLayoutAllSaleRole'", LinearLayout.class);
        viewAllSaleRole = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutTitleSaleRole = Utils.findRequiredViewAsType(source, R.id.layout_title_sale_role, "field 'mLayoutTitleSaleRole'", LinearLayout.class);
        target.mViewCollectionSaleRole = Utils.findRequiredViewAsType(source, R.id.view_collection_sale_role, "field 'mViewCollectionSaleRole'", HomeSaleRoleHView.class);

        target.mTvTitleTopicGame = Utils.findRequiredViewAsType(source, R.id.tv_title_topic_game, "field 'mTvTitleTopicGame'", TextView.class);
        target.mLayoutTitleTopicGame = Utils.findRequiredViewAsType(source, R.id.layout_title_topic_game, "field 'mLayoutTitleTopicGame'", LinearLayout.class);
        target.mViewCollectionTopicGame = Utils.findRequiredViewAsType(source, R.id.view_collection_topic_game, "field 'mViewCollectionTopicGame'", HomeTopicGameHView.class);

        target.mViewCollectionTopicBanner = Utils.findRequiredViewAsType(source, R.id.view_collection_topic_banner, "field 'mViewCollectionTopicBanner'", HomeTopicBannerHView.class);

        target.mViewCollectionClassAppList = Utils.findRequiredViewAsType(source, R.id.view_collection_class_app_list, "field 'mViewCollectionClassAppList'", HomeClassAppListView.class);

        target.mTvH5EmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_h5_empty_tips, "field 'mTvH5EmptyTips'", TextView.class);
        target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);

        target.mViewIndicatorHot = Utils.findRequiredViewAsType(source, R.id.view_indicator_hot, "field 'mViewIndicatorHot'", HomeModuleIndicator.class);
        target.mViewIndicatorRec = Utils.findRequiredViewAsType(source, R.id.view_indicator_rec, "field 'mViewIndicatorRec'", HomeModuleIndicator.class);
        target.mViewIndicatorClassic = Utils.findRequiredViewAsType(source, R.id.view_indicator_classic, "field 'mViewIndicatorClassic'", HomeModuleIndicator.class);
        // layout_all_new and layout_all_rank have no fragment field, so only the view is kept
        // here, for its listener and for removing that listener in unbind.
        view = Utils.findRequiredView(source, R.id.layout_all_new, "method 'onViewClicked'");
        viewAllNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding step. If any lookup above had thrown, construction would have failed and
        // there would be no binding to unbind.
        view = Utils.findRequiredView(source, R.id.layout_all_rank, "method 'onViewClicked'");
        viewAllRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the bindings in a fixed order: clears target first, nulls each fragment view field
     * so the fragment holds no views of the old layout, then detaches and drops the five
     * listeners.
     */
    @Override
    public void unbind() {
        HomeMainBtHotFragment target = this.target;
        // A second call finds target already null and throws instead of passing silently, so each
        // binding may be unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset; the local copy is used below, and the binding no
        // longer references the fragment.
        this.target = null;

        // After this, fragment code reading these fields sees null, so any of it that can run
        // after the view is gone has to check for null.
        target.mViewScroll = null;
        target.mViewCollectionHot = null;
        target.mViewCollectionNew = null;
        target.mViewCollectionRec = null;
        target.mViewCollectionRank = null;
        target.mModuleTabRank = null;
        target.mViewCollectionNewServer = null;
        target.mLayoutTitleNew = null;
        target.mLayoutTitleRank = null;
        target.mViewCollectionVideo = null;
        target.mLayoutTitleVideo = null;
        target.mTvTitleNew = null;
        target.mTvTitleVideo = null;
        target.mTvTitleRec = null;
        target.mLayoutTitleRec = null;
        target.mLayoutAllNewServer = null;
        target.mLayoutTitleNewServer = null;
        target.mTvTitleAmway = null;
        target.mLayoutTitleAmway = null;
        target.mViewCollectionAmway = null;
        target.mLayoutTitleClassic = null;
        target.mViewCollectionClassic = null;
        target.mTvTitleClassic = null;
        target.mModuleTabH5 = null;
        target.mLayoutAllH5 = null;
        target.mLayoutTitleH5 = null;
        target.mViewCollectionH5 = null;
        target.mIvBanner = null;
        target.mLayoutBanner = null;
        target.mLayoutTitleClass = null;
        target.mCollectionSpecialClass = null;
        target.mTvTitleSaleRole = null;
        target.mLayoutAllSaleRole = null;
        target.mLayoutTitleSaleRole = null;
        target.mViewCollectionSaleRole = null;
        target.mTvTitleTopicGame = null;
        target.mLayoutTitleTopicGame = null;
        target.mViewCollectionTopicGame = null;
        target.mViewCollectionTopicBanner = null;
        target.mViewCollectionClassAppList = null;
        target.mTvH5EmptyTips = null;
        target.mTvBottomTips = null;
        target.mViewIndicatorHot = null;
        target.mViewIndicatorRec = null;
        target.mViewIndicatorClassic = null;

        // Each anonymous listener captures target, so these listeners are removed to stop the
        // views from keeping the fragment reachable.
        viewAllNewServer.setOnClickListener(null);
        viewAllNewServer = null;
        viewAllH5.setOnClickListener(null);
        viewAllH5 = null;
        viewAllSaleRole.setOnClickListener(null);
        viewAllSaleRole = null;
        viewAllNew.setOnClickListener(null);
        viewAllNew = null;
        viewAllRank.setOnClickListener(null);
        viewAllRank = null;
    }
}
