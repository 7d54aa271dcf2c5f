/*
 * A nested ServiceMsgListPresenter loads SystemMessage pages through PagedRequest with command
 * 10802, 20 rows at a time. MessageFragments.MessageAdapter renders the rows. Clicks on messages
 * that carry jump info go to AppNavigator.dispatchAction.
 */
package com.brivivia.android.ui.activity;

import app.base.adapter.ItemAdapter;
import app.message.MessageFragments;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;

import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 服务消息（命令 10802，分页）：标题、内容和时间，带跳转的消息点击后在应用内打开
 */
public class AppServiceMsgActivity extends BaseListActivity<AppServiceMsgActivity.ServiceMsgListPresenter,
        MessageFragments.SystemMessage> {

    @Override
    public void setupViews() {
        super.setupViews();
        setPageTitle("服务消息");
    }

    @Override
    public ServiceMsgListPresenter createPresenter() {
        return new ServiceMsgListPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new MessageFragments.MessageAdapter();
    }

    @Override
    public String getEmptyText() {
        return "暂无消息";
    }

    @Override
    public void onItemClick(int position, MessageFragments.SystemMessage item) {
        // Messages without jump info do nothing when clicked.
        if (item != null && item.getJumpInfo() != null) {
            AppNavigator.dispatchAction(item.getJumpInfo());
        }
    }

    /**
     * 分页取服务消息
     */
    public static class ServiceMsgListPresenter extends ListPresenter<AppServiceMsgActivity, MessageFragments.SystemMessage> {

        public static final int CMD_SERVICE_MESSAGES = 10802;
        /**
         * Rows requested per page.
         */
        public static final int PAGE_SIZE = 20;

        public ServiceMsgListPresenter(AppServiceMsgActivity view) {
            super(view);
        }

        @Override
        protected PageResult<MessageFragments.SystemMessage> loadPage(int page) throws Exception {
            // ListPresenter supplies the page number; any exception from the request propagates,
            // since this override declares throws Exception.
            return PagedRequest.load(CMD_SERVICE_MESSAGES, page, PAGE_SIZE, MessageFragments.SystemMessage.class);
        }
    }
}
