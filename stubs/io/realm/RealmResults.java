/*
 * Stand-in for Realm Java (io.realm): the live result of a query. Each read after a commit runs
 * the query again, so the results follow the stored data; listeners are called after a commit that
 * changes the rows or their values.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsVersion = -1;
    private final boolean frozen;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this(realm, query, null);
    }

    private RealmResults(Realm realm, RealmQuery<E> query, List<E> frozenRows) {
        this.realm = realm;
        this.query = query;
        this.frozen = frozenRows != null;
        this.rows = frozenRows;
    }

    private List<E> rows() {
        if (realm == null) {
            // a DynamicRealm's query: run it on each read
            return frozen ? rows : query.run();
        }
        if (!frozen && rowsVersion != realm.store.version) {
            rows = query.run();
            rowsVersion = realm.store.version;
        } else if (!frozen && rows == null) {
            rows = query.run();
        }
        // objects deleted since the last run drop out at once
        if (!frozen) rows.removeIf(o -> !RealmObject.isValid((RealmModel) o));
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    /**
     * Always true in this stub, whereas Realm returns false for results from findAllAsync until
     * the background query has finished.
     */
    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }

    public E first() {
        return rows().get(0);
    }

    public E last() {
        List<E> r = rows();
        return r.get(r.size() - 1);
    }

    public RealmResults<E> freeze() {
        return new RealmResults<>(realm, query, new ArrayList<>(rows()));
    }

    public boolean isFrozen() {
        return frozen;
    }

    public RealmQuery<E> where() {
        return query.copy();
    }

    public RealmResults<E> sort(String fieldName) {
        return query.copy().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return query.copy().sort(fieldName, sortOrder).findAll();
    }

    /** Deletes every object of the result from its Realm; false when there was none. */
    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        if (all.isEmpty()) return false;
        for (E e : all) removeFromRealm(e);
        rowsVersion = -1;
        return true;
    }

    public void deleteFromRealm(int location) {
        removeFromRealm(rows().get(location));
        rowsVersion = -1;
    }

    public boolean deleteFirstFromRealm() {
        List<E> r = rows();
        if (r.isEmpty()) return false;
        deleteFromRealm(0);
        return true;
    }

    public boolean deleteLastFromRealm() {
        List<E> r = rows();
        if (r.isEmpty()) return false;
        deleteFromRealm(r.size() - 1);
        return true;
    }

    private void removeFromRealm(E e) {
        if (e instanceof DynamicRealmObject) {
            ((DynamicRealmObject) e).deleteFromRealm();
        } else {
            realm.store.remove(e);
        }
    }

    /** Set by findAllAsync until the first listener has been told of the loaded results. */
    boolean loadedAsync;

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (realm.store) {
            realm.store.resultsListeners.add(new Object[]{this, listener, MemoryStore.fingerprint(this)});
        }
        if (loadedAsync) {
            loadedAsync = false;
            android.os.Looper looper = android.os.Looper.myLooper();
            // On a thread without a Looper this stub posts to the main looper; Realm instead
            // throws IllegalStateException when a listener is added on such a thread.
            new android.os.Handler(looper != null ? looper : android.os.Looper.getMainLooper()).post(() -> {
                synchronized (realm.store) {
                    boolean registered = realm.store.resultsListeners.stream().anyMatch(e -> e[0] == this && e[1] == listener);
                    if (!registered) return;
                }
                if (isValid()) listener.onChange(this);
            });
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (realm.store) {
            realm.store.resultsListeners.removeIf(e -> e[0] == this && e[1] == listener);
        }
    }

    public void removeAllChangeListeners() {
        synchronized (realm.store) {
            realm.store.resultsListeners.removeIf(e -> e[0] == this);
        }
    }

    @SuppressWarnings("unchecked")
    void notifyListener(Object listener) {
        ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
    }
}
