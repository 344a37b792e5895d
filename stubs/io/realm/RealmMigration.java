/*
 * Stand-in for Realm Java (io.realm): moves a stored Realm from one schema version to another.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
