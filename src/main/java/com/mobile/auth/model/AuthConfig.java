package com.mobile.auth.model;

import java.io.Serializable;

public class AuthConfig implements Serializable {
    public boolean enabled;

    public int timeoutMs;

    public int maxRetries;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    /**
     * Leaves enabled false and both ints at 0.
     */
    public AuthConfig() {
    }

    /**
     * Private, so reached only from code inside AuthConfig. Values are copied, so later changes to
     * the builder don't alter this config.
     */
    private AuthConfig(Builder builder) {
        this.enabled = Builder.getEnabled(builder);
        this.timeoutMs = Builder.getTimeoutMs(builder);
        this.maxRetries = Builder.getMaxRetries(builder);
    }

    public static native Builder a();

    public native boolean b();

    public native int c();

    public native int d();

    public static final class Builder {
        public boolean enabled;
        public int timeoutMs;
        public int maxRetries;

        static {
            System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
        }

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static int getTimeoutMs(Builder builder) {
            return builder.timeoutMs;
        }

        public static int getMaxRetries(Builder builder) {
            return builder.maxRetries;
        }

        /**
         * Private, so only AuthConfig and Builder code can create a builder; its fields start as
         * false, 0 and 0.
         */
        private Builder() {
        }

        public final native Builder a(int value);

        public final native Builder a(boolean value);

        public final native AuthConfig a();

        public final native Builder b(int value);
    }
}
