/*
 * Stand-in for Realm Java (io.realm): an open Realm. This stand-in keeps its data in memory (see
 * MemoryStore): objects copied into it are stored as they are, queried by their field values, and
 * a write transaction's end calls the change listeners. A Realm opened for a name this process has
 * not opened before starts empty at the configuration's schema version, so no migration runs.
 */
package io.realm;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Realm implements Closeable {

    final MemoryStore store;
    private final RealmConfiguration configuration;
    private boolean closed;
    private boolean inTransaction;
    private final List<RealmChangeListener<Realm>> listeners = new ArrayList<>();

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = MemoryStore.forName(configuration.getRealmFileName());
        synchronized (store) {
            store.openRealms.add(this);
        }
    }

    /**
     * Realm hands back a reference-counted instance cached per thread; here each call opens a new
     * instance that must be closed on its own.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        synchronized (store) {
            store.openRealms.remove(this);
        }
    }

    public boolean isEmpty() {
        synchronized (store) {
            for (List<Object> list : store.objects.values()) {
                if (!list.isEmpty()) return false;
            }
            return true;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        store.committed();
    }

    /**
     * Writes made since beginTransaction stay stored here, whereas cancelling in Realm discards
     * them.
     */
    public void cancelTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        // Realm throws IllegalStateException when this runs outside a write transaction; here no
        // transaction is needed. The object passed in is stored and returned, not a managed copy.
        return store.put(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.put(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(store.put(e, true));
        return out;
    }

    public void insertOrUpdate(RealmModel object) {
        store.put(object, true);
    }

    public void insert(RealmModel object) {
        store.put(object, false);
    }

    /**
     * Returns the same object, not the unmanaged copy that Realm makes.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return object;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(e);
        return out;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return store.put(newInstance(clazz), false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = newInstance(clazz);
        Field pk = MemoryStore.primaryKeyField(clazz);
        if (pk == null) throw new IllegalStateException(clazz.getSimpleName() + " has no primary key");
        try {
            pk.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return store.put(object, false);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        for (Object o : store.snapshot(clazz)) store.remove(o);
    }

    public void deleteAll() {
        synchronized (store) {
            store.objects.clear();
            store.parents.clear();
        }
    }

    public void refresh() {
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        synchronized (store) {
            store.resultsListeners.removeIf(e -> ((RealmResults<?>) e[0]).realm == this);
        }
    }

    void notifyListeners() {
        for (RealmChangeListener<Realm> l : new ArrayList<>(listeners)) l.onChange(this);
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getSimpleName(), e);
        }
    }
}
