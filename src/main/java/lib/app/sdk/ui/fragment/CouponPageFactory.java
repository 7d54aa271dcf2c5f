/*
 * newInstance stores the tab position as the status argument, and the fragment reads it in
 * initParams and passes it to its presenter. The presenter pages through command 10604, 20 items
 * at a time, filtered by that status. After each load or refresh, the fragment passes the result's
 * total to the matching counter on CouponActivity when it is hosted there. The adapter gets no
 * listener, so rows show a status label instead of a use button.
 */
package lib.app.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.base.BaseListFragment;
import app.base.adapter.ItemAdapter;
import app.model.CouponInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.app.sdk.ui.adapter.CouponChooseAdapter;
import lib.game.framework.base.ListPresenter;

import com.brivivia.sdk.ui.activity.CouponActivity;

/**
 * 代金券页的三个页签：0 未使用，1 已使用，2 已过期。每页列出当前账号该状态的代金券（命令 10604），
 * 加载后把张数报给 CouponActivity 的页签。
 */
public class CouponPageFactory {

    public static final String KEY_STATUS = "status";

    /**
     * The tab position is used directly as the status value, so reordering tabs changes which
     * coupons each tab lists.
     */
    public static Fragment newInstance(int position) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, position);
        fragment.setArguments(args);
        return fragment;
    }

    public static class CouponListFragment extends BaseListFragment<CouponListPresenter, CouponInfo> {

        public int status;

        @Override
        public void initParams() {
            // Missing arguments default to status 0, the unused tab.
            status = getArguments() == null ? 0 : getArguments().getInt(KEY_STATUS);
        }

        @Override
        public CouponListPresenter createPresenter() {
            return new CouponListPresenter(this, status);
        }

        @Override
        public ItemAdapter createAdapter() {
            // No listener is set, so rows show status text instead of a selectable button.
            return new CouponChooseAdapter();
        }

        @Override
        public String getEmptyText() {
            return "暂无" + CouponChooseAdapter.STATES[status] + "的代金券";
        }

        @Override
        public void onDataLoaded(PageResult<CouponInfo> result, boolean hasMore) {
            super.onDataLoaded(result, hasMore);
            showCount(result);
        }

        @Override
        public void onRefreshed(PageResult<CouponInfo> result, boolean hasMore) {
            super.onRefreshed(result, hasMore);
            showCount(result);
        }

        public final void showCount(PageResult<CouponInfo> result) {
            // Does nothing for a null result or when the host is another activity, so the fragment
            // can be embedded elsewhere without a cast failure.
            if (result == null || !(getActivity() instanceof CouponActivity)) {
                return;
            }
            CouponActivity activity = (CouponActivity) getActivity();
            // Any status other than 0 or 1 goes to the expired counter.
            if (status == 0) {
                // Reports result.getTotalCount(), not the number of items loaded so far, so after
                // one page of 20 the tab can already show a larger total.
                activity.setUnusedCount(result.getTotalCount());
            } else if (status == 1) {
                activity.setUsedCount(result.getTotalCount());
            } else {
                activity.setExpiredCount(result.getTotalCount());
            }
        }
    }

    public static class CouponListPresenter extends ListPresenter<CouponListFragment, CouponInfo> {

        public static final int CMD_MY_COUPONS = 10604;
        /**
         * Items per page, sent with the page number to PagedRequest.load.
         */
        public static final int PAGE_SIZE = 20;

        public final int status;

        public CouponListPresenter(CouponListFragment view, int status) {
            super(view);
            this.status = status;
        }

        @Override
        protected PageResult<CouponInfo> loadPage(int page) throws Exception {
            // The tab's status is sent as the extra "status" request parameter.
            return PagedRequest.load(CMD_MY_COUPONS, page, PAGE_SIZE, CouponInfo.class, "status", status);
        }
    }
}
