package com.mobile.auth.manager.support;

/**
 * One of the switches a manager asks before it hands records on.
 */
public interface ListenerRegistry {
    /**
     * Whether this switch lets records through.
     */
    boolean a();
}
