/*
 * Stand-in for Realm Sync (io.realm.mongodb): a user of a Realm app.
 */
package io.realm.mongodb;

public class User {
    private final String id;

    User(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
