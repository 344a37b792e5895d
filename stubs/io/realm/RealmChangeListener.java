/*
 * Stand-in for Realm Java (io.realm): called after a write transaction changed the stored data.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
