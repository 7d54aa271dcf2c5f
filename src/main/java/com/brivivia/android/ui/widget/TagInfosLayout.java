/*
 * Rebuilds a horizontal row of small bordered text tags from a list and hides the row when the
 * list is null or empty. Each tag's text and border use its own parsed colour, or the theme colour
 * when that is empty or unreadable.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.R;

import java.util.List;

import app.model.TagItem;

/**
 * 横排的游戏标签：每个标签用 TagItem 的颜色描边和着色（颜色无效时用主题色），没有标签时隐藏
 */
public class TagInfosLayout extends LinearLayout {

    public TagInfosLayout(Context context) {
        this(context, null);
    }

    public TagInfosLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTagInfos(List<TagItem> tags) {
        // Existing tags are dropped first, so each call replaces the row rather than appending to
        // it.
        removeAllViews();
        if (tags == null || tags.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        for (TagItem tag : tags) {
            // Null entries are skipped. A list holding only nulls leaves the row visible but
            // empty.
            if (tag == null) {
                continue;
            }
            int color = ContextCompat.getColor(getContext(), R.color.ppx_theme);
            if (!TextUtils.isEmpty(tag.getColor())) {
                try {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot read,
                    // and the catch keeps the theme colour chosen above.
                    color = Color.parseColor(tag.getColor());
                } catch (IllegalArgumentException e) {
                    // 颜色写错时用主题色
                }
            }
            TextView view = new TextView(getContext());
            view.setText(tag.getName());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            view.setTextColor(color);
            view.setSingleLine(true);
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(2 * density);
            // The border is at least one pixel: at density 0.75 the int cast gives 0, which is
            // raised to 1.
            border.setStroke(Math.max(1, (int) density), color);
            view.setBackground(border);
            int padding = (int) (3 * density);
            view.setPadding(padding, 0, padding, 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The right margin spaces tags apart, and the last tag also keeps it.
            lp.rightMargin = (int) (4 * density);
            addView(view, lp);
        }
    }
}
