/*
 * Handles a tap on the home float icon: with no dialog image URL it dispatches the ad's jump info
 * at once, otherwise it has Glide load that image into a FloatDialogTarget, which opens the ad
 * dialog when the image arrives.
 */
package com.brivivia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import app.navigation.AppNavigator;

import com.bumptech.glide.Glide;

class FloatIconClickListener implements View.OnClickListener {
    final FloatIconTarget target;

    public FloatIconClickListener(FloatIconTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(target.adInfo.getDialogImgUrl())) {
            AppNavigator.dispatchAction(target.adInfo.getJumpInfo());
        } else {
            Glide.with(target.activity).load(target.adInfo.getDialogImgUrl()).into(new FloatDialogTarget(this));
        }
    }
}
