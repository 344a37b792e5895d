/*
 * The staged guidance volume level (0 to 100).
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;

import java.lang.reflect.Type;

/**
 * The level is held as an Integer inside the StagedValue. So level() and levelModified() can
 * return null, while set takes a plain int.
 */
public class VolumeAdjustedCache {
    @Expose
    private StagedValue<Integer> level = new StagedValue<>();

    /**
     * The int is boxed and staged as given; keeping it within 0 to 100 is up to the caller.
     */
    public void set(int level) {
        this.level.set(level);
    }

    public Integer level() {
        return level.result();
    }

    public Integer levelModified() {
        return level.modified();
    }

    /**
     * A non-null modified level means a change is pending.
     */
    public boolean isLevelModified() {
        return level.modified() != null;
    }

    public void commit() {
        level.commit();
    }

    public void reset() {
        level.reset();
    }

    /**
     * Like the other caches, it offers two serializers: this one writes the pending level and
     * ResultSerializer writes the current one. Each gives a number, or JSON null when the value is
     * null.
     */
    public static class ModifiedSerializer implements JsonSerializer<VolumeAdjustedCache> {
        @Override
        public JsonElement serialize(VolumeAdjustedCache src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.level.modified());
        }
    }

    public static class ResultSerializer implements JsonSerializer<VolumeAdjustedCache> {
        @Override
        public JsonElement serialize(VolumeAdjustedCache src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.level.result());
        }
    }
}
