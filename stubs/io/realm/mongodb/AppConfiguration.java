/*
 * Stand-in for Realm Sync (io.realm.mongodb): the id and settings of a Realm app.
 */
package io.realm.mongodb;

import java.util.concurrent.TimeUnit;

public class AppConfiguration {
    private final String appId;
    private final String appName;

    private AppConfiguration(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public static class Builder {
        private final String appId;
        private String appName;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * The timeout is ignored and not stored; Realm's builder keeps it as the limit for the
         * app's network requests.
         */
        public Builder requestTimeout(long time, TimeUnit unit) {
            return this;
        }

        public AppConfiguration build() {
            return new AppConfiguration(appId, appName);
        }
    }
}
