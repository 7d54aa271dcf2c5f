/*
 * Shows a vertical list of sort options, with one selected index that drives how rows look. The
 * selected row is highlighted, and the rows directly above and below it get special backgrounds. A
 * tap on a different row updates selectedIndex and refreshes the data. It then notifies the
 * listener and, 200 ms later, scrolls so the selected row moves toward the middle.
 * selectSortTypeByKey sets the index from an item key and sends that item through the same
 * selection path after its own 200 ms delay.
 */
package com.brivivia.android.ui.widget.container;

import android.support.v7.widget.LinearLayoutManager;
import app.entity.SortTypeItem;
import app.base.adapter.ItemAdapter;
import lib.core.sdk.base.util.ActivityUtils;
import c.a.c.f.d.c.LinearLayoutManagerEx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

/**
 * 排序列表
 */
public class SortTypeListVView extends ItemCollectionView<SortTypeItem, SortTypeListVView.ViewHolder> {

    /**
     * mTvSort is filled by ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView
        public TextView mTvSort;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SortTypeListVView(Context context) {
        super(context);
    }

    public SortTypeListVView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortTypeListVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ItemAdapter<SortTypeItem, ViewHolder> createAdapter() {
        return new ItemAdapter<SortTypeItem, ViewHolder>() {

            // Rows are keyed by item id, and selectSortTypeByKey finds the selected index by
            // looking up these keys.
            @Override
            public String getItemKey(SortTypeItem sortTypeItem) {
                return sortTypeItem.getId();
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                SortTypeItem itemInfo = getItem(position);
                // Styling depends on the row's distance from selectedIndex. With selectedIndex 3,
                // row 3 is bold link-colored on white, row 2 uses the top drawable, row 4 uses the
                // bottom drawable, and all other rows are plain. Every branch resets color, bold
                // and background, so recycled rows lose old styling.
                holder.mTvSort.setText(itemInfo.getName());
                // 已选中排序的样式
                if (selectedIndex == position) {
                    // 标题
                    holder.mTvSort.setTextColor(ContextCompat.getColor(getContext(), R.color.ppx_text_link));
                    holder.mTvSort.getPaint().setFakeBoldText(true);
                    // 背景
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ppx_view_white));
                } else if (position == selectedIndex - 1) {
                    // 选中项的上一个的样式
                    // 标题
                    holder.mTvSort.setTextColor(ContextCompat.getColor(getContext(), R.color.ppx_text_content));
                    holder.mTvSort.getPaint().setFakeBoldText(false);
                    // 背景
                    holder.itemView.setBackgroundResource(R.drawable.app_bg_sort_type_top);
                } else if (position == selectedIndex + 1) {
                    // 选中项的下一个的样式
                    // 标题
                    holder.mTvSort.setTextColor(ContextCompat.getColor(getContext(), R.color.ppx_text_content));
                    holder.mTvSort.getPaint().setFakeBoldText(false);
                    // 背景
                    holder.itemView.setBackgroundResource(R.drawable.app_bg_sort_type_bottom);
                } else {
                    // 未选中的样式
                    // 标题
                    holder.mTvSort.setTextColor(ContextCompat.getColor(getContext(), R.color.ppx_text_content));
                    holder.mTvSort.getPaint().setFakeBoldText(false);
                    // 背景
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ppx_view_bg));
                }

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.app_item_sort_type, parent, false));
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManagerEx layoutManager = new LinearLayoutManagerEx(getContext());
        // 垂直方向
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpeedRatio(0.13f);
        return layoutManager;
    }

    /**
     * 选中的索引
     */
    public int selectedIndex;

    @Override
    public void onItemClick(int position, SortTypeItem itemInfo) {
        // Tapping the row that is already selected does nothing, so the listener fires only when
        // the selection changes.
        if (selectedIndex != position) {
            selectedIndex = position;
            selectSortItem(itemInfo);
        }
    }

    /**
     * 排序选择
     */
    public void selectSortItem(SortTypeItem itemInfo) {
        // selectedIndex already holds the new value when the data is refreshed, so rows bound
        // afterwards use the new styling.
        super.refreshData();
        if (sortTypeListener != null) {
            sortTypeListener.onSortTypeChanged(itemInfo);
        }
        // After 200 ms it returns early if ActivityUtils.isAlive rejects the view.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If ActivityUtils.isAlive rejects the view by the time the delay ends, no scroll
                // happens.
                if (!ActivityUtils.isAlive(SortTypeListVView.this)) {
                    return;
                }
                // centerPosition is half the visible span. If the selection sits in the upper half
                // of the screen, the target is that many rows above it; otherwise the target is
                // that many below, clamped to the list. For example, visible rows 4 to 12 give 4.
                // selectedIndex 6 targets 2, and selectedIndex 10 targets min(count-1, 14).
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                // 第一个可见位置
                int visibleSize = layoutManager.findFirstVisibleItemPosition();
                // 可见范围的一半
                int centerPosition = (int) ((layoutManager.findLastVisibleItemPosition() - visibleSize) / 2F);
                // 将选中的图标位置，尽量定位至中间位置
                int position = selectedIndex - visibleSize < centerPosition ? Math.max(0, selectedIndex - centerPosition) : Math.min(getAdapter().getItemCount() - 1, selectedIndex + centerPosition);
                smoothScrollToPosition(position);
            }
        }, 200);
    }

    /**
     * 根据key设置排序方式
     *
     * @param key 排序方式
     */
    public void selectSortTypeByKey(String key) {
        // Only the index is set immediately. Styling, the listener call and the scroll all happen
        // through selectSortItem 200 ms later.
        selectedIndex = itemAdapter.indexOfKey(key);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // selectedIndex is read when the runnable runs, so any change made during the
                // delay decides which item is selected.
                selectSortItem((SortTypeItem) getSortAdapter(SortTypeListVView.this).getItem(selectedIndex));
            }
        }, 200);
    }

    /**
     * Static accessor for the current selection of a given view.
     */
    public static int getSelectedIndex(SortTypeListVView view) {
        return view.selectedIndex;
    }

    /**
     * Static accessor used by the delayed runnable to reach the item adapter.
     */
    public static ItemAdapter getSortAdapter(SortTypeListVView view) {
        return view.itemAdapter;
    }

    /**
     * Receives the chosen item on every selectSortItem call, including calls made through
     * selectSortTypeByKey.
     */
    public interface OnSortTypeChangeListener {

        void onSortTypeChanged(SortTypeItem itemInfo);
    }

    public OnSortTypeChangeListener sortTypeListener;

    /**
     * A null listener is allowed; selectSortItem then skips the notification.
     */
    public void setSortTypeAction(OnSortTypeChangeListener sortTypeListener) {
        this.sortTypeListener = sortTypeListener;
    }
}
