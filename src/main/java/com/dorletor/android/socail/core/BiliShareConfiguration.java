/*
 * Immutable settings object made through its nested Builder: the Builder takes the Context up
 * front, sinaAuth optionally adds the Weibo redirect URL and scope, and build copies all three
 * into final fields.
 */
package com.dorletor.android.socail.core;

import android.content.Context;

/**
 * Settings of the share module: the context it works with and the Weibo authorisation.
 */
public class BiliShareConfiguration {
    private final Context context;
    private final String sinaRedirectUrl;
    private final String sinaScope;

    private BiliShareConfiguration(Builder builder) {
        context = builder.context;
        sinaRedirectUrl = builder.sinaRedirectUrl;
        sinaScope = builder.sinaScope;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;
        private String sinaRedirectUrl;
        private String sinaScope;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets both values together and returns the builder for chaining; if it is never called,
         * both stay null in the built configuration.
         */
        public Builder sinaAuth(String redirectUrl, String scope) {
            sinaRedirectUrl = redirectUrl;
            sinaScope = scope;
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration(this);
        }
    }
}
