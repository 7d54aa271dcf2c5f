// Stand-in for Glide 4's SimpleTarget: a Target that needs only onResourceReady.
package com.bumptech.glide.request.target;

public abstract class SimpleTarget<T> implements Target<T> {
}
