package com.mobile.auth.store.sqlite;

/**
 * The tables of the record caches. Each row is one record, its id the record's sequence; the
 * logger table adds the DefaultRecord level, the monitor table the ParamRecord mode.
 */
public class CacheSql {
    public static final String loggerCreateSql = "CREATE TABLE IF NOT EXISTS alitx_logger (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, type INTEGER, status INTEGER, flags INTEGER, created_at INTEGER, level INTEGER)";

    /**
     * Version 1 is the first layout, so an upgrade has nothing to carry over: after the drop it
     * makes the table anew.
     */
    public static final String loggerUpgradeSql = loggerCreateSql;

    public static final String monitorCreateSql = "CREATE TABLE IF NOT EXISTS alitx_monitor (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, type INTEGER, status INTEGER, flags INTEGER, created_at INTEGER, mode INTEGER)";

    public static final String monitorUpgradeSql = monitorCreateSql;
}
