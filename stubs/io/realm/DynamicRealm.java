/*
 * Stand-in for Realm Java (io.realm): the untyped view of a Realm that a migration works on,
 * objects and schema addressed by class name.
 */
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealm {

    private final Map<String, List<DynamicRealmObject>> objects = new LinkedHashMap<>();
    private final RealmSchema schema = new RealmSchema(this);

    public RealmSchema getSchema() {
        return schema;
    }

    List<DynamicRealmObject> listOf(String className) {
        List<DynamicRealmObject> list = objects.get(className);
        if (list == null) {
            list = new ArrayList<>();
            objects.put(className, list);
        }
        return list;
    }

    boolean holds(DynamicRealmObject object) {
        return listOf(object.className).contains(object);
    }

    void remove(DynamicRealmObject object) {
        listOf(object.className).remove(object);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, () -> new ArrayList<Object>(listOf(className)));
    }

    public DynamicRealmObject createObject(String className) {
        DynamicRealmObject object = new DynamicRealmObject(this, className);
        listOf(className).add(object);
        return object;
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        DynamicRealmObject object = createObject(className);
        RealmObjectSchema objectSchema = schema.get(className);
        // When the schema gives the class no primary key, this stub stores the value under "_id",
        // where Realm would throw instead.
        String key = objectSchema != null && objectSchema.primaryKey != null ? objectSchema.primaryKey : "_id";
        object.set(key, primaryKeyValue);
        return object;
    }

    public void delete(String className) {
        listOf(className).clear();
    }
}
