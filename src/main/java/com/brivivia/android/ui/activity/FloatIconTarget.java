/*
 * Glide target for the home float-ad icon, created by MainActivity.loadFloatAd. When the icon is
 * ready it shows the activity's float view, starts an animator if the ad has a dialog image, and
 * installs a FloatIconClickListener; when the load is cleared it stops that animator and hides the
 * view. The animator is shared through the view's tag keyed by the view's own id, which
 * loadFloatAd also reads.
 */
package com.brivivia.android.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.core.main.common.image.ImageLoader;
import core.common.app.base.utils.AnimationHelper;
import app.model.FloatAdInfo;
import lib.core.sdk.base.util.ActivityUtils;

import com.brivivia.framework.base.BaseApplication;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class FloatIconTarget extends CustomTarget<Drawable> {
    final MainActivity activity;
    final FloatAdInfo adInfo;

    public FloatIconTarget(MainActivity activity, FloatAdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        // The drawable passed in is not used; the icon is loaded again by URL into the view
        // through ImageLoader with the application context.
        ImageLoader.with(BaseApplication.getAppContext()).load(adInfo.getIconUrl()).into(activity.mIvFloatView);
        activity.mIvFloatView.setVisibility(View.VISIBLE);
        // 启动动画效果
        if (!TextUtils.isEmpty(adInfo.getDialogImgUrl())) {
            ObjectAnimator ADIconAnimator = AnimationHelper.startAnimator(activity.mIvFloatView);
            // Stored under the view's id so that onLoadCleared here and MainActivity.loadFloatAd
            // can find and stop it later.
            activity.mIvFloatView.setTag(activity.mIvFloatView.getId(), ADIconAnimator);
        }
        activity.mIvFloatView.setOnClickListener(new FloatIconClickListener(this));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // 清除动画
        if (activity.mIvFloatView.getTag(activity.mIvFloatView.getId()) != null) {
            AnimationHelper.stopAnimator((ObjectAnimator) activity.mIvFloatView.getTag(activity.mIvFloatView.getId()));
        }
        activity.mIvFloatView.setVisibility(View.GONE);
    }
}
