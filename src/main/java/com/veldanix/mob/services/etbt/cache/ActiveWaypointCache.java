/*
 * Holds the active waypoint in a StagedValue of EmptyProperty and exposes it two ways: set stages
 * a new property, commit and reset are passed straight to the staged value, and two nested Gson
 * serializers write either its modified() or its result() side.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;
import com.veldanix.mob.services.etbt.WayPoint;
import com.veldanix.mob.services.etbt.msg.EmptyProperty;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public class ActiveWaypointCache {
    @Expose
    private StagedValue<EmptyProperty> wayPoint = new StagedValue<>();

    public void commit() {
        this.wayPoint.commit();
    }

    public boolean hasValues() {
        return this.wayPoint.result() != null;
    }

    public void reset() {
        this.wayPoint.reset();
    }

    public void set(EmptyProperty wayPoint) {
        this.wayPoint.set(wayPoint);
    }

    @Nullable
    public WayPoint waypoint() {
        // instanceof is false for null, so both an empty result and a result that is an
        // EmptyProperty but not a WayPoint give null.
        if (this.wayPoint.result() instanceof WayPoint) {
            return (WayPoint) this.wayPoint.result();
        }
        return null;
    }

    public static class ModifiedSerializer implements JsonSerializer<ActiveWaypointCache> {
        @Override
        public JsonElement serialize(ActiveWaypointCache src, Type typeOfSrc, JsonSerializationContext context) {
            // The value is handed back to the context, so its JSON is whatever serializer is
            // registered for its runtime type; a null value comes out as JSON null.
            return context.serialize(src.wayPoint.modified());
        }
    }

    public static class ResultSerializer implements JsonSerializer<ActiveWaypointCache> {
        @Override
        public JsonElement serialize(ActiveWaypointCache src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.wayPoint.result());
        }
    }
}
