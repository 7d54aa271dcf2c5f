/*
 * Shows a list of images from URL strings, each drawn at a fixed width with a height derived from
 * the loaded bitmap's aspect ratio. onCreateViewHolder computes imageWidth from the screen width.
 * Each bind loads the bitmap asynchronously and applies it only if the view still belongs to the
 * same item.
 */
package com.brivivia.android.ui.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.main.common.image.ImageLoader;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;

import com.brivivia.android.R;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GoodsImgsListAdapter extends ItemAdapter<String, GoodsImgsListAdapter.ChildViewHolder> {
    /**
     * Screen width minus 20dp, set whenever a holder is created and 0 before that.
     */
    public int imageWidth;

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        String item = getItem(position);
        // Records which URL this view currently expects; the load callback checks it.
        holder.mIvImg.setTag(R.id.iv_img, item);
        // Clears the previous picture so a recycled row shows nothing while the new bitmap loads.
        holder.mIvImg.setImageDrawable(null);
        ImageLoader.with(holder.mIvImg.getContext()).asBitmap().load(item).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The tag check uses ==, so a view rebound to a different String object drops this
                // result.
                if (bitmap != null && holder.mIvImg.getTag(R.id.iv_img) == item) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mIvImg.getLayoutParams();
                    // Integer math with the multiplication done first; for example, width 1020
                    // with an 800x1200 bitmap gives 1020 * 1200 / 800 = 1530.
                    lp.height = imageWidth * bitmap.getHeight() / bitmap.getWidth();

                    holder.mIvImg.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int[] screenSize = AdPolicy.getScreenSize();
        // For example, a 1080 px screen at density 3 gives 1080 - 60 = 1020.
        imageWidth = screenSize[0] - AdPolicy.dpToPx(20.0F);
        int imageHeight = screenSize[1];

        return new ChildViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_goods_imgs, viewGroup, false));
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public ImageView mIvImg;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
