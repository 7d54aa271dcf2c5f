/*
 * The presenter lives from onCreate to onDestroy and the view binding from onCreateView to
 * onDestroyView. One presenter can therefore outlast several views when the fragment's view is
 * torn down and rebuilt. Subclasses only supply a layout id and a presenter factory; the two
 * public fields hold the shared state.
 */
package app.core.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import c.a.b.b.BaseLifeCycleFragment;
import lib.game.framework.base.Presenter;

/**
 * Fragment 基类：onCreate 里先 {@link #initParams()} 再创建表示器（{@link #createPresenter()}，可以为 null），
 * onCreateView 载入 {@link #getLayoutId()} 并用 ButterKnife 绑定，销毁时解绑、释放表示器。
 */
public abstract class BaseFragment<P extends Presenter> extends BaseLifeCycleFragment {

    public P presenter;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    /**
     * 读取参数；在创建表示器之前调用
     */
    public void initParams() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first so that fields set by initParams are ready when createPresenter
        // builds the presenter from them.
        initParams();
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never bound, and clearing the field stops a second
        // unbind on the same binder.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // createPresenter may return null, so fragments without a presenter skip the release.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        // Empty messages are dropped, and so are toasts after the fragment is detached, when
        // getActivity returns null.
        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
