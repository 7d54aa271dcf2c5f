/*
 * Stores DefaultRecords in the alitx_logger table of logger.db, with one column per field plus
 * level. toValues and fromCursor feed SqliteCache's inserts and reads, and the row id read back
 * becomes the record's sequence. The five-argument a() narrows a time-range read to one type,
 * level and status.
 */
package com.mobile.auth.store.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mobile.auth.model.DefaultRecord;

import java.util.List;

public class LoggerCache extends SqliteCache<DefaultRecord> {

    public LoggerCache(Context context) {
        // The version is 1; raising it drops the table and rebuilds it from loggerUpgradeSql,
        // discarding every stored record.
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

    public ContentValues a(DefaultRecord record) {
        // No id is put, so the database assigns one on insert; SqliteCache.b(record) then copies
        // it into the record's sequence.
        ContentValues values = new ContentValues();
        values.put("tag", record.f());
        values.put("type", record.d());
        values.put("status", record.e());
        values.put("flags", record.g());
        values.put("created_at", record.b());
        values.put("level", record.a());
        return values;
    }

    public DefaultRecord a(Cursor cursor) {
        DefaultRecord record = new DefaultRecord();
        // If the table lacks any of these columns, getColumnIndexOrThrow throws and the whole read
        // fails.
        record.b(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        record.a(cursor.getString(cursor.getColumnIndexOrThrow("tag")));
        record.b(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        record.c(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
        record.d(cursor.getInt(cursor.getColumnIndexOrThrow("flags")));
        record.a(cursor.getLong(cursor.getColumnIndexOrThrow("created_at")));
        record.a(cursor.getInt(cursor.getColumnIndexOrThrow("level")));
        return record;
    }

    /**
     * The records created from from to to, both included, of the given type, level and status,
     * oldest first.
     */
    public synchronized List<DefaultRecord> a(long from, long to, int type, int level, int status) {
        // Each value is bound as a string. Rows with equal created_at are ordered by id. Example:
        // from 1000 and to 2000 include rows created at exactly 1000 or 2000.
        return read(b().query(tableName, null,
                "created_at >= ? AND created_at <= ? AND type = ? AND level = ? AND status = ?",
                new String[]{String.valueOf(from), String.valueOf(to), String.valueOf(type),
                        String.valueOf(level), String.valueOf(status)}, null, null, "created_at, id"));
    }
}
