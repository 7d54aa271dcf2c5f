/*
 * Binds AppInfo items to compact rows with an icon, a game name and an action button fixed in H5
 * state. During binding, each icon stores its row's adapter position as a tag keyed by the icon's
 * own id, and all icons share one click listener. On a click, the listener reads that position
 * back, looks up the item and opens its game detail screen.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeGameH5PlayingListAdapter extends ItemAdapter<AppInfo, HomeGameH5PlayingListAdapter.AppViewHolder> {

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AppInfo app = getItem(position);
        // app 图标
        ImageLoader.with(holder.mIvAppIcon.getContext())
                .load(app.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_img_default_icon)
                .into(holder.mIvAppIcon);
        // Keying the tag by the view id keeps this value apart from the plain tag, and
        // clickListener reads it with the same key. For example, a row bound at position 3 stores
        // 3, and a tap on its icon looks up item 3.
        holder.mIvAppIcon.setTag(holder.mIvAppIcon.getId(),position);
        // app 名称
        holder.mTvGameName.setText("" + app.getAppName());
        // Every icon gets the same listener instance; only the position tag tells rows apart.
        holder.mIvAppIcon.setOnClickListener(clickListener);

        // Fixed H5 state and the item tag are set before refreshState is called.
        holder.mTvStartToPlay.setIfFixedH5State(true);
        holder.mTvStartToPlay.setTag(app);
        holder.mTvStartToPlay.refreshState();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_game_h5_playing, parent, false));
    }


    public static class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        public ImageView mIvAppIcon;
        @BindView(R.id.tv_game_name)
        public TextView mTvGameName;
        @BindView(R.id.tv_start_to_play)
        public MagicButton mTvStartToPlay;

        public AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by all rows; it acts only on views with the icon id and ignores the rest.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_app_icon:
                    // The tag holds a boxed int, so the cast unboxes it; a view lacking this tag
                    // would make the cast throw.
                    int index = (int) view.getTag(view.getId());
                    AppInfo app = getItem(index);
                    // If getItem returns null for that index, nothing opens.
                    if(app != null){
                        AppNavigator.openGameDetail(app.getAppId(), app.getAppName());
                    }
                    break;
                default:
                break;
            }
        }
    };
}
