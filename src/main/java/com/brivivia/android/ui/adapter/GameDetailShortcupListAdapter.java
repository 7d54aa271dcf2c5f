/*
 * Shows a list of screenshot thumbnails, each sized to its item's aspect ratio against the fixed
 * height from the layout, with rounded corners. A GIF mark or play mark appears when the item has
 * a GIF or video URL. The corner radius is fixed at construction and applied on every bind. Only
 * the last row reveals the extra padding view.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.ClickEvent;

import app.core.main.common.image.ImageLoader;
import app.base.adapter.ItemAdapter;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 游戏截图列表
 */
public class GameDetailShortcupListAdapter extends ItemAdapter<ClickEvent, GameDetailShortcupListAdapter.ViewHolder> {

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    public int cornerRadius;

    public GameDetailShortcupListAdapter(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Leaves cornerRadius at its default of 0.
     */
    public GameDetailShortcupListAdapter() {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ClickEvent item = getItem(position);
        if (item != null) {

            holder.mIvShortcup.setCornerRadius(cornerRadius);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mIvShortcup.getLayoutParams();
            // Fallback ratio used when either dimension is zero or negative, so the thumbnail
            // still gets a width.
            float scale = 0.6f;
            if (item.getWidth() > 0 && item.getHeight() > 0) {
                // Multiplying by 1f forces float division. For example, 1280x720 gives 1.78, and
                // with lp.height at 300 px the width becomes 533 px.
                scale = item.getWidth() * 1f / item.getHeight();
            }
            // Relies on the layout giving the image a concrete pixel height, since the width is
            // derived from lp.height.
            lp.width = (int) (lp.height * scale);
            // Reassigning the params requests a new layout with the computed width.
            holder.mIvShortcup.setLayoutParams(lp);
            //有播放地址时加载视频封面，否则加载缩略图
            ImageLoader.with(holder.itemView.getContext()).load(TextUtils.isEmpty(item.getVideoUrl()) ? item.getThumbUrl() : item.getThumbH())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)    //只缓存原始图
                    .placeholder(R.drawable.app_img_default_image)
                    .into(holder.mIvShortcup);

            //最后一项显示padding
            holder.mViewPadding.setVisibility((position == getItemCount() - 1) ? View.VISIBLE : View.GONE);

            // The two marks are independent, so an item with both a GIF URL and a video URL shows
            // both.
            holder.mIvGifMark.setVisibility(TextUtils.isEmpty(item.getGifUrl()) ? View.GONE : View.VISIBLE);
            holder.mIvPlayerMark.setVisibility(TextUtils.isEmpty(item.getVideoUrl()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false; RecyclerView attaches the row
        // itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_gamedetail_shortcup, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shortcup)
        public RoundedImageView mIvShortcup;
        @BindView(R.id.view_padding)
        public View mViewPadding;
        @BindView(R.id.iv_gif_mark)
        public ImageView mIvGifMark;
        @BindView(R.id.iv_play_mark)
        public ImageView mIvPlayerMark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
