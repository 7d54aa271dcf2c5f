/*
 * Binds AppInfo items to rows that come in two forms, chosen per item by its show-thumb value. The
 * item layout contains both forms. onBindViewHolder shows one container, hides the other and fills
 * only the views of the shown form. The thumbnail form adds a short description and a screenshot
 * strip whose taps open an image preview; the compact form adds a player count instead. Both forms
 * load the icon, show name, tags, merged category name and ratio tips, and set up an action button
 * in fixed H5 state with the item as its tag.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeGameH5ListAdapter extends ItemAdapter<AppInfo, HomeGameH5ListAdapter.AppViewHolder> {
    /**
     * Rows are keyed by app id.
     */
    @Override
    public String getItemKey(AppInfo data) {
        return data.getAppId();
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AppInfo app = getItem(position);
        // A null item changes nothing, so the row keeps the visibility and content of its last
        // bind.
        if (app != null) {
            // 是否显示带图的
            boolean showThub = app.getShowThumb() == 1;
            holder.mLayoutHasImgs.setVisibility(showThub ? View.VISIBLE : View.GONE);
            holder.mLayoutNoImgs.setVisibility(showThub ? View.GONE : View.VISIBLE);
            // Only the views of the chosen form are written; the hidden form keeps whatever an
            // earlier bind put in it.
            if (showThub) {
                // app 图标
                ImageLoader.with(holder.mIvAppIcon.getContext())
                        .load(app.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_default_icon)
                        .into(holder.mIvAppIcon);
                // The uuid tag is set in both branches, so the root view carries it whichever form
                // is shown.
                holder.itemView.setTag(app.getUuid());
                // app 名称
                holder.mTvAppName.setText(app.getAppName());
                // 标签
                holder.mTagInfosLayout.setTagInfos(app.getTags());
                // 分类
                holder.mTvClass1.setText("" + app.getMergeName());
                holder.mTvClass2.setVisibility(View.GONE);
                // 首行文字
                holder.mTvAppIntro.setVisibility(TextUtils.isEmpty(app.getSimpleDesc()) ? View.GONE : View.VISIBLE);
                holder.mTvAppIntro.setText("" + app.getSimpleDesc());
                // 挨个提示
                holder.mTagsLayout.setTags(app.getRatioTips());

                // 开始玩
                holder.mTvStartToPlay.setIfFixedH5State(true);
                holder.mTvStartToPlay.setTag(app);
                holder.mTvStartToPlay.refreshState();

                // 应用图片列表
                GameDetailShortcupListAdapter photoAdapter = (GameDetailShortcupListAdapter) holder.mRecyclerViewPhoto.getAdapter();
                if (photoAdapter == null) {
                    photoAdapter = new GameDetailShortcupListAdapter(AdPolicy.dpToPx(4.0F));
                    holder.mRecyclerViewPhoto.setAdapter(photoAdapter);
                }
                photoAdapter.clear();
                photoAdapter.setData(app.getImgList());
                photoAdapter.notifyDataChanged();

                // The listener is replaced on each bind and captures this bind's item, so the
                // preview gets this item's image list and the tapped position.
                photoAdapter.setOnItemClickListener(new OnItemClickListener<ClickEvent>() {
                    @Override
                    public void onItemClick(int position, ClickEvent data) {
                        AppNavigator.openImagePreview(app.getImgList(), position);
                    }
                });
            } else {
                // app 图标
                ImageLoader.with(holder.mIvAppIcon1.getContext())
                        .load(app.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_default_icon)
                        .into(holder.mIvAppIcon1);
                holder.itemView.setTag(app.getUuid());
                // app 名称
                holder.mTvAppName1.setText(app.getAppName());
                // 标签
                holder.mTaginfosLayout1.setTagInfos(app.getTags());
                // 分类
                holder.mTvClass1Other.setText("" + app.getMergeName());
                // 人在玩
                int playNum = app.getPlayerCount();
                // Counts below 1 hide the label, so 0 or a negative value shows nothing; 1 and
                // above show it. The text is set in both cases.
                holder.mTvPlayerNum.setVisibility(playNum < 1 ? View.GONE : View.VISIBLE);
                holder.mTvPlayerNum.setText(AdPolicy.formatCount(playNum) + "人在玩");
                // 挨个提示
                holder.mTagsLayout1.setTags(app.getRatioTips());
                // 开始玩
                holder.mTvStartToPlay1.setIfFixedH5State(true);
                holder.mTvStartToPlay1.setTag(app);
                holder.mTvStartToPlay1.refreshState();
            }

        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout holding both forms; attachToRoot is false because the RecyclerView
        // attaches the row.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_game_h5, parent, false));
    }


    /**
     * Fields before the blank lines belong to the thumbnail form, and fields after them to the
     * compact form; the binding class sets and clears the same set.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        public ImageView mIvAppIcon;
        @BindView(R.id.tv_start_to_play)
        public MagicButton mTvStartToPlay;
        @BindView(R.id.tv_app_name)
        public TextView mTvAppName;
        @BindView(R.id.taginfos_layout)
        public TagInfosLayout mTagInfosLayout;
        @BindView(R.id.tv_class1)
        public TextView mTvClass1;
        @BindView(R.id.tv_class2)
        public TextView mTvClass2;
        @BindView(R.id.layout_app_name)
        public LinearLayout mLayoutAppName;
        @BindView(R.id.tags_layout)
        public TagsLayout mTagsLayout;
        @BindView(R.id.tv_app_intro)
        public TextView mTvAppIntro;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.recycler_view_photo)
        public AvoidVerticalScrollRecycleView mRecyclerViewPhoto;
        @BindView(R.id.layout_has_imgs)
        public LinearLayout mLayoutHasImgs;


        @BindView(R.id.iv_app_icon1)
        public ImageView mIvAppIcon1;
        @BindView(R.id.tv_start_to_play1)
        public MagicButton mTvStartToPlay1;
        @BindView(R.id.taginfos_layout1)
        public TagInfosLayout mTaginfosLayout1;
        @BindView(R.id.tv_app_name1)
        public TextView mTvAppName1;
        @BindView(R.id.layout_app_name1)
        public LinearLayout mLayoutAppName1;
        @BindView(R.id.tv_class1_other)
        public TextView mTvClass1Other;
        @BindView(R.id.tv_player_num)
        public TextView mTvPlayerNum;
        @BindView(R.id.tags_layout1)
        public TagsLayout mTagsLayout1;
        @BindView(R.id.view_divider_bottom)
        public View mViewDividerBottom;
        @BindView(R.id.layout_no_imgs)
        public LinearLayout mLayoutNoImgs;

        public AppViewHolder(View view) {
            super(view);
            // Fills every annotated field of both forms at construction.
            ButterKnife.bind(this, view);
        }
    }

}
