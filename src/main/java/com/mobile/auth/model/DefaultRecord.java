package com.mobile.auth.model;

public class DefaultRecord extends Record {
    public int level;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    /**
     * Record's constructor runs first; level then defaults to 2.
     */
    public DefaultRecord() {
        this.level = 2;
    }

    public native int a();

    public native void a(int level);
}
