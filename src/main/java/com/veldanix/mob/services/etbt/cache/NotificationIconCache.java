/*
 * Keeps a staged notification icon type alongside the visibility inherited from VisibiltyCache.
 * commit() and reset() handle the superclass first, then the icon. The two serializers write
 * either the modified() or the result() side of both values. NavCache reads iconType(),
 * visibility() and isModified() to build its Notification payload.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public class NotificationIconCache extends VisibiltyCache {
    @Expose
    private final StagedValue<NotificationIconType> iconType = new StagedValue<>();

    /**
     * Package-private; stages only the icon and leaves the visibility as it is.
     */
    void set(NotificationIconType iconType) {
        this.iconType.set(iconType);
    }

    public void set(NotificationIconType iconType, Visibility visibility) {
        this.iconType.set(iconType);
        this.visibility.set(visibility);
    }

    /**
     * Null values are omitted rather than written as JSON null. With nothing modified the object
     * is {}, and NavCache then drops the NotificationIcon key.
     */
    private JsonElement toJson(NotificationIconType iconType, Visibility visibility) {
        JsonObject json = new JsonObject();
        if (iconType != null) {
            json.addProperty("Image", iconType.toString());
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
        // True if either the icon or the inherited visibility has a result value.
        return (iconType.result() != null) || super.hasValues();
    }

    @Nullable
    public NotificationIconType iconType() {
        return iconType.result();
    }

    /**
     * Any non-null modified() on either part counts as a change; NavCache uses this to decide
     * whether to send a Notification.
     */
    public boolean isModified() {
        return (iconType.modified() != null) || isVisibilityModified();
    }

    @Override
    public void reset() {
        super.reset();
        iconType.reset();
    }

    public static class ModifiedSerializer implements JsonSerializer<NotificationIconCache> {
        @Override
        public JsonElement serialize(NotificationIconCache notificationIconCache, Type type, JsonSerializationContext context) {
            return notificationIconCache.toJson(notificationIconCache.iconType.modified(), notificationIconCache.visibility.modified());
        }
    }

    public static class ResultSerializer implements JsonSerializer<NotificationIconCache> {
        @Override
        public JsonElement serialize(NotificationIconCache notificationIconCache, Type type, JsonSerializationContext context) {
            return notificationIconCache.toJson(notificationIconCache.iconType.result(), notificationIconCache.visibility.result());
        }
    }
}
