package com.mobile.auth.store.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.auth.model.Record;

import java.util.List;

public abstract class SqliteCache<T extends Record> {
    public static final String TAG;

    public SQLiteDatabase database;

    public String tableName;

    public CacheDbHelper dbHelper;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
        // Taken from SqliteCache itself, so every subclass shares the base class name as its tag.
        TAG = SqliteCache.class.getName();
    }

    public SqliteCache(String tableName, CacheDbHelper dbHelper) {
        this.tableName = tableName;
        this.dbHelper = dbHelper;
        // Runs inside the base constructor, before any subclass constructor body; tableName and
        // dbHelper are already set here. 10485760 is 10 × 1024 × 1024.
        a(10485760L);
    }

    public native int a(SQLiteDatabase db);

    public abstract ContentValues toValues(T record);

    public native SQLiteDatabase a();

    public native String a(List<T> records);

    public synchronized native List<T> a(int limit, int offset, String where);

    public synchronized native List<T> a(long from, long to, int limit);

    public synchronized native void a(long value);

    public synchronized native void a(SQLiteDatabase db, int version);

    public synchronized native void a(List<T> records, long time, int value);

    public native SQLiteDatabase b();

    public abstract T fromCursor(Cursor cursor);

    public synchronized native void b(T record);

    public synchronized native void b(List<T> records);

    public native void c();

    public synchronized native long d();
}
