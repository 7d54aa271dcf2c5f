/*
 * Lays out category tiles in a four-column vertical grid, each showing the category name on a
 * background colored by its position. The first eight positions get fixed colors from a table.
 * Tapping a tile opens the main tab, broadcasts the category id with the game-class action, and
 * logs a click event.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.navigation.AppNavigator;

import lib.core.app.common.constant.ActionConstants;
import app.entity.SortTypeItem;
import app.stats.EventTracker;
import app.base.adapter.ItemAdapter;
import lib.core.base.util.BroadcastUtils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

public class HomeClassView extends ItemCollectionView<SortTypeItem, HomeClassView.ViewHolder> {

    public HomeClassView(Context context) {
        super(context);
    }

    public HomeClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, SortTypeItem itemT) {
        // 到游戏中心，对应分类
        AppNavigator.openMainTabWithSub(1, 0, null);
        // The tapped item's id is sent as the "classId" extra, the same extra and action
        // HomeClassAppListView uses for its hub button.
        Intent intent = new Intent(ActionConstants.ACTION_GAME_CLASS);
        intent.putExtra("classId", itemT.getId());
        BroadcastUtils.send(intent);
        // Records the click with the category id as its parameter.
        EventTracker.trackEvent("ACTION_CLICK_HOME_CLASSIFY_ITEM", itemT.getId());
    }

    @Override
    public ItemAdapter<SortTypeItem, ViewHolder> createAdapter() {
        return new ItemAdapter<SortTypeItem, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                SortTypeItem item = getItem(position);
                holder.mTvClassName.setText(item.getName());
                // The cast fails if the layout background is not a GradientDrawable, and mutate
                // fails if there is no background. Both are caught here so the row still shows its
                // name.
                try {
                    // 设置背景颜色
                    GradientDrawable mGradientDrawable = (GradientDrawable)holder.mLayoutClass.getBackground().mutate();
                    // Because the drawable was mutated first, setting a color changes only this
                    // tile's background and not other views inflated from the same resource.
                    // Positions 0 to 7 each get one color; position 8 and beyond leave the
                    // drawable's current color untouched.
                    switch (position) {
                        case 0:
                            mGradientDrawable.setColor(Color.parseColor("#00DCCE"));
                            break;
                        case 1:
                            mGradientDrawable.setColor(Color.parseColor("#64D342"));
                            break;
                        case 2:
                            mGradientDrawable.setColor(Color.parseColor("#FF7634"));
                            break;
                        case 3:
                            mGradientDrawable.setColor(Color.parseColor("#FF496C"));
                            break;
                        case 4:
                            mGradientDrawable.setColor(Color.parseColor("#007AFF"));
                            break;
                        case 5:
                            mGradientDrawable.setColor(Color.parseColor("#FF3D37"));
                            break;
                        case 6:
                            mGradientDrawable.setColor(Color.parseColor("#745EFC"));
                            break;
                        case 7:
                            mGradientDrawable.setColor(Color.parseColor("#FFD700"));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // The failure is only logged; the tile keeps its name and whatever background
                    // it had.
                    e.printStackTrace();
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(HomeClassView.this.getContext()).inflate(R.layout.app_item_special_class, parent, false));
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Four columns, so eight categories fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        public TextView mTvClassName;
        @BindView(R.id.layout_class)
        public LinearLayout mLayoutClass;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
