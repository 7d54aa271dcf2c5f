/*
 * Connects each of GiftBagDetailActivity's ten view fields to the view with the matching id under
 * the given root. unbind reverses this by setting every field and its own target to null; target
 * stays set from construction until the first unbind.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class GiftBagDetailActivity_ViewBinding implements Unbinder {
    public GiftBagDetailActivity target;

    /**
     * Each lookup is required: the quoted field label names the field in the error when the id is
     * absent or the view has another type, so the root view must contain all ten ids.
     */
    public GiftBagDetailActivity_ViewBinding(GiftBagDetailActivity giftBagDetailActivity, View view) {
        this.target = giftBagDetailActivity;
        giftBagDetailActivity.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        giftBagDetailActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        giftBagDetailActivity.mTvPeriodOfValidity = Utils.findRequiredViewAsType(view, R.id.tv_period_of_validity, "field 'mTvPeriodOfValidity'", TextView.class);
        giftBagDetailActivity.mTvCondition = Utils.findRequiredViewAsType(view, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
        giftBagDetailActivity.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        giftBagDetailActivity.mTvMethod = Utils.findRequiredViewAsType(view, R.id.tv_method, "field 'mTvMethod'", TextView.class);
        giftBagDetailActivity.mIvAppIcon = Utils.findRequiredViewAsType(view, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        giftBagDetailActivity.mTvAppName = Utils.findRequiredViewAsType(view, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        giftBagDetailActivity.mMagicButton = Utils.findRequiredViewAsType(view, R.id.magic_button, "field 'mMagicButton'", MagicButton.class);
        giftBagDetailActivity.mAlphaButton = Utils.findRequiredViewAsType(view, R.id.alpha_button, "field 'mAlphaButton'", AlphaButton.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GiftBagDetailActivity giftBagDetailActivity = this.target;
        // target also marks whether the views are still bound: it is null after the first unbind,
        // so a repeat call throws rather than running again.
        if (giftBagDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this the activity's view fields are null, so code that touches them after unbind
        // would fail with a NullPointerException.
        giftBagDetailActivity.mIvIcon = null;
        giftBagDetailActivity.mTvTitle = null;
        giftBagDetailActivity.mTvPeriodOfValidity = null;
        giftBagDetailActivity.mTvCondition = null;
        giftBagDetailActivity.mTvContent = null;
        giftBagDetailActivity.mTvMethod = null;
        giftBagDetailActivity.mIvAppIcon = null;
        giftBagDetailActivity.mTvAppName = null;
        giftBagDetailActivity.mMagicButton = null;
        giftBagDetailActivity.mAlphaButton = null;
    }
}
