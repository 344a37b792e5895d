/*
 * Stand-in for Realm Java (io.realm): the classes of a DynamicRealm, by name.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmSchema {

    final DynamicRealm realm;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema s = new RealmObjectSchema(realm, className);
        // An existing class of the same name is silently replaced here, while Realm throws
        // IllegalArgumentException for a duplicate class.
        classes.put(className, s);
        return s;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public void remove(String className) {
        classes.remove(className);
        realm.delete(className);
    }

    public Set<RealmObjectSchema> getAll() {
        return new java.util.LinkedHashSet<>(classes.values());
    }
}
