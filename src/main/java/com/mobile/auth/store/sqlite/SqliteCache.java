package com.mobile.auth.store.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.auth.model.Record;

import java.util.ArrayList;
import java.util.List;

public abstract class SqliteCache<T extends Record> {
    public static final String TAG;

    public SQLiteDatabase database;

    public String tableName;

    public CacheDbHelper dbHelper;

    static {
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

    /**
     * The schema version stored in db; a(db, version) sets it.
     */
    public int a(SQLiteDatabase db) {
        return db.getVersion();
    }

    public abstract ContentValues toValues(T record);

    /**
     * The writable database, opened on first use and kept until c().
     */
    public SQLiteDatabase a() {
        if (database == null || !database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * The selection of the rows of records, by their sequence, one argument each.
     */
    public String a(List<T> records) {
        StringBuilder where = new StringBuilder("id IN (");
        for (int i = 0; i < records.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        return where.append(')').toString();
    }

    /**
     * At most limit records after the first offset that match where (all when null), oldest
     * first.
     */
    public synchronized List<T> a(int limit, int offset, String where) {
        return read(b().query(tableName, null, where, null, null, null, "created_at, id",
                offset + "," + limit));
    }

    /**
     * At most limit records created from from to to, both included, oldest first.
     */
    public synchronized List<T> a(long from, long to, int limit) {
        return read(b().query(tableName, null, "created_at >= ? AND created_at <= ?",
                new String[]{String.valueOf(from), String.valueOf(to)}, null, null, "created_at, id",
                String.valueOf(limit)));
    }

    /**
     * Caps the database file at value bytes; once full, inserts fail and store nothing.
     */
    public synchronized void a(long value) {
        a().setMaximumSize(value);
    }

    public synchronized void a(SQLiteDatabase db, int version) {
        db.setVersion(version);
    }

    /**
     * Gives the rows of records, and the records, the status value and the time time.
     */
    public synchronized void a(List<T> records, long time, int value) {
        if (records.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("status", value);
        values.put("created_at", time);
        a().update(tableName, values, a(records), ids(records));
        for (T record : records) {
            record.c(value);
            record.a(time);
        }
    }

    public SQLiteDatabase b() {
        return dbHelper.getReadableDatabase();
    }

    public abstract T fromCursor(Cursor cursor);

    /**
     * Stores record; its sequence becomes the new row's id.
     */
    public synchronized void b(T record) {
        record.b(a().insert(tableName, null, toValues(record)));
    }

    /**
     * Deletes the rows of records.
     */
    public synchronized void b(List<T> records) {
        if (!records.isEmpty()) {
            a().delete(tableName, a(records), ids(records));
        }
    }

    /**
     * Closes the database.
     */
    public void c() {
        dbHelper.close();
        database = null;
    }

    /**
     * The number of stored records.
     */
    public synchronized long d() {
        return DatabaseUtils.queryNumEntries(b(), tableName);
    }

    /**
     * The records of cursor's rows; closes cursor.
     */
    protected List<T> read(Cursor cursor) {
        List<T> records = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                records.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    private String[] ids(List<T> records) {
        String[] ids = new String[records.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(records.get(i).c());
        }
        return ids;
    }
}
