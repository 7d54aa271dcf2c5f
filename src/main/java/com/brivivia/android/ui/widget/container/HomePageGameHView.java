/*
 * Shows a horizontally scrolling home-page list of games in which each RecyclerView row is a page
 * of three app cards. The adapter maps page p to items 3p, 3p+1 and 3p+2, hides the cards that
 * have no item, and gives each card its own click handler with the flat item index; onItemClick
 * turns that item into a game-detail navigation. initView derives the page width from the screen
 * width and attaches a SnapScrollHelper. The helper turns touches, scroll stops and flings into a
 * short animated scroll to a whole page, then reports the settled page to the optional
 * HomeModuleIndicator. setDatas updates the indicator's page count after a short delay.
 */
package com.brivivia.android.ui.widget.container;

import lib.ui.recycler.layout.CenterLayoutManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.HomeModuleIndicator;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * @desc : 首页横向游戏列表，每页三个游戏
 */
public class HomePageGameHView extends ItemCollectionView<AppInfo, HomePageGameHView.ViewHolder> {

    /**
     * Static, so every instance shares it; each initView overwrites it, and onBindViewHolder reads
     * it to size the last page.
     */
    public static int screenWidth;
    /**
     * Width of every page except the last: screen width minus 30dp, so part of the next page stays
     * visible.
     */
    public static int itemWidth;
    /**
     * Assigned only in createLayoutManager.
     */
    public CenterLayoutManager layoutManager;
    /**
     * Optional indicator set from outside; every use goes through getHomeModuleIndicator and
     * checks for null first.
     */
    public HomeModuleIndicator homeModuleIndicator;


    public HomePageGameHView(Context context) {
        super(context);
    }

    public HomePageGameHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageGameHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getItemWidth() {
        return itemWidth;
    }

