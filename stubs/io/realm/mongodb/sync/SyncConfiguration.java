/*
 * Stand-in for Realm Sync (io.realm.mongodb.sync): the configuration of a synced Realm, kept in
 * memory like any other Realm of this stand-in.
 */
package io.realm.mongodb.sync;

import io.realm.RealmConfiguration;
import io.realm.mongodb.User;

public class SyncConfiguration extends RealmConfiguration {

    private SyncConfiguration(String name) {
        super(name, 0, null);
    }

    public static class Builder {
        private final String partition;

        public Builder(User user, String partitionValue) {
            this.partition = (user == null ? "anonymous" : user.getId()) + "/" + partitionValue;
        }

        public SyncConfiguration build() {
            return new SyncConfiguration("sync-" + partition + ".realm");
        }
    }
}
