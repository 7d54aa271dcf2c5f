/*
 * A dialog-style page offering the service QQ and phone number from the cached PayConfig. The
 * values are read once in onCreate and replaced with empty strings when missing. Each button acts
 * only when its value is non-empty, and then closes the dialog.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lib.game.framework.base.Presenter;
import lib.game.sdk.common.data.AppDataManager;
import app.model.PayConfig;
import lib.core.sdk.base.util.ActivityUtils;
import lib.game.sdk.common.util.ResourceIds;

import com.brivivia.sdk.common.base.BaseDialogActivity;

/**
 * 客服弹窗
 */
public class ServiceDialogActivity extends BaseDialogActivity implements View.OnClickListener {

    public Button callButton;
    public Button joinQqButton;

    public TextView qqText;
    public TextView phoneText;

    public String phoneNumber;
    public String qqNumber, qqKey;

    /**
     * Title and close text are set in the constructor, so they are already in place before
     * onCreate runs.
     */
    public ServiceDialogActivity() {
        setDialogTitle("客服");
        setCloseText("关闭");
    }

    @Override
    public View createContentView() {
        return View.inflate(this, ResourceIds.LayoutIds.dialog_service_content, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qqText = findViewById(ResourceIds.ViewIds.tv_dialog_qq);
        joinQqButton = findViewById(ResourceIds.ViewIds.btn_join_qq);
        phoneText = findViewById(ResourceIds.ViewIds.tv_phone);
        callButton = findViewById(ResourceIds.ViewIds.btn_call);

        joinQqButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

        // With no config all three values stay null. The checks below turn qqNumber and
        // phoneNumber into empty strings, while qqKey can stay null.
        PayConfig info = AppDataManager.getInstance().getPayConfig();
        if (info != null) {
            qqNumber = info.getQq();
            qqKey = info.getQqKey();
            phoneNumber = info.getServicePhone();
        }
        if (TextUtils.isEmpty(qqNumber)) {
            qqNumber = "";
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        // An empty value shows just the label; for example, no phone number gives "电话：".
        qqText.setText(String.format("Q  Q：%s", qqNumber));
        phoneText.setText(String.format("电话：%s", phoneNumber));
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == joinQqButton) {
            // An empty value makes the button do nothing, and the dialog stays open.
            if (!TextUtils.isEmpty(qqNumber)) {
                ActivityUtils.openQqChat(qqNumber, qqKey);
                finish();
            }
        } else if (v == callButton) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                ActivityUtils.callPhone(phoneNumber);
                finish();
            }
        }
    }
}
