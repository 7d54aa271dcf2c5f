package com.mobile.auth.manager;

import java.util.List;

/**
 * Where a manager hands its stored records, an upload target say.
 */
public interface RecordSink<T> {
    /**
     * Takes a batch of records; true when they are taken and the manager may drop them.
     */
    boolean onRecords(List<T> records);
}
