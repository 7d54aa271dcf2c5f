/*
 * Lists the games of one theme, identified by an id and a title passed in the intent, under a
 * header that can show the theme's image. The presenter, built with the theme id, loads the list
 * and calls showThemeImage. Tapping a row opens that game's detail page.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import core.app.main.presenter.ThemeDetailPresenter;
import app.model.AppInfo;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.CommonAppRebateAdapter;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ThemeDetailListActivity extends BaseListActivity<ThemeDetailPresenter, AppInfo> implements ThemeDetailPresenter.ViewCallback {
    public String themeId;
    public String themeTitle;
    public View imageLayout;
    public ImageView imageView;

    @Override
    public ThemeDetailPresenter createPresenter() {
        return new ThemeDetailPresenter(ThemeDetailListActivity.this, themeId);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new CommonAppRebateAdapter();
    }

    @Override
    public View createHeaderView() {
        // 头部View
        View headerView = LayoutInflater.from(this).inflate(R.layout.app_view_header_theme_detail, listView, false);
        imageView = (ImageView) headerView.findViewById(R.id.iv_image);
        imageLayout = headerView.findViewById(R.id.layout_img);
        return headerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate so that createPresenter sees the theme id if
        // the base class builds the presenter during setup.
        themeId = getIntent().getStringExtra("intent_key_id");
        themeTitle = getIntent().getStringExtra("intent_key_title");
        super.onCreate(savedInstanceState);
        // An absent or empty title falls back to the fixed default title.
        setPageTitle(TextUtils.isEmpty(themeTitle) ? "专题详情" : themeTitle);
        listView.setBackgroundResource(R.color.ppx_view_white);
    }

    /**
     * 展示图片，若imgUrl为空，则图片所在布局不显示
     */
    @Override
    public void showThemeImage(String imgUrl) {
        // An empty URL collapses the whole image container, not just the image, so no blank gap
        // remains above the list.
        if (TextUtils.isEmpty(imgUrl)) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.DATA keeps the downloaded original on disk, and the default icon
            // shows while the image loads.
            ImageLoader.with(BaseApplication.getAppContext())
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(imageView);
        }
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        // Runs the base click handling first, then navigates using the item's id and name.
        super.onItemClick(position, item);

        // 打开游戏详情页
        AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
    }
}