    @Override
    public ItemAdapter<AppInfo, ViewHolder> createAdapter() {
        // The adapter's rows are pages, not apps, so position here is a page index and item
        // indices are derived from it.
        return new ItemAdapter<AppInfo, ViewHolder>() {

            @Override
            public int getItemCount() {
                // The float factor keeps the division from truncating: 7 apps give ceil(2.33) = 3
                // pages, where integer division would give 2 and drop the seventh app; 0 apps give
                // 0 pages.
                int count = (int) Math.ceil(1f * super.getItemCount() / 3);
                return count;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.app_item_home_game_collection, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // 最后一页的宽度设置为屏幕宽度
                if (position == getItemCount() - 1) {
                    // The full-width last page matches the lastPageOffset that the snap helper
                    // uses for the final page.
                    layoutParams.width = getScreenWidth();
                } else {
                    // The layout params are written on every bind because a recycled row may
                    // previously have been the last page.
                    layoutParams.width = getItemWidth();
                }
                // Page 2, for example, reads items 6, 7 and 8; on a partial last page the missing
                // slots come back to bindAppItem, which hides a card whose item is null.
                int pos = position * 3;
                AppInfo appInfo1 = getItem(pos);
                AppInfo appInfo2 = getItem(pos + 1);
                AppInfo appInfo3 = getItem(pos + 2);

                // Each card's holder is cached in the card view's tag, so its views are looked up
                // only once per card view.
                AppViewHolder subHolder1 = getAppViewHolder(holder.layout1);
                AppViewHolder subHolder2 = getAppViewHolder(holder.layout2);
                AppViewHolder subHolder3 = getAppViewHolder(holder.layout3);
                bindAppItem(subHolder1, appInfo1, position);
                bindAppItem(subHolder2, appInfo2, position);
                bindAppItem(subHolder3, appInfo3, position);
            }

            @Override
            public void bindItemClick(ViewHolder holder, int position) {
                if (holder.itemView == null) {
                    return;
                }
                // 子item分别设置点击事件
                if (itemClickListener != null) {
                    // Each card gets the index 3p+k, so a click reports the app's position in the
                    // full list rather than the page; with no listener set, no card handlers are
                    // attached.
                    int pos = position * 3;
                    ItemClickHandler layout1Listener = new ItemClickHandler(this, itemClickListener, pos);
                    holder.layout1.setOnClickListener(layout1Listener);
                    ItemClickHandler layout2Listener = new ItemClickHandler(this, itemClickListener, pos + 1);
                    holder.layout2.setOnClickListener(layout2Listener);
                    ItemClickHandler layout3Listener = new ItemClickHandler(this, itemClickListener, pos + 2);
                    holder.layout3.setOnClickListener(layout3Listener);
                }
            }

            // Restores visibility on each bind because a recycled page may have hidden this card
            // for an earlier, shorter page.
            public final void bindAppItem(AppViewHolder holder, AppInfo appInfo, int position) {
                if (appInfo != null) {
                    if (holder != null) {
                        holder.itemView.setVisibility(VISIBLE);
                        // LIST: 设置图标
                        ImageLoader.with(BaseApplication.getAppContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon);
                        // LIST: 游戏评分
                        if (appInfo.getStarInfo() != null) {
                            // The score row is shown only when star info exists; otherwise it is
                            // removed from the layout with GONE.
                            holder.mLayoutScore.setVisibility(VISIBLE);
                            holder.mTvScore.setText(appInfo.getStarInfo().getScore());
                        } else {
                            holder.mLayoutScore.setVisibility(GONE);
                        }
                        // LIST: 游戏名称
                        holder.mTvGameName.setText(appInfo.getAppName());
                        // LIST: 游戏标签
                        holder.mTagInfosLayout.setTagInfos(appInfo.getTags());
                        // LIST: 游戏分类
                        holder.mTvClass.setVisibility(TextUtils.isEmpty(appInfo.getMergeName()) ? GONE : VISIBLE);
                        // The category text is set even when it is empty and hidden, so a reused
                        // card does not keep an old value.
                        holder.mTvClass.setText(appInfo.getMergeName());
                        // LIST: 游戏大小
                        holder.mTvFileSize.setVisibility(appInfo.getPackageBytes() < 1 ? GONE : VISIBLE);
                        // Size text is formatted from the byte count; the view is hidden for
                        // values below 1, but the text is still set.
                        holder.mTvFileSize.setText(AdPolicy.formatSize(appInfo.getPackageBytes()));
                        // LIST: 游玩人数
                        int playNum = appInfo.getPlayerCount();
                        // A player count below 1, including 0, hides the label.
                        holder.mTvPlayerNum.setVisibility(playNum < 1 ? GONE : VISIBLE);
                        holder.mTvPlayerNum.setText(AdPolicy.formatCount(playNum) + "人在玩");
                        // LIST: TagsLayout
                        holder.mTagsLayout.setTags(appInfo.getRatioTips());
                        // LIST: 保存数据
                        holder.mBtnMagic.setTag(appInfo);
                        // LIST: 刷新按钮状态
                        holder.mBtnMagic.refreshState();
                    }
                } else {
                    // A null app hides the whole card, which is how slots past the end of the list
                    // disappear.
                    holder.itemView.setVisibility(GONE);
                }
            }

            // Lazily creates and caches the card holder in the view's tag; a null view yields
            // null. The tag must not hold any other object type, or the cast fails.
            public final AppViewHolder getAppViewHolder(View itemView) {
                AppViewHolder holder = null;
                if (itemView != null) {
                    holder = (AppViewHolder) itemView.getTag();
                    if (holder == null) {
                        holder = new AppViewHolder(itemView);
                        itemView.setTag(holder);
                    }
                }
                return holder;
            }
        };
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // 跳转游戏详情页
        AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The manager is also kept in the field; it is horizontal, so pages sit side by side.
        layoutManager = new CenterLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        return layoutManager;
    }

