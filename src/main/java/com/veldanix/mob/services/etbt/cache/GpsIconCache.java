/*
 * Extends VisibiltyCache with a staged GPS icon type, so one cache carries an icon image and its
 * visibility. Setters stage values, and commit and reset run the parent's step before the icon's.
 * The two nested Gson serializers build the same JSON shape from either the modified() or the
 * result() side of both staged values.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.icon.GpsIconType;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public class GpsIconCache extends VisibiltyCache {
    @Expose
    private StagedValue<GpsIconType> iconType = new StagedValue<>();

    /**
     * Package-private overload that stages only the icon and leaves the staged visibility as it
     * is.
     */
    void set(GpsIconType iconType) {
        this.iconType.set(iconType);
    }

    public void set(GpsIconType iconType, Visibility visibility) {
        this.iconType.set(iconType);
        this.visibility.set(visibility);
    }

    /**
     * Writes only non-null fields, so with both null the result is an empty object; an icon alone
     * gives a single "Image" entry holding its toString().
     */
    private JsonElement toJson(GpsIconType gpsIconType, Visibility visibility) {
        JsonObject jsonObject = new JsonObject();
        if (gpsIconType != null) {
            jsonObject.addProperty("Image", gpsIconType.toString());
        }
        if (visibility != null) {
            jsonObject.addProperty("Visibility", visibility.toString());
        }
        return jsonObject;
    }

    @Override
    public void commit() {
        super.commit();
        this.iconType.commit();
    }

    @Override
    public boolean hasValues() {
        // True when either the icon's result or anything the parent checks is present.
        return this.iconType.result() != null || super.hasValues();
    }

    @Nullable
    public GpsIconType iconType() {
        return this.iconType.result();
    }

    @Nullable
    public GpsIconType iconTypeModified() {
        return this.iconType.modified();
    }

    @Override
    public void reset() {
        super.reset();
        this.iconType.reset();
    }

    public static class ModifiedSerializer implements JsonSerializer<GpsIconCache> {
        @Override
        public JsonElement serialize(GpsIconCache src, Type typeOfSrc, JsonSerializationContext context) {
            return src.toJson(src.iconType.modified(), src.visibility.modified());
        }
    }

    public static class ResultSerializer implements JsonSerializer<GpsIconCache> {
        @Override
        public JsonElement serialize(GpsIconCache src, Type typeOfSrc, JsonSerializationContext context) {
            return src.toJson(src.iconType.result(), src.visibility.result());
        }
    }
}
