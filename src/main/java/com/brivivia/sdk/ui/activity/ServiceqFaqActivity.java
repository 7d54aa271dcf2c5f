/*
 * Shows frequently asked questions as a FaqItem list through BaseListActivity,
 * ServiceqFaqPresenter and FaqAdapter. The page title comes from a string resource, and the
 * service icon in the title bar opens the service center.
 */
package com.brivivia.sdk.ui.activity;

import android.view.View;

import app.base.adapter.ItemAdapter;
import lib.game.sdk.common.helper.ActionHandler;
import app.model.FaqItem;
import lib.game.sdk.common.util.ResourceIds;
import lib.game.sdk.presenter.ServiceqFaqPresenter;
import lib.game.sdk.ui.adapter.FaqAdapter;

import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 常见问题
 *
 */
public class ServiceqFaqActivity extends BaseListActivity<ServiceqFaqPresenter, FaqItem> implements ServiceqFaqPresenter.FaqView {

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.activity_service_faq;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setPageTitle(getString(ResourceIds.StringIds.faq_title));
        setOnViewClickListener(ResourceIds.ViewIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openServiceCenter();
            }
        });
    }

    @Override
    public ItemAdapter createAdapter() {
        return new FaqAdapter();
    }

    @Override
    public ServiceqFaqPresenter createPresenter() {
        return new ServiceqFaqPresenter(this);
    }
}
