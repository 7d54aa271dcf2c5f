/*
 * Shows a horizontal strip of topic games as an ItemCollectionView, with an adapter, a horizontal
 * layout manager, an 8dp decoration and a click handler. Binding sets the row's left margin and
 * loads the first entry of the item's image list, or the placeholder when the list is null or
 * empty. It also loads the icon, writes the name and welfare tips, and tags the MagicButton with
 * the AppInfo. A click opens the game detail page without recording a tracking event.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.util.AdPolicy;
import app.model.AppInfo;
import app.model.ClickEvent;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;
import lib.ui.recycler.layout.CenterLayoutManager;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.MarqueeTextView;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 专题游戏横向列表
 */
public class HomeTopicGameHView extends ItemCollectionView<AppInfo, HomeTopicGameHView.ViewHolder> {

    public HomeTopicGameHView(Context context) {
        super(context);
    }

    public HomeTopicGameHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopicGameHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ItemAdapter<AppInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<AppInfo, ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // Inflates with this view's context, and passes the parent so the row gets
                // RecyclerView layout params without being attached.
                return new ViewHolder(LayoutInflater.from(HomeTopicGameHView.this.getContext()).inflate(R.layout.app_item_topic_app_list, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);

                // The cast is on itemView, whose params come from the RecyclerView. Position 0
                // gets 12dp and later positions 3dp, for example 12dp for the first game and 3dp
                // for the second.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
                if (position == 0) {
                    layoutParams.leftMargin = AdPolicy.dpToPx(12);
                } else {
                    layoutParams.leftMargin = AdPolicy.dpToPx(3);
                }

                AppInfo appInfo = getItem(position);
                List<ClickEvent> imgList = appInfo.getImgList();
                // Only the first image of the list is shown. With a null or empty list, mIvImage is
                // reset to the placeholder.
                if (imgList != null && imgList.size() > 0) {
                    ImageLoader.with(BaseApplication.getAppContext())
                            .load(imgList.get(0).getUrl())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.app_img_default_image)
                            .into(viewHolder.mIvImage);
                } else {
                    ImageLoader.with(BaseApplication.getAppContext())
                            .load((String) null)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.app_img_default_image)
                            .into(viewHolder.mIvImage);
                }
                // The icon load uses its own placeholder, kept apart from the placeholder of the
                // large image above it.
                ImageLoader.with(BaseApplication.getAppContext())
                        .load(appInfo.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_default_icon)
                        .into(viewHolder.mIvIcon);
                viewHolder.mTvAppName.setText(appInfo.getAppName());
                // Visibility follows TextUtils.isEmpty, so a null or "" value hides the tips with
                // GONE and frees their space. Any other text shows them.
                viewHolder.mTvWelfareTips.setVisibility(TextUtils.isEmpty(appInfo.getSimpleFuli()) ? View.GONE : View.VISIBLE);
                viewHolder.mTvWelfareTips.setText(appInfo.getSimpleFuli());
                // The button takes this row's AppInfo as its tag before refreshState runs, so a
                // recycled button does not keep the item of another row.
                viewHolder.mBtnMagic.setTag(appInfo);
                viewHolder.mBtnMagic.refreshState();
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        CenterLayoutManager layoutManager = new CenterLayoutManager(getContext());
        // 横向
        layoutManager.setOrientation(0);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Spacing of 8dp between rows is drawn in the transparent color, in addition to the
        // margins set on bind.
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(8), ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }


    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // Opens the detail page with the clicked game's id and name. Unlike the ranked-game strip,
        // no tracking event is recorded here.
        AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        public RoundedImageView mIvImage;
        @BindView(R.id.iv_icon)
        public RoundedImageView mIvIcon;
        @BindView(R.id.tv_app_name)
        public MarqueeTextView mTvAppName;
        @BindView(R.id.tv_welfare_tips)
        public TextView mTvWelfareTips;
        @BindView(R.id.btn_magic)
        public MagicButton mBtnMagic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
