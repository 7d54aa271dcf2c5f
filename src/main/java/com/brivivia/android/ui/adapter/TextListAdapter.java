/*
 * Base for plain text lists, where every row is inflated from app_item_text with a title, content
 * and extra view. onBindViewHolder clears all three and then calls the subclass's bindText, so a
 * subclass sets only what it has and the rest stays hidden. setTexts passes each value through
 * show, which hides any view whose text is null or empty.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.adapter.ItemAdapter;

/**
 * 文字列表的一行（app_item_text）：标题、内容和右侧的附加信息；子类在 {@link #bindText} 里填写，
 * 没有的部分留空即隐藏
 */
public abstract class TextListAdapter<T> extends ItemAdapter<T, TextListAdapter.ViewHolder> {

    /**
     * Used by formatTime for every row; the pattern gives minute precision in the China locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public abstract void bindText(ViewHolder holder, T item);

    /**
     * 秒数时间的文字
     */
    public String formatTime(long seconds) {
        // Zero or negative seconds give an empty string, which show then hides. Positive seconds
        // are scaled to milliseconds first.
        return seconds > 0 ? format.format(new Date(seconds * 1000L)) : "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        T item = getItem(position);
        // A null item leaves the row as it was, and bindText is never called with null.
        if (item != null) {
            // Clearing first stops texts and visibility from a recycled row leaking into this one
            // when bindText sets only some parts.
            holder.setTexts(null, null, null);
            bindText(holder, item);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;
        public final TextView extra;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            extra = (TextView) itemView.findViewById(R.id.tv_extra);
        }

        public void setTexts(CharSequence titleText, CharSequence contentText, CharSequence extraText) {
            show(title, titleText);
            show(content, contentText);
            show(extra, extraText);
        }

        private static void show(TextView view, CharSequence text) {
            view.setText(text);
            // GONE rather than INVISIBLE, so an empty part takes no room in the row.
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
