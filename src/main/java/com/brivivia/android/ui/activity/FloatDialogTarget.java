/*
 * Receives the dialog image that FloatIconClickListener asks Glide to load, then opens a
 * FloatAdDialog with it, using the activity and ad info held by the listener's FloatIconTarget.
 */
package com.brivivia.android.ui.activity;

import android.graphics.drawable.Drawable;

import app.ui.dialog.FloatAdDialog;
import lib.core.sdk.base.util.ActivityUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class FloatDialogTarget extends CustomTarget<Drawable> {
    private final FloatIconClickListener clickListener;

    public FloatDialogTarget(FloatIconClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The image loads asynchronously, so the activity may be gone by now; in that case no
        // dialog is shown.
        if (!ActivityUtils.isAlive(clickListener.target.activity)) {
            return;
        }
        new FloatAdDialog(clickListener.target.activity, resource, clickListener.target.adInfo).show();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
