/*
 * Lists the questions a user has answered, for the user id supplied by the hosting MyQaActivity.
 * Mode value 2 is given to both the presenter and the adapter. After each load or refresh, the
 * header shows the total count from the page result.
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
 * “我” = 回答过的列表
 *
 */
public class MyQaAnsweredFragment extends BaseListFragment<MyQaPresenter, MyQaItem>
        implements MyQaPresenter.MyQaView {

    public TextView countView;

    public static MyQaAnsweredFragment newInstance() {
        MyQaAnsweredFragment fragment = new MyQaAnsweredFragment();
        return fragment;
    }

    @Override
    public MyQaPresenter createPresenter() {
        // This works only inside a MyQaActivity; any other host fails the cast.
        MyQaActivity activity = (MyQaActivity) getActivity();
        return new MyQaPresenter(this, 2, activity.getTargetUserId());
    }

    @Override
    public MyQaListAdapter createAdapter() {
        return new MyQaListAdapter(2);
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
        countView.setText(String.format("共回答了 %d 条问题", result.getTotalCount()));
    }

}
