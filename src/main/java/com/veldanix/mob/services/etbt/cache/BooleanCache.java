/*
 * A staged boolean of the dashboard state (for example guidance on or off).
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;

import java.lang.reflect.Type;

/**
 * Wraps one StagedValue and passes each call straight through, keeping no state of its own.
 */
public class BooleanCache {
    @Expose
    private StagedValue<Boolean> value = new StagedValue<>();

    public void set(Boolean value) {
        this.value.set(value);
    }

    public Boolean result() {
        return value.result();
    }

    public Boolean modified() {
        return value.modified();
    }

    /**
     * A null modified value reads as unmodified.
     */
    public boolean isModified() {
        return value.modified() != null;
    }

    public void commit() {
        value.commit();
    }

    public void reset() {
        value.reset();
    }

    /**
     * Writes only the modified value, or JSON null when it is null, since context.serialize of
     * null gives JsonNull. ResultSerializer writes the result instead, so the serializer a Gson
     * instance is built with decides which view of the cache it emits.
     */
    public static class ModifiedSerializer implements JsonSerializer<BooleanCache> {
        @Override
        public JsonElement serialize(BooleanCache src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.value.modified());
        }
    }

    public static class ResultSerializer implements JsonSerializer<BooleanCache> {
        @Override
        public JsonElement serialize(BooleanCache src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.value.result());
        }
    }
}
