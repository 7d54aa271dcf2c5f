/*
 * A Record carrying a mode; the int constructor keeps 1 or 2 and turns any other value into 2.
 */
package com.mobile.auth.model;

public class ParamRecord extends Record {
    public int mode;

    public ParamRecord(int mode) {
        if (mode == 1 || mode == 2) {
            this.mode = mode;
        } else {
            this.mode = 2;
        }
    }

    /**
     * Leaves mode at 0, so stored values come back unchanged.
     */
    public ParamRecord() {
    }

    public int a() {
        return mode;
    }

    public void a(int mode) {
        this.mode = mode;
    }
}
