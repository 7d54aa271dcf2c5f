/*
 * Lists point records of one kind, with a header naming that kind: income for type 0, expense for
 * any other type. The type travels in the arguments under KEY_TYPE and is copied into the type
 * field when the presenter is created.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.base.BaseListFragment;
import app.base.adapter.ItemAdapter;
import app.model.IntegralItem;
import app.presenter.IntegralRecordPresenter;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.IntegralIncomeOrExpendListAdapter;

public class IntegralRecordFragment extends BaseListFragment<IntegralRecordPresenter, IntegralItem>
        implements IntegralRecordPresenter.IntegralRecordView {

    public static final String KEY_TYPE = "KEY_TYPE";

    public int type = 0;

    public static IntegralRecordFragment newInstance(int type) {
        IntegralRecordFragment fragment = new IntegralRecordFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public IntegralRecordPresenter createPresenter() {
        // This is the only place type is set. The header text therefore matches the type only if
        // createPresenter runs before createHeaderView; with the default 0 the header always shows
        // the income label.
        type = getArguments().getInt(KEY_TYPE);
        return new IntegralRecordPresenter(this, type);
    }

    @Override
    public ItemAdapter createAdapter() {
        IntegralIncomeOrExpendListAdapter adapter = new IntegralIncomeOrExpendListAdapter();
        return adapter;
    }

    @Override
    public View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_integral_income_or_expend, null);
        TextView tip = (TextView) headerView.findViewById(R.id.tv_tip);
        // 0 gives the income label; any other value, such as 1 or -1, gives the expense label.
        String tipTx = type == 0 ? "积分收入" : "积分支出";
        tip.setText(tipTx);
        return headerView;
    }
}
