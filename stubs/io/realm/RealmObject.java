/*
 * Stand-in for Realm Java (io.realm): base class of stored model objects. An object not yet copied
 * into a Realm is valid and unmanaged; once stored it is managed and stays valid until it is
 * deleted from its Realm. Freezing a stored object gives its snapshot: an unmanaged copy of its
 * fields as they are now, which later changes to the stored object do not reach.
 */
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class RealmObject implements RealmModel {

    public final boolean isValid() {
        return isValid(this);
    }

    public static boolean isValid(RealmModel object) {
        MemoryStore store = MemoryStore.ownerOf(object);
        return store == null || store.holds(object);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static boolean isManaged(RealmModel object) {
        return MemoryStore.ownerOf(object) != null;
    }

    /** The open Realm this object is stored in, or null while it is unmanaged. */
    public Realm getRealm() {
        MemoryStore store = MemoryStore.ownerOf(this);
        if (store == null) return null;
        synchronized (store) {
            return store.openRealms.isEmpty() ? null : store.openRealms.get(0);
        }
    }

    public final boolean isLoaded() {
        return true;
    }

    public final boolean isFrozen() {
        return false;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static void deleteFromRealm(RealmModel object) {
        MemoryStore store = MemoryStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(object);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> E freeze() {
        return (E) freeze(this);
    }

    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> E freeze(E object) {
        if (MemoryStore.ownerOf(object) == null) return object;
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E snapshot = (E) constructor.newInstance();
            for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    field.set(snapshot, field.get(object));
                }
            }
            return snapshot;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot freeze " + object.getClass().getName(), e);
        }
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        MemoryStore store = MemoryStore.ownerOf(this);
        if (store == null) {
            throw new IllegalArgumentException("Only managed objects can have change listeners.");
        }
        synchronized (store) {
            store.objectListeners.add(new Object[]{this, listener});
        }
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        MemoryStore store = MemoryStore.ownerOf(this);
        if (store == null) return;
        synchronized (store) {
            store.objectListeners.removeIf(e -> e[0] == this && e[1] == listener);
        }
    }

    public final void removeAllChangeListeners() {
        MemoryStore store = MemoryStore.ownerOf(this);
        if (store == null) return;
        synchronized (store) {
            store.objectListeners.removeIf(e -> e[0] == this);
        }
    }
}
