/*
 * A Record carrying a level, which is 2 unless set; LoggerCache stores it in the level column.
 */
package com.mobile.auth.model;

public class DefaultRecord extends Record {
    public int level;

    public DefaultRecord() {
        this.level = 2;
    }

    public int a() {
        return level;
    }

    public void a(int level) {
        this.level = level;
    }
}
