/*
 * Binds a list of AppInfo items to rows that show an icon, name, category, short description, file
 * size, an action button and a horizontal strip of screenshots. onCreateViewHolder inflates the
 * row layout, and AppViewHolder fills its view fields. onBindViewHolder then copies one item's
 * data into those fields. Each row keeps a nested screenshot adapter that is created on first bind
 * and refilled whenever the recycled row is bound again.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.model.ClickEvent;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeGameGoodListAdapter extends ItemAdapter<AppInfo, HomeGameGoodListAdapter.AppViewHolder> {
    /**
     * Items are identified by app id, so two items with the same id share a key.
     */
    @Override
    public String getItemKey(AppInfo data) {
        return data.getAppId();
    }


    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AppInfo app = getItem(position);
        // A null item leaves every view of the row as the previous bind set it.
        if (app != null) {
            // app 图标
            ImageLoader.with(holder.mIvAppIcon.getContext())
                    .load(app.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(holder.mIvAppIcon);
            holder.itemView.setTag(app.getUuid());
            // app 名称
            holder.mTvAppName.setText(app.getAppName());
            // 分类
            holder.mTvClass1.setText("" + app.getMergeName());
            // The second category label is hidden for every item; only the merged name in the
            // first label is shown.
            holder.mTvClass2.setVisibility(View.GONE);
            // 首行文字
            holder.mTvAppIntro.setVisibility(View.VISIBLE);
            holder.mTvAppIntro.setText("" + app.getSimpleDesc());
            // 应用大小
            holder.mTvFileSize.setVisibility(app.getTypeId() != 2 ? View.VISIBLE : View.GONE);
            holder.mTvFileSize.setText(AdPolicy.formatSize(app.getPackageBytes()));

            // 魔法按钮
            holder.mBtnMagic.setTag(app);
            holder.mBtnMagic.refreshState();

            // 应用图片列表
            GameDetailShortcupListAdapter photoAdapter = (GameDetailShortcupListAdapter) holder.mRecyclerViewPhoto.getAdapter();
            if (photoAdapter == null) {
                photoAdapter = new GameDetailShortcupListAdapter(AdPolicy.dpToPx(4.0F));
                holder.mRecyclerViewPhoto.setAdapter(photoAdapter);
            }
            // Clear, set, then notify: the strip is refilled with this item's images and redrawn.
            photoAdapter.clear();
            photoAdapter.setData(app.getImgList());
            photoAdapter.notifyDataChanged();

            // A new listener replaces the previous one on every bind. It captures this bind's
            // final app, so the preview receives this item's image list and the tapped position.
            photoAdapter.setOnItemClickListener(new OnItemClickListener<ClickEvent>() {
                @Override
                public void onItemClick(int position, ClickEvent data) {
                    AppNavigator.openImagePreview(app.getImgList(), position);
                }
            });
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so layout params are resolved.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_game_good, parent, false));
    }


    /**
     * Each field is annotated with the id it is bound to; the binding class sets and clears the
     * same fields.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        public ImageView mIvAppIcon;
        @BindView(R.id.btn_magic)
        public MagicButton mBtnMagic;
        @BindView(R.id.tv_app_name)
        public TextView mTvAppName;
        @BindView(R.id.tv_class1)
        public TextView mTvClass1;
        @BindView(R.id.tv_class2)
        public TextView mTvClass2;
        @BindView(R.id.layout_app_name)
        public LinearLayout mLayoutAppName;
        @BindView(R.id.tv_file_size)
        public TextView mTvFileSize;
        @BindView(R.id.tv_app_intro)
        public TextView mTvAppIntro;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.recycler_view_photo)
        public AvoidVerticalScrollRecycleView mRecyclerViewPhoto;

        public AppViewHolder(View view) {
            super(view);
            // Fills every annotated field here; binding throws if a required view is missing.
            ButterKnife.bind(this, view);
        }
    }
}
