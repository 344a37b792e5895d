/*
 * Stand-in for Realm Sync (io.realm.mongodb): the credentials of a login to a Realm app.
 */
package io.realm.mongodb;

public class Credentials {
    private final String provider;

    private Credentials(String provider) {
        this.provider = provider;
    }

    public static Credentials anonymous() {
        return new Credentials("anon-user");
    }

    public String getIdentityProvider() {
        return provider;
    }
}
