/*
 * Holds the icon, game name, action text and root layout views of one recommended-game row. The
 * constructor only passes the item view on, so the four fields stay null until a ViewBinding for
 * this class fills them.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivia.android.R;

public class HomeH5RecommendChildListAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_icon)
  public ImageView mIvIcon;

  @BindView(R.id.tv_game_name)
  public TextView mTvGameName;

  @BindView(R.id.tv_start_to_play)
  public TextView mTvStartToPlay;
  @BindView(R.id.ll_rootview)
  public RelativeLayout mLlRootview;

  protected HomeH5RecommendChildListAdapter$ViewHolder(View itemView) {
    super(itemView);
  }
}
