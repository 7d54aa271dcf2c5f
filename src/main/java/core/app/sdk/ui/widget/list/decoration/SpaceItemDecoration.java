/*
 * Adds spacing around RecyclerView items and paints it. getItemOffsets reserves edge pixels before
 * the first item and after the last, and space pixels after every other item, along the axis
 * chosen by isHorizontal. onDraw paints the same strips next to each visible child in the paint's
 * color. It draws nothing when that color is fully transparent.
 */
package core.app.sdk.ui.widget.list.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距：列表首尾各留 edge 像素，相邻条目之间留 space 像素，间隙用 color 填充。
 * 方向跟随 LinearLayoutManager（横向列表留左右间距，纵向留上下间距）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int space;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(int edge, int space, int color) {
        this.edge = edge;
        this.space = space;
        paint.setColor(color);
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager, or none, is treated as vertical.
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Example with 3 items, edge 16 and space 8: item 0 gets 16 before and 8 after, item 1
        // gets 0 and 8, and item 2 gets 0 and 16. A single item gets edge on both sides.
        int start = position == 0 ? edge : 0;
        int end = position == count - 1 ? edge : space;
        if (isHorizontal(parent)) {
            outRect.set(start, 0, end, 0);
        } else {
            outRect.set(0, start, 0, end);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (parent.getChildAdapterPosition(child) == 0 && edge > 0) {
                if (horizontal) {
                    // The strip ends where the child's margin begins and reaches edge pixels
                    // further out, matching item 0's leading offset.
                    int right = child.getLeft() - lp.leftMargin;
                    c.drawRect(right - edge, child.getTop(), right, child.getBottom(), paint);
                } else {
                    int bottom = child.getTop() - lp.topMargin;
                    c.drawRect(child.getLeft(), bottom - edge, child.getRight(), bottom, paint);
                }
            }
            // Same rule as getItemOffsets: edge after the last item and space after every other
            // one; a gap of zero or less draws nothing.
            int gap = parent.getChildAdapterPosition(child) == state.getItemCount() - 1 ? edge : space;
            if (gap <= 0) {
                continue;
            }
            if (horizontal) {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + gap, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + gap, paint);
            }
        }
    }
}
