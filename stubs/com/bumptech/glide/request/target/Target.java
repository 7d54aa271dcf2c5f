// Stand-in for Glide 4's Target: what a loaded resource is handed to on the main thread.
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {

    void onResourceReady(R resource, Transition<? super R> transition);
}
