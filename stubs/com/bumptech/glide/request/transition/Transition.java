// Stand-in for Glide 4's Transition: the type of the second onResourceReady argument. This
// stand-in animates nothing and passes null.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
