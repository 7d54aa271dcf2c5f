/*
 * Shows one goods item. onCreate finds the views, sets up a vertical image list and a StatusView,
 * wires the buy button and asks the presenter to load goodsId. The presenter answers through
 * showLoading, showGoods or showLoadError. showGoods fills every field and uses the state to
 * decide whether buying is allowed, and a retryable error reloads the same id.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.core.sdk.common.account.AccountManager;
import app.entity.MarketApp;
import app.navigation.AppNavigator;
import app.presenter.GoodsDetailPresenter;
import app.widget.StatusView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.GoodsImgsListAdapter;
import com.brivivia.sdk.common.base.BaseTitleActivity;

/**
 * 商品详情：一个出售中的角色（标题、价格、游戏和区服、角色、描述、截图），“立即购买”进入购买角色页面。
 */
public class GoodsDetailActivity extends BaseTitleActivity<GoodsDetailPresenter>
        implements GoodsDetailPresenter.GoodsView {

    /** 商品 id（AppNavigator.openGoodsDetail 按这个写法放入） */
    public static final String INTENT_KEY_GOODS_ID = "INTENG_KEY_GOODS_ID";

    /**
     * Read from INTENT_KEY_GOODS_ID in readIntent; used both for loading and as the purchase
     * argument.
     */
    public String goodsId;
    public MarketApp goods;
    public StatusView statusView;
    public GoodsImgsListAdapter imgsAdapter;

    public TextView titleText;
    public TextView priceText;
    public TextView appNameText;
    public TextView roleNameText;
    public TextView descText;
    public TextView buyButton;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_goods_detail;
    }

    @Override
    public void readIntent() {
        goodsId = getIntent().getStringExtra(INTENT_KEY_GOODS_ID);
    }

    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("商品详情");
        titleText = (TextView) findViewById(R.id.tv_title);
        priceText = (TextView) findViewById(R.id.tv_money);
        appNameText = (TextView) findViewById(R.id.tv_app_name);
        roleNameText = (TextView) findViewById(R.id.tv_role_name);
        descText = (TextView) findViewById(R.id.tv_desc);
        buyButton = (TextView) findViewById(R.id.btn_buy);
        RecyclerView imgsView = (RecyclerView) findViewById(R.id.recycler_view);
        // Screenshots stack in a single vertical column.
        imgsView.setLayoutManager(new LinearLayoutManager(this));
        imgsAdapter = new GoodsImgsListAdapter();
        imgsView.setAdapter(imgsAdapter);
        statusView = new StatusView(findViewById(R.id.layout_content));
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying needs a logged-in account: a guest gets a toast and the login page, and
                // the purchase page is not opened.
                if (!AccountManager.isLogin()) {
                    showToast("请先登录");
                    AppNavigator.openLoginPage();
                    return;
                }
                AppNavigator.openPayRole(goodsId);
            }
        });
        // Loading starts only after every view and the buy listener exist, since showGoods writes
        // to them.
        presenter.loadGoods(goodsId);
    }

    @Override
    public void showLoading() {
        statusView.showLoading();
    }

    @Override
    public void showGoods(MarketApp goods) {
        this.goods = goods;
        statusView.showContent();
        titleText.setText(goods.getTitle());
        // Shows ¥ followed by the raw value, e.g. 128 becomes ¥128.
        priceText.setText("¥" + goods.getPrice());
        // The server name is appended after a space only when it is non-empty: app A with server
        // S1 gives 游戏区服：A S1, and without a server 游戏区服：A.
        appNameText.setText("游戏区服：" + goods.getAppName()
                + (TextUtils.isEmpty(goods.getServerName()) ? "" : " " + goods.getServerName()));
        roleNameText.setText("角色名称：" + goods.getRoleName());
        descText.setText(goods.getDesc());
        // An empty description hides the view rather than leaving a blank line.
        descText.setVisibility(TextUtils.isEmpty(goods.getDesc()) ? View.GONE : View.VISIBLE);
        imgsAdapter.setData(goods.getImgs());
        // 只有出售中的角色可以购买
        boolean onSale = goods.getState() == 1;
        buyButton.setEnabled(onSale);
        // Label by state: 1 gives 立即购买 with the button enabled, 3 gives 已售出, and any other value
        // gives 已下架, both disabled.
        buyButton.setText(onSale ? "立即购买" : goods.getState() == 3 ? "已售出" : "已下架");
    }

    @Override
    public void showLoadError(String message, boolean retry) {
        // retry chooses between a tappable error that reloads the same goodsId and a plain message
        // with no way to retry.
        if (retry) {
            statusView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadGoods(goodsId);
                }
            });
        } else {
            statusView.showMessage(message);
        }
    }
}
