/*
 * Lists comment messages and marks the newest one as read once the user actually sees the tab.
 * When a first page arrives, either by refresh or by a load with the adapter at page 1, the id of
 * its first entry is parked in lastCommentId. The next time the fragment becomes visible, that id
 * is saved to DeviceInfo as the last read comment and then cleared. As a result it is written once
 * for each fresh first page.
 */
package app.ui.fragment;

import app.base.adapter.ItemAdapter;
import app.base.BaseListFragment;
import app.common.DeviceInfo;
import app.entity.CommentMsgInfo;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.presenter.CommentMsgPresenter;
import app.stats.EventTracker;

import com.brivivia.android.ui.adapter.CommentMsgListAdapter;

import java.util.List;

/**
 * 评论消息
 */
public class CommentMsgFragment extends BaseListFragment<CommentMsgPresenter, CommentMsgInfo>
        implements CommentMsgPresenter.View {

    public static CommentMsgFragment newInstance() {
        return new CommentMsgFragment();
    }

    /**
     * 创建或重建数据适配器对象
     */
    @Override
    public ItemAdapter createAdapter() {
        return new CommentMsgListAdapter();
    }

    @Override
    public void onRefreshed(PageResult<CommentMsgInfo> pageResult, boolean hasMore) {
        super.onRefreshed(pageResult, hasMore);
        rememberFirstCommentId(pageResult.getList());
    }

    @Override
    public void onDataLoaded(PageResult<CommentMsgInfo> pageResult, boolean hasMore) {
        super.onDataLoaded(pageResult, hasMore);
        if (adapter.getCurrentPage() == 1) {
            rememberFirstCommentId(pageResult.getList());
        }
    }

    /**
     * Takes the id of the first entry. A null or empty list keeps any id that is already pending.
     */
    public final void rememberFirstCommentId(List<CommentMsgInfo> comments) {
        if (comments != null && comments.size() > 0) {
            lastCommentId = comments.get(0).getId();
        }
    }

    /**
     * An id waiting for the fragment to become visible; it is null once saved.
     */
    public String lastCommentId;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackEvent("OPEN_MSG_COMMENT_COMMUNION");
        }
        if (isVisibleToUser && lastCommentId != null) {
            DeviceInfo.getInstance().setLastReadCommentId(lastCommentId);
            lastCommentId = null;
        }
    }

    /**
     * 创建表示器对象
     */
    @Override
    public CommentMsgPresenter createPresenter() {
        return new CommentMsgPresenter(this);
    }

    /**
     * Opens the message's URL as a web page; null items are ignored.
     */
    @Override
    public void onItemClick(int position, CommentMsgInfo item) {
        if (item != null) {
            AppNavigator.openWebPage(item.getUrl());
        }
    }
}
