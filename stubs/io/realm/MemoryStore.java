/*
 * Stand-in for Realm Java (io.realm): the in-memory data of one named Realm, shared by every Realm
 * instance opened with that name in this process. It keeps the stored objects per class, which
 * objects it manages (embedded objects remember their parent), a version that each commit raises,
 * and the listeners to call after a commit.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * No Realm class is imitated by this store. Unlike Realm, which writes managed copies to a file,
 * it keeps the caller's own objects in process memory, so a stored object and the object passed in
 * are one and the same.
 */
final class MemoryStore {

    private static final Map<String, MemoryStore> STORES = new HashMap<>();
    /** Each object that a store manages, with that store. */
    private static final Map<Object, MemoryStore> OWNERS = new IdentityHashMap<>();

    final String name;
    final Map<Class<?>, List<Object>> objects = new LinkedHashMap<>();
    /** Embedded object -> the object that holds it. */
    final Map<Object, Object> parents = new IdentityHashMap<>();
    final List<Realm> openRealms = new ArrayList<>();
    final List<Object[]> objectListeners = new ArrayList<>();
    final List<Object[]> resultsListeners = new ArrayList<>();
    long version;

    private MemoryStore(String name) {
        this.name = name;
    }

    static synchronized MemoryStore forName(String name) {
        MemoryStore store = STORES.get(name);
        if (store == null) {
            store = new MemoryStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    static synchronized MemoryStore ownerOf(Object object) {
        return OWNERS.get(object);
    }

    synchronized List<Object> listOf(Class<?> type) {
        List<Object> list = objects.get(type);
        if (list == null) {
            list = new ArrayList<>();
            objects.put(type, list);
        }
        return list;
    }

    synchronized boolean holds(Object object) {
        if (parents.containsKey(object)) {
            return true;
        }
        for (Object o : listOf(object.getClass())) {
            if (o == object) return true;
        }
        return false;
    }

    static boolean isEmbedded(Class<?> type) {
        RealmClass rc = type.getAnnotation(RealmClass.class);
        return rc != null && rc.embedded();
    }

    static Field primaryKeyField(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
    }

    static Object read(Object object, String path) {
        Object value = object;
        for (String part : path.split("\\.")) {
            if (value == null) return null;
            if (value instanceof DynamicRealmObject) {
                value = ((DynamicRealmObject) value).<Object>get(part);
            } else {
                try {
                    value = field(value.getClass(), part).get(value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return value;
    }

    /** Adds the object (or replaces the stored one with the same primary key) and what it holds. */
    @SuppressWarnings("unchecked")
    synchronized <E> E put(E object, boolean update) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        Class<?> type = object.getClass();
        if (!isEmbedded(type) && !holds(object)) {
            List<Object> list = listOf(type);
            Field pk = primaryKeyField(type);
            int index = -1;
            if (pk != null) {
                try {
                    Object key = pk.get(object);
                    for (int i = 0; i < list.size(); i++) {
                        if (java.util.Objects.equals(pk.get(list.get(i)), key)) {
                            index = i;
                            break;
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (index >= 0) {
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + type.getSimpleName());
                }
                // Realm's copyToRealmOrUpdate updates the stored row's fields; here the stored
                // instance is swapped for the passed one, and the old instance becomes unmanaged.
                Object old = list.set(index, object);
                synchronized (MemoryStore.class) {
                    OWNERS.remove(old);
                }
            } else {
                list.add(object);
            }
        }
        synchronized (MemoryStore.class) {
            OWNERS.put(object, this);
        }
        adoptChildren(object);
        return object;
    }

    /** Makes the model objects an object holds managed too: embedded ones under their parent. */
    private void adoptChildren(Object object) {
        if (object instanceof DynamicRealmObject) return;
        for (Class<?> c = object.getClass(); c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object value;
                try {
                    value = f.get(object);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value instanceof RealmModel) {
                    adopt(value, object);
                } else if (value instanceof RealmList) {
                    for (Object item : (Collection<?>) value) {
                        if (item instanceof RealmModel) adopt(item, object);
                    }
                }
            }
        }
    }

    private void adopt(Object child, Object parent) {
        if (isEmbedded(child.getClass())) {
            parents.put(child, parent);
            synchronized (MemoryStore.class) {
                OWNERS.put(child, this);
            }
            adoptChildren(child);
        } else {
            put(child, true);
        }
    }

    /** Removes an object; an embedded one is also cleared from the object that holds it. */
    synchronized void remove(Object object) {
        Object parent = parents.remove(object);
        if (parent != null) {
            detachFrom(parent, object);
            return;
        }
        List<Object> list = listOf(object.getClass());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                return;
            }
        }
    }

    private static void detachFrom(Object parent, Object child) {
        for (Class<?> c = parent.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                try {
                    Object value = f.get(parent);
                    if (value == child) {
                        f.set(parent, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(item -> item == child);
                    }
                } catch (IllegalAccessException ignored) {
                    // not a field this object can clear
                }
            }
        }
    }

    synchronized List<Object> snapshot(Class<?> type) {
        return new ArrayList<>(listOf(type));
    }

    /** Raises the version and calls the listeners of every open Realm, result and object. */
    void committed() {
        List<Realm> realms;
        List<Object[]> results;
        List<Object[]> objectsToNotify;
        synchronized (this) {
            version++;
            realms = new ArrayList<>(openRealms);
            results = new ArrayList<>(resultsListeners);
            objectsToNotify = new ArrayList<>(objectListeners);
        }
        for (Realm realm : realms) {
            realm.notifyListeners();
        }
        for (Object[] entry : results) {
            RealmResults<?> r = (RealmResults<?>) entry[0];
            if (!r.isValid()) continue;
            // as Realm's fine-grained notifications: a commit that leaves the rows as they were tells no one
            int print = fingerprint(r);
            if (entry[2] != null && (Integer) entry[2] == print) continue;
            entry[2] = print;
            r.notifyListener(entry[1]);
        }
        // Object listeners run after every commit while their object is stored, whether or not it
        // changed; Realm calls them only when that object was modified.
        for (Object[] entry : objectsToNotify) {
            if (RealmObject.isValid((RealmModel) entry[0])) {
                notifyObject(entry[0], entry[1]);
            }
        }
    }

    /** The rows of a result with their field values (and those of the objects they link to). */
    static int fingerprint(Iterable<?> rows) {
        Map<Object, Boolean> visited = new IdentityHashMap<>();
        int h = 1;
        for (Object row : rows) h = 31 * h + valueHash(row, 2, visited);
        return h;
    }

    private static int valueHash(Object v, int depth, Map<Object, Boolean> visited) {
        if (v == null) return 0;
        if (v instanceof Iterable) {
            int h = 1;
            for (Object o : (Iterable<?>) v) h = 31 * h + valueHash(o, depth, visited);
            return h;
        }
        if (!(v instanceof RealmModel)) return v.hashCode();
        int h = System.identityHashCode(v);
        if (depth < 0 || visited.put(v, Boolean.TRUE) != null) return h;
        for (Class<?> c = v.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    h = 31 * h + valueHash(f.get(v), depth - 1, visited);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // a field this stand-in cannot read does not count
                }
            }
        }
        return h;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void notifyObject(Object object, Object listener) {
        ((RealmChangeListener) listener).onChange(object);
    }
}
