/*
 * Shows the ClickEvent images passed in the intent as a swipeable full-screen gallery. readIntent
 * fills images and current; onCreate finishes at once when there is nothing to show, and otherwise
 * builds a ViewPager. Its adapter makes one ImageView per page only when the pager asks for it,
 * loads that page's URL through ImageLoader, and closes the screen when the image is tapped. Both
 * the page-change listener and the starting selection go through showIndex, so the "n/total"
 * counter always matches the pager.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseActivity;

import java.util.ArrayList;

import app.core.main.common.image.ImageLoader;
import app.model.ClickEvent;

/**
 * 图片大图预览：左右翻看 extra "IMAGE_INFOS" 的图片，从 "CURRENT_ITEM" 开始，点图片关闭
 */
public class ImagePreviewActivity extends BaseActivity {

    /**
     * List read from the "IMAGE_INFOS" extra; it may be null when the extra is absent, which
     * onCreate handles by finishing.
     */
    public ArrayList<ClickEvent> images;
    /**
     * Requested start page from "CURRENT_ITEM", defaulting to 0. It is not trusted as an index:
     * onCreate clamps it into range before use.
     */
    public int current;
    public ViewPager viewPager;
    public TextView indexView;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_image_preview;
    }

    @Override
    public void readIntent() {
        images = getIntent().getParcelableArrayListExtra("IMAGE_INFOS");
        current = getIntent().getIntExtra("CURRENT_ITEM", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (images == null || images.isEmpty()) {
            // finish() only schedules the close, so the return is what stops the pager setup from
            // running against a null or empty list.
            finish();
            return;
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indexView = (TextView) findViewById(R.id.tv_index);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object returned by instantiateItem is the ImageView itself, so
                // identity comparison is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is built for every instantiation; destroyItem removes it
                // again, so views are not reused between pages.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.with(ImagePreviewActivity.this).load(images.get(position).getUrl())
                        .placeholder(R.drawable.app_img_default_image).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Mirrors instantiateItem: the object is the ImageView that was added to the
                // container there.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the requested page into [0, size-1]. For example, with 3 images a current of 5
        // gives min(5, 2) = 2, and a current of -1 gives max(0, -1) = 0.
        int start = Math.max(0, Math.min(current, images.size() - 1));
        viewPager.setCurrentItem(start);
        // Called directly because the page-change listener cannot be relied on to fire when the
        // pager is already on the start page, such as page 0.
        showIndex(start);
    }

    public final void showIndex(int position) {
        // Converts the 0-based position to a 1-based label; position 0 of 3 images shows "1/3".
        indexView.setText((position + 1) + "/" + images.size());
    }
}
