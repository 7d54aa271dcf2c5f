/*
 * Keeps a cached visibility flag and recomputes it from four lifecycle hooks. checkVisibility
 * fires onVisibilityChanged only when the flag flips and then re-checks child fragments that are
 * of this type, so a change travels down the fragment tree.
 */
package c.a.b.b;

import android.support.v4.app.Fragment;

/**
 * 跟踪自己对用户是否可见的 Fragment（已 resume、在 ViewPager 里是当前页、没有被隐藏、父 Fragment 也可见），
 * 可见性变化时调用 {@link #onVisibilityChanged(boolean)}，并通知子 Fragment。
 */
public class BaseLifeCycleFragment extends Fragment {

    /**
     * Last value reported; it starts false, so the first visible check fires onVisible.
     */
    private boolean visibleToUser;

    /**
     * 当前是否对用户可见
     */
    public boolean isUserVisible() {
        if (!isResumed() || !getUserVisibleHint() || isHidden()) {
            return false;
        }
        Fragment parent = getParentFragment();
        // A parent of another Fragment type, or no parent at all, does not block visibility.
        return !(parent instanceof BaseLifeCycleFragment) || ((BaseLifeCycleFragment) parent).isUserVisible();
    }

    /**
     * 可见性变化时调用；变为可见时再调用 {@link #onVisible()}
     */
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            onVisible();
        }
    }

    /**
     * 变为对用户可见时调用，子类按需覆盖
     */
    public void onVisible() {
    }

    /**
     * 重新计算可见性，有变化时回调自己和子 Fragment
     */
    public void checkVisibility() {
        boolean visible = isUserVisible();
        if (visible == visibleToUser) {
            return;
        }
        visibleToUser = visible;
        onVisibilityChanged(visible);
        // Children are only visited while this fragment is added; each child recomputes against
        // this fragment's updated state through isUserVisible.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseLifeCycleFragment) {
                    ((BaseLifeCycleFragment) child).checkVisibility();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each hook re-checks after the super call has updated the state that isUserVisible reads.
        checkVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        checkVisibility();
    }
}
