/*
 * Base for game-list adapters whose holders extend CommonViewHolder. Subclasses only create
 * holders, and onBindViewHolder runs the ItemAdapter binding and then fills the shared row through
 * bindCommonPart. bindCommonPart is static, so an adapter with another base class, such as
 * CommonAppRebateAdapter, can reuse it. Items are keyed by appId.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.model.AppInfo;

/**
 * 游戏列表的公共部分：图标、名称、分类、福利提示和游戏按钮。子类的 ViewHolder 继承 {@link CommonViewHolder}，
 * 在 onBindViewHolder 里先调用 super 绑定公共部分。条目的标识是 appId。
 */
public abstract class AppListCommonPartAdapter<VH extends AppListCommonPartAdapter.CommonViewHolder>
        extends ItemAdapter<AppInfo, VH> {

    @Override
    public String getItemKey(AppInfo item) {
        // A null item gets a null key.
        return item == null ? null : item.getAppId();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        super.onBindViewHolder(holder, position);
        bindCommonPart(holder, getItem(position));
    }

    /**
     * 绑定一行的公共部分；app 为 null 时不改动
     */
    public static void bindCommonPart(CommonViewHolder holder, AppInfo app) {
        // A null app leaves every view of the holder as it was last bound.
        if (app == null) {
            return;
        }
        // DATA keeps the downloaded image data in the disk cache. The default icon shows until
        // loading finishes.
        ImageLoader.with(holder.itemView.getContext()).load(app.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon);
        holder.mTvAppName.setText(app.getAppName());
        holder.mTvClass.setText(app.getMergeName());
        // The tip view is hidden when the tips are null or empty.
        holder.mTvWelfareTips.setVisibility(TextUtils.isEmpty(app.getWelfareTips()) ? View.GONE : View.VISIBLE);
        holder.mTvWelfareTips.setText(app.getWelfareTips());
        holder.mBtnMagic.setTag(app);
        // The app is stored as the button's tag just before refreshState, so the refresh runs
        // after the tag points at this row's app.
        holder.mBtnMagic.refreshState();
    }

    /**
     * 公共部分的视图，由 AppListCommonPartAdapter$CommonViewHolder_ViewBinding 绑定（子类构造时调用 ButterKnife.bind）
     */
    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvAppIcon;
        public TextView mTvAppName;
        public TextView mTvClass;
        public TextView mTvWelfareTips;
        public MagicButton mBtnMagic;

        /**
         * Assigns no views itself, so the fields stay null until a subclass constructor binds
         * them, and bindCommonPart would throw NullPointerException on an unbound holder.
         */
        public CommonViewHolder(View itemView) {
            super(itemView);
        }
    }
}
