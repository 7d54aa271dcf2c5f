/*
 * Shows a list of app categories, each row with its name, one six-app page from the category's app
 * list, and either a refresh button or a button to the game hub. A per-category click counter
 * picks the page, so each refresh press moves that row to the next six apps. The counter also
 * decides which of the two buttons is visible. Both buttons share one click listener, which
 * recovers the row's category from the view tag. New data from setDatas clears every counter, so
 * all rows restart at page 0.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.AppInfo;
import app.navigation.AppNavigator;

import lib.core.app.common.constant.ActionConstants;
import app.entity.ClassGroupInfo;
import app.base.adapter.ItemAdapter;
import lib.core.base.util.BroadcastUtils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeClassAppListView extends ItemCollectionView<ClassGroupInfo, HomeClassAppListView.ViewHolder> {

    /**
     * Refresh presses per category id; a missing key counts as 0, and the map is emptied whenever
     * new data is set.
     */
    public HashMap<String, Integer> clickTimes = new HashMap<>();

    public HomeClassAppListView(Context context) {
        super(context);
    }

    public HomeClassAppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeClassAppListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, ClassGroupInfo itemT) {
        //暂不需点击
    }

    @Override
    public ItemAdapter<ClassGroupInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<ClassGroupInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ClassGroupInfo item = getItem(position);
                // The click count doubles as the page index passed to getPageItems, so 0 presses
                // shows apps 0–5 and 1 press shows apps 6–11.
                int clickTimes = getClickTimeOf(HomeClassAppListView.this, item.getClassId());
                holder.mTvClassName.setText(item.getClassName());
                holder.mViewCollection6app.setDatas(getPageItems(item.getAppList(), clickTimes));
                int totalPageCount = 0;
                List<AppInfo> list = item.getAppList();
                if (list != null) {
                    // Page count rounded up: 14 apps gives ceil(14 / 6.0) = 3 pages; a null list
                    // leaves 0.
                    totalPageCount = (int) Math.ceil(list.size() / (float) 6);
                }
                // The pre-decrement turns the count into the last page index. With 14 apps the
                // index is 2, so refresh shows at 0 and 1 presses and the hub button at 2. A null
                // or empty list gives -1, so only the hub button shows. The clickTimes <= 3 cap
                // means that even a long list offers refresh for at most pages 0 to 3.
                if (clickTimes <= 3 && clickTimes < --totalPageCount) {
                    holder.mLayoutRefresh.setVisibility(View.VISIBLE);
                    holder.mLayoutToGameHub.setVisibility(View.GONE);
                } else {
                    holder.mLayoutRefresh.setVisibility(View.GONE);
                    holder.mLayoutToGameHub.setVisibility(View.VISIBLE);
                }
                // The tag carries the row's category to the shared clickListener, which has no
                // other way to tell rows apart.
                holder.mLayoutRefresh.setTag(item);
                holder.mLayoutToGameHub.setTag(item);
                holder.mLayoutRefresh.setOnClickListener(clickListener);
                holder.mLayoutToGameHub.setOnClickListener(clickListener);
            }

            @Override
            public HomeClassAppListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(HomeClassAppListView.this.getContext()).inflate(R.layout.app_item_home_class_app_list, parent, false));
            }

            // Returns exactly six apps for any non-empty list, taking indices pageIndex*6 to
            // pageIndex*6+5 modulo the list size, so short lists wrap. A 4-app list at page 1
            // reads indices 6..11, which gives items 2,3,0,1,2,3. A null or empty list gives an
            // empty result.
            public final List<AppInfo> getPageItems(List<AppInfo> list, int pageIndex) {
                List<AppInfo> appInfos = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    return appInfos;
                }
                int size = 6;
                int dataMaxIndex = (pageIndex + 1) * size;
                for (int i = pageIndex * size; i < dataMaxIndex; i++) {
                    appInfos.add(list.get(i % list.size()));
                }
                return appInfos;
            }
        };
    }

    @Override
    public void setDatas(List<ClassGroupInfo> list) {
        // Cleared before the superclass stores the new list, so rows bound from the new data
        // already see zero presses.
        clickTimes.clear();
        super.setDatas(list);
    }

    public final int getClickTimes(String classId) {
        // Absent ids read as 0, so a category never refreshed shows its first page.
        return clickTimes.get(classId) == null ? 0 : clickTimes.get(classId);
    }

    private void setClickTimeIncrease(String classId) {
        int click = getClickTimes(classId);
        clickTimes.put(classId, click + 1);
    }

    public static int getClickTimeOf(HomeClassAppListView view, String classId) {
        return view.getClickTimes(classId);
    }

    public static void increaseClickTime(HomeClassAppListView view, String classId) {
        view.setClickTimeIncrease(classId);
    }

    /**
     * Handles both row buttons by view id. Refresh bumps the category's counter and reloads the
     * list so the row rebinds on its next page. The hub button opens the main tab and broadcasts
     * the category id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is set in onBindViewHolder, so a view not bound there has no tag and the
            // click is ignored.
            ClassGroupInfo item = (ClassGroupInfo) v.getTag();
            if (item == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.layout_refresh){
                increaseClickTime(HomeClassAppListView.this, item.getClassId());
                // 刷新逻辑
                refreshData();
            }else if (id == R.id.layout_to_game_hub){
                // 到游戏中心，对应分类
                AppNavigator.openMainTabWithSub(1, 0, null);
                // The category id goes out as the "classId" extra on the game-class broadcast, for
                // whatever receiver listens for that action.
                Intent intent = new Intent(ActionConstants.ACTION_GAME_CLASS);
                intent.putExtra("classId", item.getClassId());
                BroadcastUtils.send(intent);
            }
        }
    };

    /**
     * Row holder; ButterKnife.bind fills the four fields through
     * HomeClassAppListView$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        public TextView mTvClassName;
        @BindView(R.id.view_collection_6app)
        public HomeGridAppListView mViewCollection6app;
        @BindView(R.id.layout_refresh)
        public LinearLayout mLayoutRefresh;
        @BindView(R.id.layout_to_game_hub)
        public LinearLayout mLayoutToGameHub;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
