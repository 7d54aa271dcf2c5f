package com.mobile.auth.bridge;

import com.mobile.auth.model.AuthConfig;

/**
 * The controls of a manager: start it, push a config, switch it, hand its records on now.
 */
public interface ControlListener {
    void a();

    void a(AuthConfig config);

    void a(boolean enabled);

    void b();
}
