/*
 * Shows a transparent, dialog-like tip promoting an app, built from an AppTipInfo passed as the
 * "INTENT_KEY_DATA_INFO" parcelable extra. Tip type 1 uses the image layout with a title, an
 * optional positive button and an optional download button; any other type uses the text layout
 * with content and a confirm button. Every click handler ends by finishing the activity, and the
 * later and never links also turn off download tips in DeviceInfo.
 */
package com.brivivia.sdk.ui.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import lib.app.sdk.common.model.AppTipInfo;
import lib.core.sdk.base.util.ActivityUtils;
import app.common.DeviceInfo;
import lib.game.sdk.common.util.ResourceIds;

import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class DownloadAppTipActivity extends Activity implements View.OnClickListener {

    public AppTipInfo tipInfo;
    public View textLayout;
    public View imageLayout;
    public TextView contentText;
    public TextView titleText;
    public TextView laterText;
    public TextView neverText;
    public AlphaButton confirmButton;
    public AlphaButton positiveButton;
    public AlphaButton closeButton;
    public AlphaButton downloadButton;
    public ImageView closeIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        tipInfo = getIntent().getParcelableExtra("INTENT_KEY_DATA_INFO");
        // Without tip data nothing is inflated or bound, and the activity closes at once.
        if (tipInfo == null) {
            finish();
            return;
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setFinishOnTouchOutside(true);
        setContentView(ResourceIds.LayoutIds.DOWNLOAD_APP_TIP);
        textLayout = findViewById(ResourceIds.ViewIds.TEXT_LAYOUT);
        imageLayout = findViewById(ResourceIds.ViewIds.IMAGE_LAYOUT);
        contentText = (TextView) findViewById(ResourceIds.ViewIds.CONTENT_TEXT);
        titleText = (TextView) findViewById(ResourceIds.ViewIds.TITLE_TEXT);
        laterText = (TextView) findViewById(ResourceIds.ViewIds.LATER_TEXT);
        neverText = (TextView) findViewById(ResourceIds.ViewIds.NEVER_TEXT);
        confirmButton = (AlphaButton) findViewById(ResourceIds.ViewIds.CONFIRM_BUTTON);
        positiveButton = (AlphaButton) findViewById(ResourceIds.ViewIds.POSITIVE_BUTTON);
        closeButton = (AlphaButton) findViewById(ResourceIds.ViewIds.CLOSE_BUTTON);
        downloadButton = (AlphaButton) findViewById(ResourceIds.ViewIds.DOWNLOAD_BUTTON);
        closeIcon = (ImageView) findViewById(ResourceIds.ViewIds.CLOSE_ICON);
        laterText.setOnClickListener(this);
        neverText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        laterText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        neverText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Only type 1 selects the image variant; every other value, including 0, gets the text
        // variant.
        final boolean isImageTip = tipInfo.getType() == 1;
        textLayout.setVisibility(isImageTip ? View.GONE : View.VISIBLE);
        imageLayout.setVisibility(isImageTip ? View.VISIBLE : View.GONE);
        if (isImageTip) {
            // Content and button text are parsed as HTML, so markup in the tip data is rendered.
            titleText.setText(Html.fromHtml("" + tipInfo.getContent()));
            positiveButton.setText(Html.fromHtml("" + tipInfo.getButtonText()));
            // The positive button is hidden when ActivityUtils.isLinkHandled reports the link URL
            // as handled.
            positiveButton.setVisibility(ActivityUtils.isLinkHandled(tipInfo.getLinkUrl()) ? View.GONE : View.VISIBLE);
            // TextUtils.isEmpty is true for null as well as empty, so a missing download URL hides
            // the button.
            downloadButton.setVisibility(TextUtils.isEmpty(tipInfo.getDownloadUrl()) ? View.GONE : View.VISIBLE);
        } else {
            contentText.setText(Html.fromHtml("" + tipInfo.getContent()));
            confirmButton.setText(Html.fromHtml("" + tipInfo.getButtonText()));
        }
    }

    @Override
    public void onClick(View view) {
        // Both links act the same: tips are disabled for the device before closing.
        if (view == laterText || view == neverText) {
            DeviceInfo.getInstance().setDownloadTipEnabled(false);
            finish();
        } else if (view == confirmButton || view == positiveButton) {
            // The URL comes from the nested app info rather than the link URL; when it is absent
            // the click only closes.
            if (tipInfo.getAppInfo() != null && !TextUtils.isEmpty(tipInfo.getAppInfo().getUrl())) {
                ActivityUtils.openUrl(tipInfo.getAppInfo().getUrl());
            }
            finish();
        } else if (view == closeButton || view == closeIcon) {
            finish();
        } else if (view == downloadButton) {
            ActivityUtils.startDownload(tipInfo.getDownloadUrl(), "");
            finish();
        }
    }
}
