/*
 * Pairs a staged turn icon type with the visibility from VisibiltyCache, in the same way
 * NotificationIconCache handles the notification icon. commit() and reset() handle the superclass
 * first, then the icon. The Modified and Result serializers write the chosen side as a JSON object
 * with optional Image and Visibility keys. NavCache registers both serializers for this type in
 * its two JSON views.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;
import com.veldanix.mob.services.etbt.TurnIconType;
import com.veldanix.mob.services.etbt.Visibility;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public class TurnIconCache extends VisibiltyCache {
    private static final String IMAGE_KEY = "Image";
    @Expose
    private StagedValue<TurnIconType> iconType = new StagedValue<>();

    /**
     * Package-private; stages only the icon and leaves the visibility untouched.
     */
    void set(TurnIconType iconType) {
        this.iconType.set(iconType);
    }

    public void set(TurnIconType iconType, Visibility visibility) {
        this.iconType.set(iconType);
        this.visibility.set(visibility);
    }

    /**
     * Skips null values, so an icon with no staged change serializes to {} in the modified view.
     */
    private JsonElement toJson(TurnIconType iconType, Visibility visibility) {
        JsonObject json = new JsonObject();
        if (iconType != null) {
            json.addProperty(IMAGE_KEY, iconType.toString());
        }
        if (visibility != null) {
            json.addProperty("Visibility", visibility.toString());
        }
        return json;
    }

    @Override
    public void commit() {
        super.commit();
        iconType.commit();
    }

    @Override
    public boolean hasValues() {
        return (iconType.result() != null) || super.hasValues();
    }

    @Nullable
    public TurnIconType iconType() {
        return iconType.result();
    }

    /**
     * A non-null modified() on the icon or on the inherited visibility counts as a change.
     */
    public boolean isModified() {
        return (iconType.modified() != null) || isVisibilityModified();
    }

    @Override
    public void reset() {
        super.reset();
        iconType.reset();
    }

    public static class ModifiedSerializer implements JsonSerializer<TurnIconCache> {
        @Override
        public JsonElement serialize(TurnIconCache turnIconCache, Type type, JsonSerializationContext context) {
            return turnIconCache.toJson(turnIconCache.iconType.modified(), turnIconCache.visibility.modified());
        }
    }

    public static class ResultSerializer implements JsonSerializer<TurnIconCache> {
        @Override
        public JsonElement serialize(TurnIconCache turnIconCache, Type type, JsonSerializationContext context) {
            return turnIconCache.toJson(turnIconCache.iconType.result(), turnIconCache.visibility.result());
        }
    }
}
