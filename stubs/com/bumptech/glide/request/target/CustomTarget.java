// Stand-in for Glide 4's CustomTarget: a Target the app implements, with onLoadCleared.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class CustomTarget<T> implements Target<T> {

    /**
     * Called when the resource handed over must no longer be used.
     */
    public abstract void onLoadCleared(Drawable placeholder);
}
