package com.mobile.auth.store.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mobile.auth.model.ParamRecord;

public class MonitorCache extends SqliteCache<ParamRecord> {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    public MonitorCache(Context context) {
        // Uses its own file, monitor.db, apart from logger.db; the table name passed here must
        // match the one in the drop statement.
        super("alitx_monitor", new CacheDbHelper(context, "monitor.db", null,
                1, CacheSql.monitorCreateSql, "DROP TABLE IF EXISTS alitx_monitor",
                CacheSql.monitorUpgradeSql));
    }

    @Override
    public ContentValues toValues(ParamRecord record) {
        return a(record);
    }

    @Override
    public ParamRecord fromCursor(Cursor cursor) {
        return a(cursor);
    }

    public native ContentValues a(ParamRecord record);

    public native ParamRecord a(Cursor cursor);
}
