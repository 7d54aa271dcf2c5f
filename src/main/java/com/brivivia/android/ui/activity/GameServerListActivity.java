/*
 * Shows a game's server-opening list under a header that carries the game's icon, name and a
 * MagicButton. The list-activity base asks for the header view and the adapter, and this class
 * keeps references to both. The presenter, built with the game id from the intent, later calls
 * bindServer. bindServer passes the game info and current time to the adapter and fills the
 * header, so it relies on createHeaderView and createAdapter having run first.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.main.common.image.ImageLoader;
import app.core.client.presenter.GameServerListPresenter;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.model.ServerInfo;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.GameOpenServerListAdapter;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GameServerListActivity extends BaseListActivity<GameServerListPresenter, ServerInfo>
        implements GameServerListPresenter.View {

    public String gameId;
    public ImageView ivIcon;
    public TextView tvInfo;
    public MagicButton magicButton;

    public AppInfo openServer;
    public GameOpenServerListAdapter adapter;

    @Override
    public View createHeaderView() {
        // Inflated with no parent, so the root's layout attributes are not applied from a
        // container here; the three child views are cached for bindServer.
        View layoutHeader = LayoutInflater.from(this).inflate(R.layout.app_view_header_game_server_list, null);
        ivIcon = (ImageView) layoutHeader.findViewById(R.id.iv_icon);
        tvInfo = (TextView) layoutHeader.findViewById(R.id.tv);
        magicButton = (MagicButton) layoutHeader.findViewById(R.id.magic_button);

        return layoutHeader;
    }

    @Override
    public ItemAdapter createAdapter() {
        // Kept in a field because bindServer hands the game info and time to it directly.
        adapter = new GameOpenServerListAdapter();
        return adapter;
    }

    @Override
    public void bindServer(AppInfo serverInfo, long currentTime) {
        this.openServer = serverInfo;
        adapter.setGameInfo(openServer);
        // The adapter receives the current time exactly as the presenter supplied it.
        adapter.setCurrentTime(currentTime);
        // Concatenating with an empty string always yields a String, which reads "null" when the
        // app name is null.
        tvInfo.setText(openServer.getAppName() + "");
        // The tag is set before refreshState, so the button refreshes with this AppInfo already
        // attached.
        magicButton.setTag(openServer);
        magicButton.refreshState();
        // Loaded through the application context; DiskCacheStrategy.DATA caches the original
        // downloaded data, and the default icon shows until the image arrives.
        ImageLoader.with(BaseApplication.getAppContext()).load(openServer.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(ivIcon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that createPresenter has the id if it is called within the
        // base onCreate.
        gameId = getIntent().getStringExtra("intent_key_id");
        super.onCreate(savedInstanceState);
        setPageTitle("开服信息");
    }

    @Override
    public GameServerListPresenter createPresenter() {
        return new GameServerListPresenter(this, gameId);
    }
}
