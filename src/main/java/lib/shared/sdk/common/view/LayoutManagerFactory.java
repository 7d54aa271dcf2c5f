/*
 * Builds linear RecyclerView layout managers from the application context, so callers need no
 * Activity; a flag sets the orientation and the layout is never reversed.
 */
package lib.shared.sdk.common.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivivia.framework.base.BaseApplication;

/**
 * 列表的 LayoutManager
 */
public class LayoutManagerFactory {

    /**
     * 纵向线性布局；vertical 为 false 时横向
     */
    public static RecyclerView.LayoutManager createLinear(boolean vertical) {
        return new LinearLayoutManager(BaseApplication.getAppContext(),
                vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
    }
}
