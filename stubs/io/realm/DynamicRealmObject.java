/*
 * Stand-in for Realm Java (io.realm): an object of a DynamicRealm, its fields held by name.
 */
package io.realm;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicRealmObject implements RealmModel {

    final DynamicRealm realm;
    final String className;
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public String getType() {
        return className;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String field) {
        return (T) values.get(field);
    }

    public void set(String field, Object value) {
        values.put(field, value);
    }

    public boolean isNull(String field) {
        return values.get(field) == null;
    }

    /**
     * This stub counts only fields that have been set, while Realm checks the class schema.
     */
    public boolean hasField(String field) {
        return values.containsKey(field);
    }

    public String getString(String field) {
        return (String) values.get(field);
    }

    /**
     * A field never set reads as 0 here, where Realm throws for a name not in the schema.
     */
    public int getInt(String field) {
        Object v = values.get(field);
        return v == null ? 0 : ((Number) v).intValue();
    }

    public long getLong(String field) {
        Object v = values.get(field);
        return v == null ? 0 : ((Number) v).longValue();
    }

    public double getDouble(String field) {
        Object v = values.get(field);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    public boolean getBoolean(String field) {
        Object v = values.get(field);
        return v != null && (Boolean) v;
    }

    public Date getDate(String field) {
        return (Date) values.get(field);
    }

    public DynamicRealmObject getObject(String field) {
        return (DynamicRealmObject) values.get(field);
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String field) {
        Object v = values.get(field);
        if (v == null) {
            RealmList<DynamicRealmObject> list = new RealmList<>();
            values.put(field, list);
            return list;
        }
        return (RealmList<DynamicRealmObject>) v;
    }

    public void setString(String field, String value) {
        values.put(field, value);
    }

    public void setInt(String field, int value) {
        values.put(field, value);
    }

    public void setLong(String field, long value) {
        values.put(field, value);
    }

    public void setDouble(String field, double value) {
        values.put(field, value);
    }

    public void setBoolean(String field, boolean value) {
        values.put(field, value);
    }

    public void setDate(String field, Date value) {
        values.put(field, value);
    }

    public void setNull(String field) {
        values.put(field, null);
    }

    public void setObject(String field, DynamicRealmObject value) {
        values.put(field, value);
    }

    public void setList(String field, RealmList<?> value) {
        values.put(field, value);
    }

    public void deleteFromRealm() {
        realm.remove(this);
    }

    public boolean isValid() {
        return realm.holds(this);
    }
}
