/*
 * Shows a horizontal strip of recommended games, with one extra row after the data. createAdapter
 * builds an adapter whose count is the data size plus one. The last position gets view type 1 and
 * a LastViewHolder, and every other position gets a game ViewHolder sized from the screen width.
 * createLayoutManager supplies a horizontal CenterLayoutManager. onItemClick either opens the
 * tapped game's detail page with a tracking event or, for a null item, opens a main tab.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lib.ui.recycler.layout.CenterLayoutManager;

import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

/**
 * 类描述：横向推荐游戏列表
 */

public class HomeHeadRecGameHView extends ItemCollectionView<AppInfo, RecyclerView.ViewHolder> {

    public HomeHeadRecGameHView(Context context) {
        super(context);
    }

    public HomeHeadRecGameHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeadRecGameHView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ItemAdapter<AppInfo, RecyclerView.ViewHolder> createAdapter() {
        // Positions 0 to n-1 are data items and position n is the trailing row. getItemViewType
        // and onBindViewHolder both compare against getItemCount() - 1, so they stay in step with
        // the +1 in getItemCount.
        return new ItemAdapter<AppInfo, RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return super.getItemCount() + 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // Type 1 comes only from getItemViewType for the last position; any other type
                // inflates a game row.
                if (viewType == 1) {
                    return new LastViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_common_last, parent, false));
                } else {
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_h_game_list, parent, false));
                }
            }

            @Override
            public int getItemViewType(int position) {
                // With three games the count is 4, so positions 0 to 2 return 0 and position 3
                // returns 1. With no games, the only position, 0, is the trailing row.
                if (position == getItemCount() - 1) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // The trailing row gets no binding here, so only game rows are resized and filled.
                // The cast below relies on getItemViewType having given every other position a
                // game ViewHolder.
                if (position != getItemCount() - 1) {

                    ViewHolder viewHolder = (ViewHolder) holder;

                    // An exception while resizing, for example layout params that are not
                    // MarginLayoutParams, is printed and skipped, and the row is still filled with
                    // data below.
                    try {

                        // 总宽度
                        int width = AdPolicy.getScreenSize()[0];
                        int padding = AdPolicy.dpToPx(19f);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.mIvIcon.getLayoutParams();
                        // 图片的尺寸，一屏约显示4.1个图片
                        int iconSize = (int) ((width - padding * 5) / 4.1f);
                        layoutParams.width = iconSize;
                        layoutParams.height = iconSize;

                        // 第一个的左边距略小，其余为间距的一半
                        if (position == 0) {
                            // With padding 57 and a 3dp step of 9, the first icon gets a 48 px
                            // margin and the others get 57 / 2 = 28.5, cut to 28.
                            layoutParams.leftMargin = padding - AdPolicy.dpToPx(3f);
                        } else {
                            layoutParams.leftMargin = (int) (padding / 2f);

                        }

                        // 按每个字约12dp估算名称的最大字数
                        int maxTxtSize = iconSize / AdPolicy.dpToPx(12f);

                        // The filter is set before setText below, so the name assigned there is
                        // cut to maxTxtSize characters.
                        InputFilter inputFilter = new InputFilter.LengthFilter(maxTxtSize);
                        viewHolder.mTvGameName.setFilters(new InputFilter[]{inputFilter});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final AppInfo data = getItem(position);
                    // A null item skips the filling, so the recycled views keep whatever they
                    // showed before.
                    if (data != null) {
                        ImageLoader.with(viewHolder.mIvIcon.getContext()).load(data.getIconUrl())
                                .placeholder(R.drawable.app_img_default_icon).into(viewHolder.mIvIcon);
                        viewHolder.mTvGameName.setText(data.getAppName());
                        // The welfare tip is hidden on every game row in this strip.
                        viewHolder.mTvWelfareTips.setVisibility(View.GONE);
                        viewHolder.mTvClass.setText(data.getCategory());
                        viewHolder.mBtnMagic.setTag(data);
                        viewHolder.mBtnMagic.refreshState();
                    }

                }

            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Horizontal orientation makes the strip scroll sideways; the row width comes from the
        // icon size set while binding.
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        return centerLayoutManager;
    }

    @Override
    public void onItemClick(int position, AppInfo app) {

        // A non-null item opens its detail page and logs a click event with its id and name. A
        // null item opens main tab 1 with a null second argument.
        if (app != null) {
            AppNavigator.openGameDetail(app.getAppId(), app.getAppName());
            EventTracker.trackEvent("ACTION_CLICK_WELFARE_REC_GAME", app.getAppId(), app.getAppName());
        } else {
            AppNavigator.openMainTab(1, null);
        }


    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Passes zero for both sizes with a transparent color, so the gaps between icons are set
        // through the left margins in onBindViewHolder.
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(0f),
                ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    /**
     * Holder for one game row. HomeHeadRecGameHView$ViewHolder_ViewBinding fills its fields during
     * ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView
        public MagicButton mBtnMagic;
        @BindView
        public ImageView mIvIcon;
        @BindView
        public TextView mTvWelfareTips;
        @BindView
        public TextView mTvClass;
        @BindView
        public TextView mTvGameName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the trailing row. Its views are bound in the constructor, but onBindViewHolder
     * sets nothing on them.
     */
    public static class LastViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public TextView mTvGoto;
        @BindView
        public LinearLayout mLayoutContent;

        public LastViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
