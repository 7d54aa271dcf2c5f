/*
 * A LinearLayoutManager whose smooth scroll brings the target row to the centre of the list, with
 * a switch that turns smooth scrolls into instant jumps and a helper for jumping to a position
 * with a pixel offset.
 */
package lib.ui.recycler.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滚动时把目标条目滚到列表中间的 LinearLayoutManager；关闭平滑滚动后直接跳到目标位置。
 */
public class CenterLayoutManager extends LinearLayoutManager {

    private boolean smoothScrollEnabled = true;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public void setSmoothScrollEnabled(boolean enabled) {
        this.smoothScrollEnabled = enabled;
    }

    /**
     * 把 position 处的条目放在距开头 offset 像素处
     */
    public void moveToPosition(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (!smoothScrollEnabled) {
            scrollToPosition(position);
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the distance from the view's centre to the box's centre. For example, a
                // box of 0..1000 and a view of 100..300 give 500 − 200 = 300, which moves the view
                // 300 pixels so it is centred. snapPreference is ignored.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
