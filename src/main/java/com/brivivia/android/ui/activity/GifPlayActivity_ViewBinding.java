/*
 * Connects GifPlayActivity's mIvGif and mLoadingView to the views with ids iv_gif and loading_view
 * under the given root view; unbind sets them and the target back to null.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.LoadingView;

public class GifPlayActivity_ViewBinding implements Unbinder {
    public GifPlayActivity target;

    public GifPlayActivity_ViewBinding(GifPlayActivity gifPlayActivity, View view) {
        this.target = gifPlayActivity;
        gifPlayActivity.mIvGif = Utils.findRequiredViewAsType(view, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
        gifPlayActivity.mLoadingView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GifPlayActivity gifPlayActivity = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (gifPlayActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        gifPlayActivity.mIvGif = null;
        gifPlayActivity.mLoadingView = null;
    }
}
