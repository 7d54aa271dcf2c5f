/*
 * A base RecyclerView whose layout manager, item decoration and adapter come from overridable
 * factory methods. Every constructor calls initView, which sets these up and registers this view
 * as the adapter's click listener. setDatas and refreshData act directly on that adapter.
 */
package com.brivivia.sdk.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

import app.base.adapter.ItemAdapter;

/**
 * 显示一组数据的列表控件（首页各模块用）：构造时调用 {@link #initView()} 设置布局、间距和适配器，
 * 条目点击交给 {@link #onItemClick(int, Object)}，{@link #setDatas(List)} 换数据。
 */
public abstract class ItemCollectionView<T, VH extends RecyclerView.ViewHolder> extends RecyclerView
        implements ItemAdapter.OnItemClickListener<T> {

    public ItemAdapter<T, VH> itemAdapter;
    private RecyclerView.ItemDecoration itemDecoration;

    public ItemCollectionView(Context context) {
        super(context);
        // initView runs inside the superclass constructor. Subclass overrides of createAdapter and
        // the other factories therefore run before the subclass's own field initialisers, and must
        // not depend on those fields.
        initView();
    }

    public ItemCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public abstract ItemAdapter<T, VH> createAdapter();

    /**
     * 默认纵向排列
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 条目间距，默认没有
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * 设置布局、间距和适配器；子类覆盖时调用 super
     */
    public void initView() {
        setLayoutManager(createLayoutManager());
        // Removing the previous decoration lets initView run again without stacking duplicates. On
        // the first call the field is still null.
        if (itemDecoration != null) {
            removeItemDecoration(itemDecoration);
        }
        itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            addItemDecoration(itemDecoration);
        }
        itemAdapter = createAdapter();
        // Adapter clicks are routed back to this view's onItemClick, which concrete subclasses
        // implement.
        itemAdapter.setOnItemClickListener(this);
        setAdapter(itemAdapter);
    }

    public void setDatas(List<T> datas) {
        itemAdapter.setData(datas);
    }

    /**
     * 重新绑定全部条目
     */
    public void refreshData() {
        itemAdapter.notifyDataSetChanged();
    }
}
