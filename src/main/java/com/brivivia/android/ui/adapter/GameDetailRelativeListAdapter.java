/*
 * Shows a grid of related games: each row gets the game name, its icon, a welfare tip that is
 * hidden when empty, and a player count. Tapping a row opens that game's detail page. The
 * constructor derives a per-column width from the screen width and the span count, and from that
 * width the right margin of the tip label, which every bind reapplies. The bound AppInfo travels
 * on the root view's tag, keyed by the view's own id, and the shared click listener reads it back
 * from there.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.AppInfo;
import app.navigation.AppNavigator;

import app.core.main.common.image.ImageLoader;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;

import com.brivivia.android.R;

public class GameDetailRelativeListAdapter extends ItemAdapter<AppInfo, GameDetailRelativeListAdapter.ViewHolder> {

    public int tipsRightMargin;

    public int itemWidth;

    public GameDetailRelativeListAdapter(int spanCount) {
        // Column width in px: for example, a 1080 px screen with 4 spans gives 270. A spanCount of
        // zero would divide by zero here.
        itemWidth = AdPolicy.getScreenSize()[0] / spanCount;

        // Half of the column width left over after 52dp, minus 10dp. At density 3 with a 270 px
        // column: (270 - 156) / 2 - 30 = 27 px.
        tipsRightMargin = (itemWidth - AdPolicy.dpToPx(52.0F)) / 2 - AdPolicy.dpToPx(10.0F);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Next, the tip's right margin is set from the precomputed value, before the item is
        // looked up; the cast requires the tip's parent in the row layout to be a LinearLayout.
        super.onBindViewHolder(holder, position);

        ((LinearLayout.LayoutParams) holder.mTvWelfareTips.getLayoutParams()).rightMargin = tipsRightMargin;

        AppInfo item = getItem(position);
        // With a null item, the recycled row keeps whatever text, image and tag it showed before.
        if (item != null) {
            holder.mTvGameName.setText(item.getAppName() + "");

            ImageLoader.with(holder.mIvIcon.getContext()) // context传view的当前context 即可。
                    .load(item.getIcon())
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(holder.mIvIcon);

            holder.mTvWelfareTips.setText(item.getSimpleFuli() + "");
            // The tip is GONE, so it takes no space, when the welfare text is null or empty.
            holder.mTvWelfareTips.setVisibility(TextUtils.isEmpty(item.getSimpleFuli()) ? View.GONE : View.VISIBLE);

            // The raw player count is formatted by AdPolicy.formatCount, then the fixed suffix is
            // appended.
            holder.mTvPlayedNum.setText(AdPolicy.formatCount(item.getPlayerCount()) + "人在玩");

            // The item is stored under the root view's own id, which is the key onClick uses to
            // read it back.
            holder.mLlRootview.setTag(holder.mLlRootview.getId(), item);
            holder.mLlRootview.setOnClickListener(clickListener);
        }
    }

    /**
     * One listener instance is shared by every row; it keeps no row state and relies only on the
     * clicked view's tag.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The cast and getAppId assume onBindViewHolder tagged this view with a non-null
            // AppInfo.
            AppInfo appInfo = (AppInfo)v.getTag(v.getId());
            AppNavigator.openGameDetail(appInfo.getAppId(),appInfo.getAppName());
        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false, so the parent's layout params apply but RecyclerView attaches the
        // row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_relative_game, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;
        @BindView(R.id.tv_welfare_tips)
        public TextView mTvWelfareTips;
        @BindView(R.id.tv_game_name)
        public TextView mTvGameName;
        @BindView(R.id.tv_played_num)
        public TextView mTvPlayedNum;
        @BindView(R.id.ll_rootview)
        public RelativeLayout mLlRootview;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
