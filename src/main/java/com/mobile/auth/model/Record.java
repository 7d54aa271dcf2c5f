package com.mobile.auth.model;

public class Record {
    public String tag;

    public int type;

    public int status;

    public int flags;

    public long createdAt;

    public long sequence;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    /**
     * createdAt is wall-clock milliseconds at construction, so it moves with clock changes. tag
     * stays null and sequence 0.
     */
    public Record() {
        this.createdAt = System.currentTimeMillis();
        this.type = 2;
        this.status = 0;
        this.flags = 0;
    }

    public native void a(long value);

    public native void a(String value);

    public native long b();

    public native void b(int value);

    public native void b(long value);

    public native long c();

    public native void c(int value);

    public native int d();

    public native void d(int value);

    public native int e();

    public native String f();

    public native int g();
}
