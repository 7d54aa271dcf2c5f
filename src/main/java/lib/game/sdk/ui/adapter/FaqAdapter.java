/*
 * Binds FAQ items into the shared message row layout and its ViewHolder. The question goes in the
 * title and the answer in the content, each with a fixed prefix.
 */
package lib.game.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.sdk.R;

import app.base.adapter.ItemAdapter;
import app.message.MessageFragments.MessageAdapter.ViewHolder;
import app.model.FaqItem;

/**
 * 常见问题：问题和回答
 */
public class FaqAdapter extends ItemAdapter<FaqItem, ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_item_message, parent, false));
        // FAQ rows have no time, so the time view is hidden once when the holder is created;
        // onBindViewHolder here never touches it.
        holder.timeView.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FaqItem item = getItem(position);
        holder.titleView.setText("问：" + item.getQuestion());
        holder.contentView.setText("答：" + item.getAnswer());
    }
}
