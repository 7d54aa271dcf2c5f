/*
 * Shows one ranking list: the base list fragment pages data through a RankListPresenter built for
 * a rank type, with a three-slot header for the first entries and a sort-type selector.
 * newInstance passes the type as the "type" argument, which createPresenter reads, and
 * setUserVisibleHint reads it too if it is still unset. bindHeaderData fills the slots and records
 * mHeaderCount; updateHeaderState reports that count to the list's state view whenever a page is
 * loaded or refreshed. Tapping a header slot or a list item opens that game's detail page.
 * Choosing a sort type passes its id to the presenter.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.adapter.ItemAdapter;
import app.core.main.presenter.RankListPresenter;
import app.core.main.common.image.ImageLoader;
import app.entity.SortTypeItem;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import app.model.AppInfo;
import app.model.PageResult;
import app.base.BaseListFragment;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.CommonAppDownloadAdapter;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.android.ui.widget.container.SortTypeListVView;
import com.brivivia.framework.base.BaseApplication;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class GameRankListFragment extends BaseListFragment<RankListPresenter, AppInfo> implements RankListPresenter.RankListView, View.OnClickListener {
    public View mHeaderContent;
    public ViewGroup mLayoutSecond;
    public ImageView mIvAppIcon1;
    public TextView mTvAppName1;
    public TextView mTvClass1;
    public MagicButton mBtnMagic1;
    public ViewGroup mLayoutThird;
    public ImageView mIvAppIcon2;
    public TextView mTvAppName2;
    public TextView mTvClass2;
    public MagicButton mBtnMagic2;
    public ImageView mIvAppIcon3;
    public TextView mTvAppName3;
    public TextView mTvClass3;
    public MagicButton mBtnMagic3;
    /**
     * Rank type from the "type" argument. Value 1 and value 4 each log their own open event; any
     * other value logs the download-ranking event.
     */
    public int mRankType;
    /**
     * Entry count from the last bindHeaderData call; it is zero when the list was null or empty,
     * and it is only compared against zero.
     */
    public int mHeaderCount;

    @BindView(R.id.view_sort_type)
    public SortTypeListVView mViewSortType;
    public ViewGroup mLayoutFirst;

    /**
     * createPresenter and setUserVisibleHint read the type back with getArguments(), so the
     * fragment is meant to be created through this method.
     */
    public static GameRankListFragment newInstance(int rankType) {
        GameRankListFragment gameRankListFragment = new GameRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", rankType);
        gameRankListFragment.setArguments(bundle);
        return gameRankListFragment;
    }

    @Override
    public ItemAdapter createAdapter() {
        return new CommonAppDownloadAdapter();
    }

    @Override
    public View createHeaderView() {
        // Inflated with no parent and not attached here; the view is returned to the caller.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_game_ranking, (ViewGroup) null);
        this.mHeaderContent = view.findViewById(R.id.ll_headerview_content);
        this.mLayoutFirst = (ViewGroup) view.findViewById(R.id.layout_first);
        this.mIvAppIcon1 = (ImageView) view.findViewById(R.id.iv_app_icon1);
        this.mTvAppName1 = (TextView) view.findViewById(R.id.tv_app_name1);
        this.mTvClass1 = (TextView) view.findViewById(R.id.tv_class1);
        this.mBtnMagic1 = (MagicButton) view.findViewById(R.id.btn_magic1);
        this.mLayoutSecond = (ViewGroup) view.findViewById(R.id.layout_second);
        this.mIvAppIcon2 = (ImageView) view.findViewById(R.id.iv_app_icon2);
        this.mTvAppName2 = (TextView) view.findViewById(R.id.tv_app_name2);
        this.mTvClass2 = (TextView) view.findViewById(R.id.tv_class2);
        this.mBtnMagic2 = (MagicButton) view.findViewById(R.id.btn_magic2);
        this.mLayoutThird = (ViewGroup) view.findViewById(R.id.layout_third);
        this.mIvAppIcon3 = (ImageView) view.findViewById(R.id.iv_app_icon3);
        this.mTvAppName3 = (TextView) view.findViewById(R.id.tv_app_name3);
        this.mTvClass3 = (TextView) view.findViewById(R.id.tv_class3);
        this.mBtnMagic3 = (MagicButton) view.findViewById(R.id.btn_magic3);
        // All three slots share this fragment's onClick, which reads the AppInfo that
        // bindHeaderData stored on the slot.
        this.mLayoutFirst.setOnClickListener(this);
        this.mLayoutSecond.setOnClickListener(this);
        this.mLayoutThird.setOnClickListener(this);
        return view;
    }

    public void scrollToTop() {
        // recyclerView comes from the base class and is null until the list view exists; in that
        // case the call does nothing.
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> pageResult, boolean hasMore) {
        // Runs before super so the state view already has the header flag when the base class
        // handles the page.
        updateHeaderState(pageResult);
        super.onDataLoaded(pageResult, hasMore);
    }

    @Override
    public void bindHeaderData(List<AppInfo> list) {
        // INVISIBLE keeps each slot's space. Slots with data are shown again below, so with two
        // entries the third slot stays invisible but still takes room.
        this.mLayoutFirst.setVisibility(View.INVISIBLE);
        this.mLayoutSecond.setVisibility(View.INVISIBLE);
        this.mLayoutThird.setVisibility(View.INVISIBLE);
        this.mHeaderCount = 0;
        // Trace with two entries: slots one and two are filled and made visible, the third stays
        // INVISIBLE, and mHeaderCount becomes 2. Entries past the third count toward mHeaderCount
        // but fill no slot.
        if (list != null && list.size() > 0) {
            this.mHeaderCount = list.size();
            this.mHeaderContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                AppInfo appInfo = list.get(i);
                if (i == 0) {
                    this.mLayoutFirst.setVisibility(View.VISIBLE);
                    // The tag key is the slot's own id, a resource id as setTag(int, Object)
                    // requires; onClick reads the tag back with the same key.
                    this.mLayoutFirst.setTag(this.mLayoutFirst.getId(), appInfo);
                    // Loads the icon with the application context and disk-caches the fetched
                    // data; the default icon shows until it arrives.
                    ImageLoader.with(BaseApplication.getAppContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(this.mIvAppIcon1);
                    this.mTvAppName1.setText(appInfo.getAppName());
                    this.mTvClass1.setText(appInfo.getMergeName());
                    // The tag is set before refreshState is called, so refreshState sees this
                    // entry.
                    this.mBtnMagic1.setTag(appInfo);
                    this.mBtnMagic1.refreshState();
                } else if (i == 1) {
                    this.mLayoutSecond.setVisibility(View.VISIBLE);
                    this.mLayoutSecond.setTag(this.mLayoutSecond.getId(), appInfo);
                    ImageLoader.with(BaseApplication.getAppContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(this.mIvAppIcon2);
                    this.mTvAppName2.setText(appInfo.getAppName());
                    this.mTvClass2.setText(appInfo.getMergeName());
                    this.mBtnMagic2.setTag(appInfo);
                    this.mBtnMagic2.refreshState();
                } else if (i == 2) {
                    this.mLayoutThird.setVisibility(View.VISIBLE);
                    this.mLayoutThird.setTag(this.mLayoutThird.getId(), appInfo);
                    ImageLoader.with(BaseApplication.getAppContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(this.mIvAppIcon3);
                    this.mTvAppName3.setText(appInfo.getAppName());
                    this.mTvClass3.setText(appInfo.getMergeName());
                    this.mBtnMagic3.setTag(appInfo);
                    this.mBtnMagic3.refreshState();
                }
            }
            return;
        }
        // A null or empty list hides the whole header block and leaves mHeaderCount at 0.
        this.mHeaderContent.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_first || id == R.id.layout_second || id == R.id.layout_third) {
            // Null if this slot has never been filled.
            AppInfo appInfo = (AppInfo) v.getTag(v.getId());
            if (appInfo != null) {
                AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Fills in the type if this runs before createPresenter has read it; an unset int
            // field is 0, which is below 1.
            if (this.mRankType < 1) {
                this.mRankType = getArguments().getInt("type");
            }
            // Type 1 logs the sell-well event, type 4 the new-game event, and any other type, such
            // as 2, the download event.
            EventTracker.trackEvent(this.mRankType == 1 ? "OPEN_GAME_SELL_WELL_RANKING" : this.mRankType == 4 ? "OPEN_GAME_NEW_GAME_RANKING" : "OPEN_GAME_DOWNLOAD_RANKING");
        }
    }

    @Override
    public RankListPresenter createPresenter() {
        this.mRankType = getArguments().getInt("type");
        return new RankListPresenter(this, this.mRankType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_sort_ranking;
    }

    @Override
    public void onRefreshed(PageResult<AppInfo> pageResult, boolean hasMore) {
        // Same order as onDataLoaded: the header flag is set before super handles the page.
        updateHeaderState(pageResult);
        super.onRefreshed(pageResult, hasMore);
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        if (appInfo != null) {
            AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
            // The click event carries the app id along with the event name.
            EventTracker.trackEvent("ACTION_CLICK_GAME_HUB_RANKING_ITEM", appInfo.getAppId());
        }
    }

    // Tells the list state view whether the header rows are showing
    public final void updateHeaderState(PageResult<AppInfo> pageResult) {
        // A null page leaves the flag unchanged; otherwise the flag shows whether the last
        // bindHeaderData placed any entries.
        if (pageResult != null) {
            if (this.mHeaderCount > 0) {
                listHelper.getStateView().setHasHeaderData(true);
            } else {
                listHelper.getStateView().setHasHeaderData(false);
            }
        }
    }

    @Override
    public void onSortTypesLoaded(List<SortTypeItem> list) {
        if (list != null) {
            // Adds a made-up first entry with id "0" and the name "全部" (All) to the caller's own
            // list, so it becomes the selector's first choice.
            SortTypeItem sortTypeItem = new SortTypeItem();
            sortTypeItem.setId("0");
            sortTypeItem.setName("全部");
            list.add(0, sortTypeItem);
            this.mViewSortType.setDatas(list);
            // The listener is replaced on every load; picking an item passes its id to the
            // presenter, which is "0" for the added entry.
            this.mViewSortType.setSortTypeAction(new SortTypeListVView.OnSortTypeChangeListener() {
                @Override
                public void onSortTypeChanged(SortTypeItem item) {
                    ((RankListPresenter) GameRankListFragment.this.presenter).setSortType(item.getId());
                }
            });
        }
    }
}
