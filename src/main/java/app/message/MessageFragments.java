/*
 * Shows the paged list of system messages with a header row that leads to service messages.
 * createPresenter, createAdapter and createHeaderView hand the base list fragment its presenter,
 * adapter and header. The presenter fetches pages of SystemMessage through PagedRequest, and the
 * adapter binds each message to a row. Taps go through the overridable onServiceMsgClick and
 * onActionClick.
 */
package app.message;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.sdk.R;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.BaseListFragment;
import app.base.adapter.ItemAdapter;
import app.model.PageResult;
import app.model.UrlParser;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.sdk.common.helper.ActionHandler;

/**
 * 系统消息列表（命令 10801，分页），顶部是进入“服务消息”的入口。
 * 点服务消息入口调用 {@link #onServiceMsgClick()}，点带跳转的消息调用 {@link #onActionClick(UrlParser)}；
 * 这里的默认做法用于 SDK 界面，应用里的子类改为应用内跳转。
 */
public class MessageFragments extends BaseListFragment<MessageFragments.MessagePresenter, MessageFragments.SystemMessage> {

    /**
     * The factory takes no arguments because the fragment needs no bundle.
     */
    public static MessageFragments newInstance() {
        return new MessageFragments();
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new MessageAdapter();
    }

    @Override
    public View createHeaderView() {
        // Inflating against recyclerView with attachToRoot false gives the header layout params
        // from the list without adding it there. The view is returned for the base class to place.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.fw_view_message_header, recyclerView, false);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onServiceMsgClick();
            }
        });
        return header;
    }

    @Override
    public String getEmptyText() {
        return "暂无消息";
    }

    @Override
    public void onItemClick(int position, SystemMessage item) {
        // A tap on a null item, or on a message without jump info, does nothing.
        if (item != null && item.getJumpInfo() != null) {
            onActionClick(item.getJumpInfo());
        }
    }

    /**
     * 打开服务消息
     */
    public void onServiceMsgClick() {
        // The target is named by appending an activity name to the ActionHandler.SDK_ACTIVITY
        // prefix, so renaming that activity means changing this string too.
        ActionHandler.open(ActionHandler.SDK_ACTIVITY + "ServiceMsgActivity");
    }

    /**
     * 消息的跳转：有网址时用浏览器打开
     */
    public void onActionClick(UrlParser urlParser) {
        // getActivity() is null once the fragment is detached, and startActivity would then throw.
        // An empty url also skips the jump.
        if (urlParser != null && !TextUtils.isEmpty(urlParser.getUrl()) && getActivity() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlParser.getUrl())));
        }
    }

    /**
     * 一条系统消息
     */
    public static class SystemMessage {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        /** 发送时间（秒） */
        @SerializedName("time")
        public long time;
        @SerializedName("jumpinfo")
        public UrlParser jumpInfo;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        public UrlParser getJumpInfo() {
            return jumpInfo;
        }
    }

    /**
     * 分页取系统消息
     */
    public static class MessagePresenter extends ListPresenter<MessageFragments, SystemMessage> {

        /**
         * The command number PagedRequest sends for this list.
         */
        public static final int CMD_MESSAGES = 10801;
        /**
         * Each request asks for 20 items, and ListPresenter supplies the page number.
         */
        public static final int PAGE_SIZE = 20;

        public MessagePresenter(MessageFragments view) {
            super(view);
        }

        @Override
        protected PageResult<SystemMessage> loadPage(int page) throws Exception {
            // Exceptions are not caught here but passed on to the ListPresenter code that called
            // loadPage.
            return PagedRequest.load(CMD_MESSAGES, page, PAGE_SIZE, SystemMessage.class);
        }
    }

    public static class MessageAdapter extends ItemAdapter<SystemMessage, MessageAdapter.ViewHolder> {

        /**
         * SimpleDateFormat is not thread-safe, but one per adapter works because RecyclerView
         * binds on the main thread. Locale.CHINA fixes the digits and separators.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            SystemMessage message = getItem(position);
            holder.titleView.setText(message.getTitle());
            holder.contentView.setText(message.getContent());
            // The server time is in seconds while Date wants milliseconds. For example, a time of
            // 90 becomes 90000 ms, which is then shown to the minute in the pattern above.
            holder.timeView.setText(format.format(new Date(message.getTime() * 1000L)));
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final TextView contentView;
            public final TextView timeView;

            public ViewHolder(View itemView) {
                super(itemView);
                // These ids must exist in fw_item_message. Otherwise findViewById returns null and
                // onBindViewHolder throws NullPointerException.
                titleView = (TextView) itemView.findViewById(R.id.fw_tv_message_title);
                contentView = (TextView) itemView.findViewById(R.id.fw_tv_message_content);
                timeView = (TextView) itemView.findViewById(R.id.fw_tv_message_time);
            }
        }
    }
}
