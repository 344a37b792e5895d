/*
 * Stand-in for Realm Java (io.realm): a query over the stored objects of one class, filtered by
 * field values (dotted paths reach into held objects) and optionally sorted.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {

    private final Realm realm;
    private final Supplier<List<Object>> source;
    private final List<Predicate<Object>> filters = new ArrayList<>();
    private final List<Comparator<Object>> order = new ArrayList<>();

    RealmQuery(Realm realm, Class<?> clazz) {
        this(realm, () -> realm.store.snapshot(clazz));
    }

    RealmQuery(Realm realm, Supplier<List<Object>> source) {
        this.realm = realm;
        this.source = source;
    }

    RealmQuery<E> copy() {
        RealmQuery<E> q = new RealmQuery<>(realm, source);
        q.filters.addAll(filters);
        q.order.addAll(order);
        return q;
    }

    private RealmQuery<E> where(String field, Predicate<Object> test) {
        filters.add(o -> test.test(MemoryStore.read(o, field)));
        return this;
    }

    private static boolean sameNumber(Object value, Number n) {
        if (value instanceof Number && n != null) {
            return ((Number) value).doubleValue() == n.doubleValue();
        }
        return Objects.equals(value, n);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return where(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        if (casing == Case.INSENSITIVE) {
            return where(field, v -> v == null ? value == null : value != null && v.toString().equalsIgnoreCase(value));
        }
        return equalTo(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return where(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return where(field, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return where(field, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String field, Double value) {
        return where(field, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return where(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return where(field, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Boolean value) {
        return where(field, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return where(field, v -> !sameNumber(v, value));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return where(field, v -> {
            for (String s : values) if (Objects.equals(v, s)) return true;
            return false;
        });
    }

    public RealmQuery<E> isNull(String field) {
        return where(field, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String field) {
        return where(field, Objects::nonNull);
    }

    /**
     * Any value whose text is empty also matches here, while Realm accepts this condition only on
     * string, binary and collection fields.
     */
    public RealmQuery<E> isEmpty(String field) {
        return where(field, v -> v == null || v.toString().isEmpty()
                || (v instanceof java.util.Collection && ((java.util.Collection<?>) v).isEmpty()));
    }

    /** A text field holding the value, or a list field with an element holding it. */
    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return where(field, v -> {
            if (v instanceof java.util.Collection) {
                for (Object item : (java.util.Collection<?>) v) {
                    if (item != null && textContains(item.toString(), value, casing)) return true;
                }
                return false;
            }
            return v != null && textContains(v.toString(), value, casing);
        });
    }

    private static boolean textContains(String text, String value, Case casing) {
        if (casing == Case.INSENSITIVE) return text.toLowerCase().contains(value.toLowerCase());
        return text.contains(value);
    }

    /**
     * Opens a group of conditions. This stand-in combines all conditions with AND (it has no or()),
     * so a group holds the same conditions as without it.
     */
    public RealmQuery<E> beginGroup() {
        return this;
    }

    /** Closes the group beginGroup opened. */
    public RealmQuery<E> endGroup() {
        return this;
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return where(field, v -> v != null && v.toString().startsWith(value));
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort sortOrder) {
        Comparator<Object> c = (a, b) -> {
            Object x = MemoryStore.read(a, field);
            Object y = MemoryStore.read(b, field);
            if (x == null) return y == null ? 0 : -1;
            if (y == null) return 1;
            return ((Comparable) x).compareTo(y);
        };
        order.add(sortOrder == Sort.DESCENDING ? c.reversed() : c);
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> out = new ArrayList<>();
        for (Object o : source.get()) {
            boolean ok = true;
            for (Predicate<Object> f : filters) {
                if (!f.test(o)) {
                    ok = false;
                    break;
                }
            }
            if (ok) out.add((E) o);
        }
        for (int i = order.size() - 1; i >= 0; i--) {
            out.sort((Comparator<? super E>) order.get(i));
        }
        return out;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, copy());
    }

    /** The first listener added gets the loaded results once, on this thread's looper, as an async query's completion. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = findAll();
        results.loadedAsync = true;
        return results;
    }

    public E findFirst() {
        List<E> all = run();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return run().size();
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }
}
