/*
 * Three-image ViewPager built from PAGES. Its adapter creates one stretched ImageView per page and
 * removes it when the page leaves. The enter button shows only on the last page, and enter, skip
 * and back all go through finishGuide, which sets the static guideDone before finishing; onDestroy
 * resets it.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseActivity;

/**
 * 首次启动的引导页：左右滑动的几张介绍图，最后一张显示“立即体验”；随时可跳过。
 * 结束时置 {@link #guideDone}，主页面回到前台后据此初始化内容。
 */
public class GuideActivity extends BaseActivity {

    /**
     * Page count and order come from this array; its last index decides where the enter button
     * appears.
     */
    public static final int[] PAGES = {R.drawable.app_img_guide1, R.drawable.app_img_guide2, R.drawable.app_img_guide3};

    /**
     * 引导已结束（主页面打开引导前清除）；只用一次：主页面回到前台后引导页才销毁，销毁时清除
     */
    public static boolean guideDone;

    public ViewPager viewPager;

    public View enterButton;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_guide;
    }

    @Override
    protected void setupContent() {
        super.setupContent();
        viewPager = findViewById(R.id.view_pager);
        enterButton = findViewById(R.id.btn_enter);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                // FIT_XY stretches each image to the page size, ignoring its aspect ratio.
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager does not call onPageSelected for the starting page, so the layout sets
                // the button's visibility on page 0; with three pages only index 2 shows it.
                enterButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // One listener is shared by enter and skip, so both end the guide the same way.
        View.OnClickListener done = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGuide();
            }
        };
        enterButton.setOnClickListener(done);
        findViewById(R.id.tv_skip).setOnClickListener(done);
    }

    @Override
    public void onBackPressed() {
        // Back skips the default handling and marks the guide done, just like skip.
        finishGuide();
    }

    public final void finishGuide() {
        // Set before finish so the flag is already true while the activity is being torn down.
        guideDone = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing here makes the flag read true only between finishGuide and onDestroy.
        guideDone = false;
        super.onDestroy();
    }
}
