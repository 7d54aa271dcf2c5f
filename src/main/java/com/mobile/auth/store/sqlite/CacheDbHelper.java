/*
 * Opens one SQLite database file for a cache, with the SQL supplied by the caller. createSql runs
 * when the file is first created. When the version rises, the table is dropped and rebuilt from
 * upgradeSql, so stored rows are lost.
 */
package com.mobile.auth.store.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {
    public String createSql;

    public String dropSql;

    public String upgradeSql;

    public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                         String createSql, String dropSql, String upgradeSql) {
        super(context, name, factory, version);
        this.createSql = createSql;
        this.dropSql = dropSql;
        this.upgradeSql = upgradeSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(dropSql);
        db.execSQL(upgradeSql);
    }
}
