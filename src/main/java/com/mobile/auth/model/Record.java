package com.mobile.auth.model;

public class Record {
    public String tag;

    public int type;

    public int status;

    public int flags;

    public long createdAt;

    public long sequence;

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

    /**
     * Sets createdAt, the time the time-range reads go by.
     */
    public void a(long value) {
        this.createdAt = value;
    }

    public void a(String value) {
        this.tag = value;
    }

    public long b() {
        return createdAt;
    }

    public void b(int value) {
        this.type = value;
    }

    /**
     * Sets sequence, the row id a cache gives the record when it stores it.
     */
    public void b(long value) {
        this.sequence = value;
    }

    public long c() {
        return sequence;
    }

    public void c(int value) {
        this.status = value;
    }

    public int d() {
        return type;
    }

    public void d(int value) {
        this.flags = value;
    }

    public int e() {
        return status;
    }

    public String f() {
        return tag;
    }

    public int g() {
        return flags;
    }
}
