/*
 * Shows a share sheet that sits at the bottom of the screen at full width, with one grid cell per
 * requested share type, and runs the matching AppStartTracker share call when a cell is tapped.
 * The public constructors first chain to the theme constructor, which inflates and binds the
 * layout and sizes the window. They then set shareInfo and shareTypes and call initViews, which
 * builds the grid and needs shareTypes because the column count comes from it. addShareItems turns
 * type codes into ShareItem entries for DialogShareOptionAdapter. Taps come back through
 * onItemClick, which notifies the OnShareSelectListener and dismisses only after a share call
 * reports success.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.adapter.ItemAdapter;
import app.entity.ShareItem;
import app.model.ShareInfo;
import app.share.AppStartTracker;

import com.brivivia.android.ui.adapter.DialogShareOptionAdapter;
import com.brivivia.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */

public class ShareDialog extends Dialog implements ItemAdapter.OnItemClickListener<ShareItem> {

    public RecyclerView recyclerView;

    public Button cancelButton;

    public DialogShareOptionAdapter shareAdapter;

    public Unbinder unbinder;

    public ShareInfo shareInfo;

    /**
     * Share type codes in display order. Codes 1 to 5 map to items in addShareItems, and the size
     * of the list sets the grid's column count.
     */
    public List<Integer> shareTypes;

    public OnShareSelectListener listener;

    /**
     * The default set is types 1, 2, 4 and 5, which gives a four-column grid in a single row; type
     * 3 is left out.
     */
    public ShareDialog(Activity activity, ShareInfo shareInfo) {
        this(activity, R.style.PpxAppTheme_Dialog);
        this.shareInfo = shareInfo;
        shareTypes = new ArrayList<>();
        shareTypes.add(1);
        shareTypes.add(2);
        shareTypes.add(4);
        shareTypes.add(5);
        initViews();
    }

    /**
     * The caller's list is stored as given. It must be set before initViews runs, because the grid
     * width is read from it.
     */
    public ShareDialog(Activity activity, ShareInfo shareInfo, List<Integer> shareTypes) {
        this(activity, R.style.PpxAppTheme_Dialog);
        this.shareInfo = shareInfo;
        this.shareTypes = shareTypes;
        initViews();
    }

    /**
     * The content is set before the window attributes are changed. The window is stretched to the
     * display's pixel width, wraps its height and sits at the bottom. This constructor on its own
     * does not build the grid.
     */
    public ShareDialog(Activity activity, int theme) {
        super(activity, theme);
        setCanceledOnTouchOutside(true);
        setContentView(com.brivivia.android.R.layout.app_dialog_share);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    public final void initViews() {
        recyclerView = findViewById(com.brivivia.sdk.R.id.recycler_view);
        cancelButton = findViewById(com.brivivia.android.R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // There is one column per type, so every item fits in one row. For the default four types
        // the span count is 4, and the adapter receives the same value.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), shareTypes.size());
        recyclerView.setLayoutManager(layoutManager);

        shareAdapter = new DialogShareOptionAdapter(getContext(), layoutManager.getSpanCount());
        shareAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(shareAdapter);

        // 添加分享项
        addShareItems();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Inflates with no parent so the view can be handed to Dialog directly. It then binds
     * ButterKnife to that view and keeps the Unbinder for onDetachedFromWindow.
     */
    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(view);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * A null or empty list leaves the adapter untouched. Codes outside 1 to 5 produce no item, yet
     * they still count toward the column number set in initViews.
     */
    public final void addShareItems() {
        if (shareTypes == null || shareTypes.size() == 0) {
            return;
        }
        ArrayList<ShareItem> shareList = new ArrayList<>();
        for (int i = 0; i < shareTypes.size(); i++) {
            switch (shareTypes.get(i)) {
                case 1:
                    ShareItem shareWx = new ShareItem();
                    shareWx.setType(1);
                    shareWx.setName("微信");
                    shareWx.setIconRes(com.brivivia.android.R.drawable.app_ic_share_weixin);
                    shareList.add(shareWx);
                    break;
                case 2:
                    ShareItem shareCircle = new ShareItem();
                    shareCircle.setType(2);
                    shareCircle.setName("朋友圈");
                    shareCircle.setIconRes(com.brivivia.android.R.drawable.app_ic_share_weixin_circle);
                    shareList.add(shareCircle);
                    break;
                case 3:
                    ShareItem shareWb = new ShareItem();
                    shareWb.setType(3);
                    shareWb.setName("新浪微博");
                    shareWb.setIconRes(com.brivivia.android.R.drawable.app_ic_share_sina);
                    shareList.add(shareWb);
                    break;
                case 4:
                    ShareItem shareQQ = new ShareItem();
                    shareQQ.setType(4);
                    shareQQ.setName("QQ");
                    shareQQ.setIconRes(com.brivivia.android.R.drawable.app_ic_share_qq);
                    shareList.add(shareQQ);
                    break;
                case 5:
                    ShareItem shareQzone = new ShareItem();
                    shareQzone.setType(5);
                    shareQzone.setName("QQ空间");
                    shareQzone.setIconRes(com.brivivia.android.R.drawable.app_ic_share_qzone);
                    shareList.add(shareQzone);
                    break;
            }
        }
        // Items are appended to whatever the adapter already holds, in the order of shareTypes.
        shareAdapter.addData(shareList);
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * The method returns early when the share call for the item's type returns false, or when the
     * type is not 1 to 5. In that case the dialog stays open and the listener is not told.
     */
    @Override
    public void onItemClick(int position, ShareItem item) {
        // 微信分享
        if (item.getType() == 1) {
            if (!AppStartTracker.shareToWechat(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getImageUrl(),
                    shareInfo.getTargetUrl(), null)) {
                return;
            }
        } else if (item.getType() == 2) {
            // 微信朋友圈分享
            if (!AppStartTracker.shareToWechatMoments(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getImageUrl(),
                    shareInfo.getTargetUrl(), null)) {
                return;
            }
        } else if (item.getType() == 3) {
            // 微博分享
            if (!AppStartTracker.shareToWeibo(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getImageUrl(),
                    shareInfo.getTargetUrl(), null)) {
                return;
            }
        } else if (item.getType() == 4) {
            // QQ分享
            if (!AppStartTracker.shareToQQ(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getImageUrl(),
                    shareInfo.getTargetUrl(), null)) {
                return;
            }
        } else if (item.getType() == 5) {
            // QQ空间分享
            if (!AppStartTracker.shareToQzone(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getImageUrl(),
                    shareInfo.getTargetUrl(), null)) {
                return;
            }
        } else {
            return;
        }

        // The listener runs before dismiss, so it is called while the dialog is still showing.
        if (listener != null) {
            listener.onShareSelected(position, item);
        }
        dismiss();
    }

    public void setOnShareSelectListener(OnShareSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the grid position and the chosen item after a share call has succeeded.
     */
    public interface OnShareSelectListener {
        void onShareSelected(int position, ShareItem item);
    }
}
