/*
 * Stand-in for Realm Java (io.realm): the marker interface of objects a Realm stores. See Realm.java.
 */
package io.realm;

public interface RealmModel {
}
