// Stand-in for Glide 4's DiskCacheStrategy, with the one strategy the app names.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    /**
     * Keeps the downloaded source data in the cache dir and reuses it; without it an http image
     * is fetched again on each load.
     */
    DATA
}
