/*
 * Stores ParamRecords in the alitx_monitor table of monitor.db, the same way as the logger cache
 * but with mode in place of level. toValues and fromCursor let SqliteCache insert, read, update
 * and delete these records.
 */
package com.mobile.auth.store.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mobile.auth.model.ParamRecord;

public class MonitorCache extends SqliteCache<ParamRecord> {

    public MonitorCache(Context context) {
        // The version is 1; a higher version drops the table and recreates it from
        // monitorUpgradeSql, so stored records are lost.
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

    public ContentValues a(ParamRecord record) {
        ContentValues values = new ContentValues();
        values.put("tag", record.f());
        values.put("type", record.d());
        values.put("status", record.e());
        values.put("flags", record.g());
        values.put("created_at", record.b());
        // Mode is stored as the record holds it. The int constructor limits it to 1 or 2, but the
        // no-argument constructor or a(int) can leave any value.
        values.put("mode", record.a());
        return values;
    }

    /**
     * Uses the no-argument constructor, so the stored mode comes back as it was, 0 included.
     */
    public ParamRecord a(Cursor cursor) {
        ParamRecord record = new ParamRecord();
        // The row id goes into sequence, which the base class's updates and deletes bind in their
        // id IN (...) selections.
        record.b(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        record.a(cursor.getString(cursor.getColumnIndexOrThrow("tag")));
        record.b(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        record.c(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
        record.d(cursor.getInt(cursor.getColumnIndexOrThrow("flags")));
        record.a(cursor.getLong(cursor.getColumnIndexOrThrow("created_at")));
        record.a(cursor.getInt(cursor.getColumnIndexOrThrow("mode")));
        return record;
    }
}
