/*
 * Hosts a ViewPager of image pages built from a banner list and advances it on a timer.
 * setViewBannerInfos copies the items, replaces the pager and restarts the timer. The flip
 * runnable reposts itself each interval, attach restarts it and detach stops it. The adapter reads
 * the shared banner list and reports a tapped page's position to the click listener.
 */
package com.brivivia.android.ui.widget.bannerlayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseApplication;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import app.core.main.common.image.ImageLoader;
import app.entity.BannerItem;

/**
 * 轮播横幅：每张横幅一页图片，显示时每隔 {@link #INTERVAL_MS} 翻到下一页（最后一页之后回到第一页），
 * 点击图片时把它的序号交给监听器。
 */
public class BannerLayout extends FrameLayout {

    public static final long INTERVAL_MS = 3000;

    public interface OnBannerItemClickListener {
        void onItemClick(int index);
    }

    public ViewPager viewPager;
    public final List<BannerItem> banners = new ArrayList<>();
    public OnBannerItemClickListener listener;

    /**
     * Each run reschedules itself, so every caller removes pending copies before posting;
     * otherwise several timers would flip the pager faster.
     */
    public final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && banners.size() > 1) {
                // Wraps to the first page: with 3 banners on page 2, (2 + 1) % 3 gives 0. With one
                // or no banners nothing moves, but the timer keeps rescheduling.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % banners.size());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置横幅（重建翻页视图）
     */
    public void setViewBannerInfos(List<BannerItem> items) {
        banners.clear();
        if (items != null) {
            banners.addAll(items);
        }
        // The old pager is discarded and a new one with a fresh adapter is built, so pages from
        // the previous list are not reused.
        if (viewPager != null) {
            removeView(viewPager);
        }
        viewPager = new ViewPager(getContext());
        viewPager.setId(R.id.banner_pager);
        viewPager.setAdapter(new BannerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Restarts the countdown, so the first flip comes a full interval after the new data.
        removeCallbacks(flip);
        postDelayed(flip, INTERVAL_MS);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes flipping only once a pager exists; before setViewBannerInfos there is nothing to
        // page.
        removeCallbacks(flip);
        if (viewPager != null) {
            postDelayed(flip, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting runnable so it does not keep running after the view leaves the
        // window.
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }

    public class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(banners.get(position).getTitle());
            ImageLoader.with(BaseApplication.getAppContext()).load(banners.get(position).getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_image).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is captured per page, so the listener receives that page's
                        // index in the banner list.
                        listener.onItemClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
