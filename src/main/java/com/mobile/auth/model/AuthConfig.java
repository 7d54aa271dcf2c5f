/*
 * Holds the settings pushed to the shared AuthBridge: an enabled flag, timeoutMs and maxRetries.
 * Configs are built by chaining: a() gives an empty builder, its setters return the builder, and
 * Builder.a() copies the three fields into a new AuthConfig. Any field left unset keeps its
 * default of false or 0, as with the public no-argument constructor.
 */
package com.mobile.auth.model;

import java.io.Serializable;

public class AuthConfig implements Serializable {
    public boolean enabled;

    public int timeoutMs;

    public int maxRetries;

    public AuthConfig() {
    }

    private AuthConfig(Builder builder) {
        // Example: a().a(3000).b(2).a() gives enabled false, timeoutMs 3000 and maxRetries 2.
        this.enabled = Builder.getEnabled(builder);
        this.timeoutMs = Builder.getTimeoutMs(builder);
        this.maxRetries = Builder.getMaxRetries(builder);
    }

    public static Builder a() {
        return new Builder();
    }

    public boolean b() {
        return enabled;
    }

    public int c() {
        return timeoutMs;
    }

    public int d() {
        return maxRetries;
    }

    public static final class Builder {
        public boolean enabled;
        public int timeoutMs;
        public int maxRetries;

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static int getTimeoutMs(Builder builder) {
            return builder.timeoutMs;
        }

        public static int getMaxRetries(Builder builder) {
            return builder.maxRetries;
        }

        private Builder() {
        }

        /**
         * Sets timeoutMs.
         */
        public final Builder a(int value) {
            this.timeoutMs = value;
            return this;
        }

        public final Builder a(boolean value) {
            this.enabled = value;
            return this;
        }

        /**
         * Copies the values as they are now, so later setter calls on the builder leave this
         * config unchanged.
         */
        public final AuthConfig a() {
            return new AuthConfig(this);
        }

        /**
         * Sets maxRetries.
         */
        public final Builder b(int value) {
            this.maxRetries = value;
            return this;
        }
    }
}
