/*
 * Shows a dialog with a guide image decoded from a file path passed in the launching intent, then
 * sends the user on to the identity collection screen. onCreate decodes the image and hides the
 * image view when there is nothing to show. The image and the go button share one click handler,
 * which opens the next activity and closes this dialog.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brivivia.sdk.R;
import com.brivivia.sdk.common.base.BaseDialogActivity;

import lib.game.framework.base.Presenter;

/**
 * 实名登记的引导弹窗：显示已下载的引导图（extra "imgFilePath"），点图片或“去登记”打开实名登记页。
 */
public class IdentityGuideDialogActivity extends BaseDialogActivity<Presenter> implements View.OnClickListener {

    public static final String KEY_IMAGE_PATH = "imgFilePath";

    public ImageView guideImage;

    /**
     * Title and close label are set in the constructor, so they are in place before onCreate runs.
     */
    public IdentityGuideDialogActivity() {
        setDialogTitle("实名认证");
        setCloseText("关闭");
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.sdk_dialog_identity_guide, null);
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is needed because this dialog makes no background requests.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideImage = (ImageView) findViewById(R.id.sdk_iv_identity_guide);
        String path = getIntent().getStringExtra(KEY_IMAGE_PATH);
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, so an empty path
        // and a bad file both end up in the hidden-image branch.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            guideImage.setImageBitmap(bitmap);
        } else {
            guideImage.setVisibility(View.GONE);
        }
        guideImage.setOnClickListener(this);
        findViewById(R.id.sdk_btn_identity_go).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click, on the image or on the button, starts identity collection and finishes this
        // dialog, so Back does not return to it.
        startActivity(new Intent(this, IdentityCollectNewActivity.class));
        finish();
    }
}