    @Override
    public void initView() {
        // Index 0 of the screen size is used as the width for every page calculation below.
        screenWidth = AdPolicy.getScreenSize()[0];
        // 三个Item左右两侧露出一部分
        itemWidth = screenWidth - AdPolicy.dpToPx(30.0F);
        // 创建滚动辅助工具类
        SnapScrollHelper snapScrollHelper = new SnapScrollHelper();
        // One snap step equals one ordinary page; the last page's end uses screenWidth instead,
        // matching its wider layout in onBindViewHolder.
        snapScrollHelper.setPageWidth(itemWidth);
        snapScrollHelper.setLastPageOffset(screenWidth);
        snapScrollHelper.attachToRecyclerView(this);
        // Called after each snap animation ends with the settled page, which moves the indicator
        // to that tab.
        snapScrollHelper.setListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                if (getHomeModuleIndicator(HomePageGameHView.this) != null) {
                    getHomeModuleIndicator(HomePageGameHView.this).setCurrentTab(position);
                }
            }
        });
        super.initView();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Zero spacing keeps the pages edge to edge, which the helper's page times pageWidth
        // offsets depend on.
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(0f), ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    @Override
    public void setDatas(List<AppInfo> datas) {
        super.setDatas(datas);
        // 数据设置完成后刷新指示器
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getHomeModuleIndicator(HomePageGameHView.this) != null) {
                    // This is the page count, not the app count: 7 apps show 3 tabs, and 0 pages
                    // hide the indicator.
                    int totalCount = getAdapter().getItemCount();
                    if (totalCount > 0) {
                        getHomeModuleIndicator(HomePageGameHView.this).setVisibility(VISIBLE);
                        getHomeModuleIndicator(HomePageGameHView.this).setCount(totalCount);
                    } else {
                        getHomeModuleIndicator(HomePageGameHView.this).setVisibility(GONE);
                    }
                }
            }
        }, 200L);
    }

    public static HomeModuleIndicator getHomeModuleIndicator(HomePageGameHView hView) {
        return hView.homeModuleIndicator;
    }

    public void setHomeModuleIndicator(HomeModuleIndicator homeModuleIndicator) {
        this.homeModuleIndicator = homeModuleIndicator;
    }

    /**
     * A plain holder for one of the three card views, not a RecyclerView holder; it binds its
     * fields in the constructor and lives in the card view's tag.
     */
    public static class AppViewHolder {
        public View itemView;

        @BindView(R.id.iv_app_icon)
        public ImageView mIvAppIcon;

        @BindView(R.id.layout_score)
        public LinearLayout mLayoutScore;

        @BindView(R.id.tv_score)
        public TextView mTvScore;

        @BindView(R.id.taginfos_layout)
        public TagInfosLayout mTagInfosLayout;

        @BindView(R.id.tags_layout)
        public TagsLayout mTagsLayout;

        @BindView(R.id.tv_class)
        public TextView mTvClass;

        @BindView(R.id.tv_file_size)
        public TextView mTvFileSize;

        @BindView(R.id.tv_player_num)
        public TextView mTvPlayerNum;

        @BindView(R.id.tv_game_name)
        public TextView mTvGameName;

        @BindView(R.id.btn_magic)
        public MagicButton mBtnMagic;

        public AppViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one page row; layout1 to layout3 are the containers for its three cards.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout1)
        public ViewGroup layout1;

        @BindView(R.id.layout2)
        public ViewGroup layout2;

        @BindView(R.id.layout3)
        public ViewGroup layout3;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 滚动辅助工具类
     */
    public static class SnapScrollHelper {

        /**
         * Set by attachToRecyclerView; every listener below dereferences it, so attach must happen
         * before any scrolling.
         */
        public RecyclerView recyclerView = null;
        public ValueAnimator animator = null;
        public ScrollListener scrollListener = new ScrollListener();
        public FlingListener flingListener = new FlingListener();
        public TouchSnapListener touchListener = new TouchSnapListener();
        /**
         * Running horizontal offset: onScrolled adds each dx to it, and it is reset to the page
         * offset on touch down and when an animation ends.
         */
        public int scrollX = 0;
        /**
         * Offset at the start of the gesture; a scroll stop compares scrollX against it to decide
         * whether to snap.
         */
        public int lastScrollX = 0;
        /**
         * Changes only in the animation end callback, so it always names a settled page, never one
         * in progress.
         */
        public int currentPage = 0;
        /**
         * Refreshed from the adapter's page count on each fling and at each animation end.
         */
        public int pageCount;
        /**
         * The page the running animation is heading to; the end callback copies it into
         * currentPage.
         */
        public int targetPage = 0;
        public TabSelectListener listener;
        // 每页的宽度
        public int pageWidth = 0;
        /**
         * Scroll distance that the final page adds on top of the page before it.
         */
        public int lastPageOffset = 0;

        public static RecyclerView getRecyclerView(SnapScrollHelper helper) {
            return helper.recyclerView;
        }

        public static int getPage(SnapScrollHelper helper) {
            return helper.getCurrentPage();
        }

        public static ValueAnimator getAnimator(SnapScrollHelper helper) {
            return helper.animator;
        }

        public static TabSelectListener getListener(SnapScrollHelper helper) {
            return helper.listener;
        }

        /**
         * Always page times pageWidth and ignores lastPageOffset; for example, page 2 at 990 px
         * gives 1980.
         */
        public static int getPageOffset(SnapScrollHelper helper) {
            return helper.computePageOffset();
        }

        public final int getCurrentPage() {
            return currentPage;
        }

        /**
         * Rebuilds the real offset from the first attached child: its adapter position times
         * pageWidth, plus how far its left edge has moved past the padding. For a child at
         * position 1 whose left edge is 200 px past the padding, that is 990 + 200 = 1190. With no
         * children it falls back to scrollX.
         */
        private int computeActualOffset() {
            View first = recyclerView.getChildAt(0);
            if (first == null) {
                return scrollX;
            }
            return recyclerView.getChildAdapterPosition(first) * pageWidth - (first.getLeft() - recyclerView.getPaddingLeft());
        }

        /**
         * 主要逻辑都在FlingListener里，坐等就好了....
         *
         * @param recyclerView RecyclerView
         */
        public void attachToRecyclerView(RecyclerView recyclerView) {
            // The fling and touch listeners are set, which replaces any earlier ones, while the
            // scroll listener is added to the existing ones.
            this.recyclerView = recyclerView;
            // 为 RecyclerView 添加惯性事件监听器。
            recyclerView.setOnFlingListener(flingListener);

            // 滚动监听
            recyclerView.addOnScrollListener(scrollListener);
            // 触摸监听器
            recyclerView.setOnTouchListener(touchListener);
        }

        /**
         * 此处设置的是单页宽度
         *
         * @param width int
         */
        public void setPageWidth(int width) {
            this.pageWidth = width;
        }

        public void setLastPageOffset(int lastPageOffset) {
            this.lastPageOffset = lastPageOffset;
        }

        /**
         * 设置动画结束后回调的Listener
         *
         * @param switchListener TabSelectListener
         */
        public void setListener(TabSelectListener switchListener) {
            this.listener = switchListener;
        }

        /**
         * 计算页数偏移，同时返回坐标
         *
         * @return int
         */
        public final int computePageOffset() {
            int offset = getCurrentPage() * pageWidth;
            return offset;
        }

        /**
         * RecyclerView的滚动事件监听
         */
        public class ScrollListener extends RecyclerView.OnScrollListener {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Programmatic scrollBy calls from the animator also pass through here, which
                // keeps scrollX in step during the animation.
                scrollX += dx;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                /*
                 * 停止滚动且横坐标与上次记录不同时，按偏移方向补一次 fling，对齐到整页
                 */
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // A drag that changed the offset snaps one page in its direction, using a
                    // fixed velocity of 1000 that only supplies the sign. The 300 ms gate in
                    // onFling stops this from adding a second step right after a real fling.
                    if (scrollX != lastScrollX) {
                        int velocity = 1000;
                        if (scrollX - lastScrollX < 0) {
                            velocity = -velocity;
                        }
                        flingListener.onFling(velocity, 0);
                    }
                }
            }
        }

        /**
         * 触摸事件监听
         */
        public class TouchSnapListener implements View.OnTouchListener {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Touch down measures the new gesture from the current page's start; the
                        // listener returns false, so RecyclerView still gets the event.
                        scrollX = computePageOffset();
                        lastScrollX = scrollX;
                        break;
                    default:
                        break;
                }
                return false;
            }
        }

        /**
         * 侦听fling事件
         */
        public class FlingListener extends RecyclerView.OnFlingListener {
            public long lastFlingTime;

            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A fling within 300 ms of the last accepted one is refused, and returning false
                // leaves it to RecyclerView's own fling handling.
                long time = System.currentTimeMillis();
                if (time - lastFlingTime < 300) {
                    return false;
                } else {
                    lastFlingTime = time;
                }

                // The page moves by at most one whatever the speed; a zero velocity targets the
                // current page again.
                int page = getPage(HomePageGameHView.SnapScrollHelper.this);
                int start = scrollX;

                // 页数递增递减
                if (velocityX < 0) {
                    page--;
                } else if (velocityX > 0) {
                    page++;
                }

                pageCount = getRecyclerView(HomePageGameHView.SnapScrollHelper.this).getAdapter().getItemCount();
                // 容错，页数需在可拖动范围内
                if (page <= pageCount - 1 && page >= 0) {
                    int end;
                    // For example, with pageWidth 990, lastPageOffset 1080 and 3 pages, page 2
                    // ends at 990 + 1080 = 2070, while page 1 ends at 990.
                    if (page == pageCount - 1) {
                        end = (page - 1) * pageWidth + lastPageOffset;
                    } else {
                        end = pageWidth * page;
                    }

                    // 保存要去的页数
                    targetPage = page;
                    // 开始惯性滚动，我这里控制的时间，不是完全匀速（加减速的所以看着舒服点）
                    if (animator == null) {
                        // Created on the first fling and reused afterwards, so its two listeners
                        // are attached only once.
                        animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(100);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int toX = (int) animation.getAnimatedValue();
                                // The step is measured from scrollX, which onScrolled updates
                                // after each scrollBy, so each update moves only the remaining
                                // distance.
                                int dx = toX - scrollX;
                                getRecyclerView(HomePageGameHView.SnapScrollHelper.this).scrollBy(dx, 0);
                            }
                        });
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // This also runs when cancel() is called at a new fling; by then
                                // targetPage already holds the new target, so currentPage jumps to
                                // it before the new animation starts.
                                currentPage = targetPage;
                                // 在这里做了Listener回调
                                if (getListener(HomePageGameHView.SnapScrollHelper.this) != null) {
                                    getListener(HomePageGameHView.SnapScrollHelper.this).onTabSelected(getPage(HomePageGameHView.SnapScrollHelper.this));
                                }

                                pageCount = getRecyclerView(HomePageGameHView.SnapScrollHelper.this).getAdapter().getItemCount();
                                // 容错
                                if ((pageCount == getPage(HomePageGameHView.SnapScrollHelper.this) + 1)
                                        && getAnimator(HomePageGameHView.SnapScrollHelper.this) != null) {
                                    getAnimator(HomePageGameHView.SnapScrollHelper.this).cancel();
                                }
                                // 容错
                                if (getPage(HomePageGameHView.SnapScrollHelper.this) == 0 && getAnimator(HomePageGameHView.SnapScrollHelper.this) != null) {
                                    getAnimator(HomePageGameHView.SnapScrollHelper.this).cancel();
                                }

                                // 容错
                                HomePageGameHView.SnapScrollHelper.this.scrollX = getPageOffset(HomePageGameHView.SnapScrollHelper.this);
                                // Both offsets are reset to currentPage times pageWidth, so the
                                // next scroll stop sees no change. On the last page this gives
                                // (page) times pageWidth rather than the animation's end value,
                                // for example 1980 instead of 2070.
                                lastScrollX = HomePageGameHView.SnapScrollHelper.this.scrollX;

                            }
                        });
                    } else {
                        // Restarts the same animator from the current scrollX toward the new end.
                        animator.cancel();
                        animator.setIntValues(start, end);
                    }
                    animator.start();
                    // 容错
                    final int scrollEnd = end;
                    // Handlers created here post to the calling thread's looper; the passes 300 ms
                    // and 500 ms later scroll by end minus the measured offset. For example, an
                    // end of 990 and an actual offset of 980 scroll by 10.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 纠正停止后可能的偏差
                            getRecyclerView(HomePageGameHView.SnapScrollHelper.this).scrollBy(scrollEnd - computeActualOffset(), 0);
                        }
                    }, 300);

                    // 容错
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 纠正停止后可能的偏差
                            getRecyclerView(HomePageGameHView.SnapScrollHelper.this).scrollBy(scrollEnd - computeActualOffset(), 0);
                        }
                    }, 500);
                    // Returning true consumes the fling, so RecyclerView does not run its own
                    // scroll on top of the animation.
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * 页面切换回调接口
     */
    public interface TabSelectListener {
        /**
         * Receives the page index settled by the snap helper.
         */
        void onTabSelected(int position);
    }
}
