/*
 * Shows service messages in the shared message row layout (title and content, time hidden). A row
 * is clickable only when its message has jump info.
 */
package lib.game.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.sdk.R;

import app.base.adapter.ItemAdapter;
import app.message.MessageFragments.MessageAdapter.ViewHolder;
import app.model.ServiceMsgItem;

/**
 * 服务消息：标题和内容。条目视图的 tag 是消息的跳转（UrlParser），点击交给构造时的监听器。
 */
public class ServiceMsgAdapter extends ItemAdapter<ServiceMsgItem, ViewHolder> {

    public final View.OnClickListener listener;

    public ServiceMsgAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_item_message, parent, false));
        holder.timeView.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ServiceMsgItem item = getItem(position);
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getContent());
        // The tag carries the jump info so the single listener passed in can read the target from
        // the clicked view. Rows without jump info get a null listener, and rebinding a recycled
        // row resets both the tag and the listener.
        holder.itemView.setTag(item.getJumpInfo());
        holder.itemView.setOnClickListener(item.getJumpInfo() == null ? null : listener);
    }
}
