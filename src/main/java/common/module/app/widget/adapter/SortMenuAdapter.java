/*
 * Supplies the rows of the sort popup as plain TextViews built in code. The row at
 * selectedPosition gets the theme color and every other row the title color; changing the
 * selection does not redraw by itself.
 */
package common.module.app.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivia.android.R;

import java.util.List;

import app.util.AdPolicy;

/**
 * 排序弹出菜单的条目：当前选中的排序方式用主题色
 */
public class SortMenuAdapter extends BaseAdapter {

    public final Context context;
    public final List<String> items;
    /**
     * Defaults to 0, so the first entry is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition;

    public SortMenuAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        // Only stores the value; rows already shown keep their color until the list is redrawn,
        // for example by notifyDataSetChanged.
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // Gravity, size and padding are set only when a view is created; a recycled view already
        // has them.
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(14);
            int padding = AdPolicy.dpToPx(12);
            view.setPadding(padding, padding, padding, padding);
        }
        view.setText(getItem(position));
        // The color is set on every bind because a recycled row may still carry the previous row's
        // highlight.
        view.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.ppx_theme : R.color.ppx_text_title));
        return view;
    }
}
