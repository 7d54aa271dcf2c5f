/*
 * Base adapter for list items. It keeps the rows in dataList and counts the loaded pages in
 * currentPage: setData resets the count to 1, addData adds one, and clear sets it to 0. ListHelper
 * reads this count to decide on the "no more" footer. Each bind attaches click and long-click
 * handlers that capture the bound position and look the item up again when the row is tapped. The
 * key-based lookup and removal depend on subclasses overriding getItemKey.
 */
package app.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据适配器基类：保存数据、页码，绑定时把条目点击和长按交给监听器。
 * 子类实现 onCreateViewHolder，在 onBindViewHolder 里先调用 super。
 *
 * @param <T>  条目数据
 * @param <VH> ViewHolder
 */
public abstract class ItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * 条目点击
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    /**
     * 条目长按，返回 true 表示已处理
     */
    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(int position, T item);
    }

    /**
     * 点击 position 处的条目时通知监听器
     */
    public static class ItemClickHandler<T> implements View.OnClickListener {
        private final ItemAdapter<T, ?> adapter;
        private final OnItemClickListener<T> listener;
        private final int position;

        /**
         * The position is fixed when the row is bound, so rows must be rebound after earlier rows
         * are removed; removeItem does this.
         */
        public ItemClickHandler(ItemAdapter<T, ?> adapter, OnItemClickListener<T> listener, int position) {
            this.adapter = adapter;
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getItem returns null if the list has shrunk below this position since binding.
                listener.onItemClick(position, adapter.getItem(position));
            }
        }
    }

    /**
     * The single data list, exposed and editable by callers; its size is the item count.
     */
    public final List<T> dataList = new ArrayList<>();

    /** 已加载到第几页（从 1 开始，0 表示还没有数据） */
    public int currentPage;

    public OnItemClickListener<T> itemClickListener;
    public OnItemLongClickListener<T> itemLongClickListener;

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Subclasses must call super here, or their rows get no click handlers.
        bindItemClick(holder, position);
    }

    /**
     * 给条目视图设置点击和长按监听
     */
    public void bindItemClick(VH holder, final int position) {
        if (holder.itemView == null) {
            return;
        }
        // A null listener clears any handler left on a recycled row.
        holder.itemView.setOnClickListener(itemClickListener == null ? null
                : new ItemClickHandler<>(this, itemClickListener, position));
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemLongClickListener.onItemLongClick(position, getItem(position));
                }
            });
        } else {
            // Clearing and disabling long click means a recycled row keeps no long-click handler
            // from an earlier bind.
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setLongClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * 条目的唯一标识，用于按标识查找、删除；子类按数据覆盖，默认没有标识
     */
    public String getItemKey(T item) {
        // With this default every key is null, and TextUtils.equals treats two nulls as equal. So
        // indexOfKey(null) returns 0 for any non-empty list, and any other key returns -1.
        return null;
    }

    /**
     * position 处的数据，越界时返回 null
     */
    public T getItem(int position) {
        if (position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    /**
     * 数据列表（可以直接修改，改后调用 notifyDataSetChanged）
     */
    public List<T> getDataList() {
        return dataList;
    }

    public int getDataCount() {
        return dataList.size();
    }

    /**
     * 标识为 key 的条目的位置，没有时返回 -1
     */
    public int indexOfKey(String key) {
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(key, getItemKey(dataList.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 用 list 替换全部数据，当作第一页
     */
    public void setData(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // The page count is reset to 1 even when the list is null or empty, unlike clear, which
        // sets it to 0.
        currentPage = 1;
        notifyDataSetChanged();
    }

    /**
     * 只显示一条数据
     */
    public void setData(T item) {
        dataList.clear();
        if (item != null) {
            dataList.add(item);
        }
        currentPage = 1;
        notifyDataSetChanged();
    }

    /**
     * 在末尾加上一页数据
     */
    public void addData(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        // The page count advances even when the list is null, so a page with no items still
        // counts.
        currentPage++;
        // 调用方可能先直接改过数据列表（getDataList().clear()），所以整体刷新
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        dataList.add(item);
        // Only the new last row is reported, so rows already bound keep their positions.
        notifyItemInserted(dataList.size() - 1);
    }

    public void updateItem(int position, T item) {
        // Positions outside the list are ignored without error.
        if (position >= 0 && position < dataList.size()) {
            dataList.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * 删除标识为 key 的条目
     */
    public void removeItem(String key) {
        int position = indexOfKey(key);
        if (position >= 0) {
            dataList.remove(position);
            notifyItemRemoved(position);
            // Rebinds every row after the removed one, so their click handlers capture the new
            // positions. For example, removing row 2 of 5 rebinds rows 2 and 3.
            notifyItemRangeChanged(position, dataList.size() - position);
        }
    }

    public void clear() {
        dataList.clear();
        // Zero means no data, as opposed to the 1 that setData always leaves.
        currentPage = 0;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
