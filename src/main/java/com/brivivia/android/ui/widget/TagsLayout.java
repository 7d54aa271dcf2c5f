/*
 * Rebuilds a horizontal row of theme-coloured text tags from any list elements, showing a
 * TagItem's name or the element's string form. The row hides itself when the list is null or
 * empty.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.R;

import java.util.List;

import app.model.TagItem;

/**
 * 横排的文字标签（例如“首充0.1折”），没有标签时隐藏
 */
public class TagsLayout extends LinearLayout {

    public TagsLayout(Context context) {
        this(context, null);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 标签可以是文字或 TagItem（显示其名称）
     */
    public void setTags(List<?> tags) {
        // Cleared first, so repeated calls replace the previous tags instead of adding to them.
        removeAllViews();
        if (tags == null || tags.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Four density-independent pixels are converted to pixels and reused as both the side
        // padding and the gap between tags.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (Object tag : tags) {
            TextView view = new TextView(getContext());
            // A TagItem shows its name; any other element goes through String.valueOf, so a null
            // element appears as the text "null".
            view.setText(tag instanceof TagItem ? ((TagItem) tag).getName() : String.valueOf(tag));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.ppx_theme));
            view.setSingleLine(true);
            view.setPadding(padding, 0, padding, 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = padding;
            addView(view, lp);
        }
    }
}
