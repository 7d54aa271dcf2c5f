/*
 * Lists the questions a user has asked, for the user id supplied by the hosting MyQaActivity. Mode
 * value 1 is given to both the presenter and the adapter. After each load or refresh, the header
 * shows the total count from the page result.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import app.base.BaseListFragment;
import app.model.MyQaItem;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.presenter.MyQaPresenter;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.MyQaActivity;
import com.brivivia.android.ui.adapter.MyQaListAdapter;

/**
 * “我” = 提问过的列表
 *
 */
public class MyQaAskedFragment extends BaseListFragment<MyQaPresenter, MyQaItem>
        implements MyQaPresenter.MyQaView {

    public TextView countView;

    public static MyQaAskedFragment newInstance() {
        MyQaAskedFragment fragment = new MyQaAskedFragment();
        return fragment;
    }

    @Override
    public MyQaPresenter createPresenter() {
        // This works only inside a MyQaActivity; any other host fails the cast.
        MyQaActivity activity = (MyQaActivity) getActivity();
        return new MyQaPresenter(this, 1, activity.getTargetUserId());
    }

    @Override
    public MyQaListAdapter createAdapter() {
        return new MyQaListAdapter(1);
    }

    @Override
    public View createHeaderView() {
        View rootView = View.inflate(getContext(), R.layout.app_view_header_my_qa, null);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        return rootView;
    }

    @Override
    public void onRefreshed(PageResult<MyQaItem> result, boolean hasMore) {
        super.onRefreshed(result, hasMore);
        updateCount(result);
    }

    @Override
    public void onDataLoaded(PageResult<MyQaItem> result, boolean hasMore) {
        super.onDataLoaded(result, hasMore);
        updateCount(result);
    }

    @Override
    public void onItemClick(int position, MyQaItem item) {
        AppNavigator.openQaDetail(item.getQuestionId(), item.getAppId());
    }

    /**
     * countView is assigned only in createHeaderView, so the header must exist before a load or
     * refresh completes.
     */
    public final void updateCount(PageResult<MyQaItem> result) {
        countView.setText(String.format("发起了 %d 次提问", result.getTotalCount()));
    }

}
