/*
 * Stand-in for Realm Java (io.realm): one class of a DynamicRealm's schema: its fields, primary key
 * and whether it is embedded. Field changes apply to the class's objects.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final DynamicRealm realm;
    private final String className;
    final Map<String, Class<?>> fields = new LinkedHashMap<>();
    String primaryKey;
    private boolean embedded;

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public boolean hasField(String field) {
        return fields.containsKey(field);
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public RealmObjectSchema addField(String field, Class<?> type, FieldAttribute... attributes) {
        fields.put(field, type);
        for (FieldAttribute a : attributes) {
            if (a == FieldAttribute.PRIMARY_KEY) primaryKey = field;
        }
        return this;
    }

    /**
     * The linked class is not recorded, unlike Realm's schema, which keeps the link's target
     * class.
     */
    public RealmObjectSchema addRealmObjectField(String field, RealmObjectSchema objectSchema) {
        fields.put(field, DynamicRealmObject.class);
        return this;
    }

    public RealmObjectSchema addRealmListField(String field, RealmObjectSchema objectSchema) {
        fields.put(field, RealmList.class);
        return this;
    }

    public RealmObjectSchema addRealmListField(String field, Class<?> primitiveType) {
        fields.put(field, RealmList.class);
        return this;
    }

    public RealmObjectSchema addRealmSetField(String field, Class<?> primitiveType) {
        fields.put(field, java.util.Set.class);
        return this;
    }

    public RealmObjectSchema removeField(String field) {
        fields.remove(field);
        for (DynamicRealmObject o : realm.listOf(className)) o.values.remove(field);
        return this;
    }

    public RealmObjectSchema renameField(String from, String to) {
        fields.put(to, fields.remove(from));
        for (DynamicRealmObject o : realm.listOf(className)) {
            if (o.values.containsKey(from)) o.values.put(to, o.values.remove(from));
        }
        if (from.equals(primaryKey)) primaryKey = to;
        return this;
    }

    /**
     * Ignored here, unlike Realm, which changes whether the field accepts null.
     */
    public RealmObjectSchema setNullable(String field, boolean nullable) {
        return this;
    }

    /**
     * Ignored here too; Realm makes the field required or optional.
     */
    public RealmObjectSchema setRequired(String field, boolean required) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String field) {
        primaryKey = field;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema setEmbedded(boolean embedded) {
        this.embedded = embedded;
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject o : new java.util.ArrayList<>(realm.listOf(className))) function.apply(o);
        return this;
    }
}
