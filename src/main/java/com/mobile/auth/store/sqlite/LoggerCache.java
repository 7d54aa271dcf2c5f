package com.mobile.auth.store.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mobile.auth.model.DefaultRecord;

import java.util.List;

public class LoggerCache extends SqliteCache<DefaultRecord> {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    public LoggerCache(Context context) {
        // The table name given to the base must match the one in the drop statement. Version 1
        // means onUpgrade runs only after this number is raised.
        super("alitx_logger", new CacheDbHelper(context, "logger.db", null,
                1, CacheSql.loggerCreateSql, "DROP TABLE IF EXISTS alitx_logger",
                CacheSql.loggerUpgradeSql));
    }

    @Override
    public ContentValues toValues(DefaultRecord record) {
        return a(record);
    }

    @Override
    public DefaultRecord fromCursor(Cursor cursor) {
        return a(cursor);
    }

    public native ContentValues a(DefaultRecord record);

    public native DefaultRecord a(Cursor cursor);

    public synchronized native List<DefaultRecord> a(long from, long to, int type, int level, int status);
}
