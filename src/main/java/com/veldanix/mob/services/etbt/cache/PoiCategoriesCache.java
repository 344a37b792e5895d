/*
 * The staged list of POI categories the app offers the dashboard.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the same staging pattern as the other caches, holding a list of category names.
 */
public class PoiCategoriesCache {
    @Expose
    private StagedValue<List<String>> categories = new StagedValue<>();

    public void set(List<String> categories) {
        // Copies the caller's list into a new ArrayList, so later changes to that list do not
        // reach the staged value. Null is staged as null, not as an empty list.
        this.categories.set(categories == null ? null : new ArrayList<>(categories));
    }

    /**
     * Hands back the list held by the StagedValue itself, with no copy made here.
     */
    public List<String> result() {
        return categories.result();
    }

    public List<String> modified() {
        return categories.modified();
    }

    public void commit() {
        categories.commit();
    }

    public void reset() {
        categories.reset();
    }

    /**
     * Serializes only the pending list. ResultSerializer below serializes the result instead, and
     * either way the output is a JSON array or null.
     */
    public static class ModifiedSerializer implements JsonSerializer<PoiCategoriesCache> {
        @Override
        public JsonElement serialize(PoiCategoriesCache src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.categories.modified());
        }
    }

    public static class ResultSerializer implements JsonSerializer<PoiCategoriesCache> {
        @Override
        public JsonElement serialize(PoiCategoriesCache src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.categories.result());
        }
    }
}
