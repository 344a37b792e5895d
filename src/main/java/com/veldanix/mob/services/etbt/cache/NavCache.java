/*
 * Gathers the navigation state into one object for both JSON and BLE output: guidance mode, route
 * plans, POI categories, notification text and icon, guidance volume, GPS icon, guidance widgets
 * and the active waypoint. Each of these lives in its own cache. Setters stage values in those
 * caches, and commit() forwards to all of them. Two views are read from the same caches: the
 * modified view uses the modified() side and the Modified serializers, and the result view uses
 * the result() side and the Result serializers. Each view can be produced as a JSON tree keyed by
 * the names in Types or as a list of BLE payloads.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.mob.services.etbt.RoutePlanDescriptor;
import com.veldanix.mob.services.etbt.TurnIconType;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.WayPoint;
import com.veldanix.mob.services.etbt.icon.GpsIconType;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.NavigationState;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.Notification;
import com.veldanix.mob.services.etbt.msg.EmptyProperty;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NavCache {
    /**
     * Guidance on/off flag. It feeds NavigationState and, in JSON, an empty object under
     * TbtGuidanceModeOn or TbtGuidanceModeOff.
     */
    @Expose
    private final BooleanCache isGuidanceOnProperty = new BooleanCache();
    /**
     * Route plans and POI categories appear only in this class's JSON views; no BLE payload built
     * here reads them.
     */
    @Expose
    private final RoutePlansCache routePlans = new RoutePlansCache();
    @Expose
    private final PoiCategoriesCache poiCategories = new PoiCategoriesCache();
    @Expose
    private final LabelCache notificationLabel = new LabelCache();
    @Expose
    private final NotificationIconCache notificationIcon = new NotificationIconCache();
    /**
     * Supplies the level in NavigationState; a change to the level alone is enough to resend that
     * payload.
     */
    @Expose
    private final VolumeAdjustedCache guidanceVolumeAdapted = new VolumeAdjustedCache();
    /**
     * Only its visibility reaches BLE, inside NavigationState; the icon type shows up only in
     * JSON.
     */
    @Expose
    private final GpsIconCache gpsIcon = new GpsIconCache();
    /**
     * Holds the turn-by-turn widgets. The modify*Widget methods and both widget visibility setters
     * forward here, and it builds its own BLE payloads.
     */
    @Expose
    private final GuidanceUpdateCache guidanceUpdate = new GuidanceUpdateCache();
    /**
     * JSON only; unlike most other entries, it is written even when its object is empty.
     */
    @Expose
    private final ActiveWaypointCache activeWayPoint = new ActiveWaypointCache();

    /**
     * Builds the Notification payload from the icon type, the label text and a single visibility;
     * both callers pass this object's own caches.
     */
    private Notification createNotification(@NotNull NotificationIconCache notificationIconCache, @NotNull LabelCache notificationLabelCache) {
        // Takes the icon's visibility whenever it is non-null and otherwise the label's, so the
        // result is null only when both are null. Example: icon visibility null and label
        // visibility set, so the second branch returns the label's visibility.
        Visibility walkVisibility =
                notificationIcon.visibility() != null && notificationLabelCache.visibility() == null ? notificationIcon.visibility() :
                        notificationIcon.visibility() == null && notificationLabelCache.visibility() != null ? notificationLabelCache.visibility() :
                                notificationIcon.visibility() != null && notificationLabelCache.visibility() != null ? notificationIcon.visibility() :
                                        null;
        return new Notification(notificationIcon.iconType(), notificationLabelCache.text(), walkVisibility);
    }

    /**
     * Forwards commit to every cache while holding this object's lock, so two commits cannot
     * interleave; the setters and serializers do not take that lock.
     */
    public synchronized void commit() {
        isGuidanceOnProperty.commit();
        routePlans.commit();
        poiCategories.commit();
        notificationLabel.commit();
        notificationIcon.commit();
        guidanceVolumeAdapted.commit();
        gpsIcon.commit();
        guidanceUpdate.commit();
        activeWayPoint.commit();
    }

    /**
     * Builds the change-only JSON view. Each cache type gets its Modified serializer, and
     * Serializer assembles the keyed object from them.
     */
    public JsonObject modifiedToJsonTree() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(NavCache.class, new Serializer());
        gsonBuilder.registerTypeAdapter(LabelCache.class, new LabelCache.ModifiedSerializer());
        gsonBuilder.registerTypeAdapter(RoutePlansCache.class, new RoutePlansCache.ModifiedSerializer());
        gsonBuilder.registerTypeAdapter(PoiCategoriesCache.class, new PoiCategoriesCache.ModifiedSerializer());
        gsonBuilder.registerTypeAdapter(VolumeAdjustedCache.class, new VolumeAdjustedCache.ModifiedSerializer());
        gsonBuilder.registerTypeAdapter(BooleanCache.class, new BooleanCache.ModifiedSerializer());
        gsonBuilder.registerTypeAdapter(NotificationIconCache.class, new NotificationIconCache.ModifiedSerializer());
        gsonBuilder.registerTypeAdapter(GpsIconCache.class, new GpsIconCache.ModifiedSerializer());
        gsonBuilder.registerTypeAdapter(TurnIconCache.class, new TurnIconCache.ModifiedSerializer());
        gsonBuilder.registerTypeAdapter(ActiveWaypointCache.class, new ActiveWaypointCache.ModifiedSerializer());
        // GuidanceUpdateCache has one Serializer, registered in both views, so both views yield
        // the same GuidanceUpdate entry for the same state.
        gsonBuilder.registerTypeAdapter(GuidanceUpdateCache.class, new GuidanceUpdateCache.Serializer());
        // Passing NavCache.class as the type routes serialization through Serializer rather than
        // through reflective field output.
        return gsonBuilder.create().toJsonTree(this, NavCache.class).getAsJsonObject();
    }

    /**
     * Each modify*Widget method hands a nullable value and its visibility straight to
     * guidanceUpdate.
     */
    public void modifyDist2TargetWidget(@Nullable String distance2target, @NotNull Visibility distance2targetVisibility) {
        guidanceUpdate.modifyDist2TargetWidget(distance2target, distance2targetVisibility);
    }

    public void modifyEtaWidget(@Nullable String eta, @NotNull Visibility visibility) {
        guidanceUpdate.modifyEtaWidget(eta, visibility);
    }

    public void modifyTurnDistUnitWidget(@Nullable String turnDistUnit, @NotNull Visibility visibility) {
        guidanceUpdate.modifyTurnDistUnitWidget(turnDistUnit, visibility);
    }

    public void modifyTurnDistWidget(@Nullable String turnDist, @NotNull Visibility visibility) {
        guidanceUpdate.modifyTurnDistWidget(turnDist, visibility);
    }

    public void modifyTurnIconWidget(@Nullable TurnIconType turnIconType, @NotNull Visibility visibility) {
        guidanceUpdate.modifyTurnIconWidget(turnIconType, visibility);
    }

    public void modifyTurnInfoWidget(@Nullable String turnInfo, @NotNull Visibility visibility) {
        guidanceUpdate.modifyTurnInfoWidget(turnInfo, visibility);
    }

    public void modifyTurnRoadWidget(@Nullable String turnRoad, @NotNull Visibility visibility) {
        guidanceUpdate.modifyTurnRoadWidget(turnRoad, visibility);
    }

    /**
     * Clears only the notification, the guidance widgets and the active waypoint; guidance mode,
     * volume, GPS icon, route plans and POI categories keep their values.
     */
    public void resetNavigationWidgets() {
        notificationLabel.reset();
        notificationIcon.reset();
        guidanceUpdate.reset();
        activeWayPoint.reset();
    }

    /**
     * Same layout as modifiedToJsonTree but with the Result serializers, so it gives the full
     * state instead of the changes.
     */
    public JsonObject resultToJsonTree() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(NavCache.class, new Serializer());
        gsonBuilder.registerTypeAdapter(LabelCache.class, new LabelCache.ResultSerializer());
        gsonBuilder.registerTypeAdapter(RoutePlansCache.class, new RoutePlansCache.ResultSerializer());
        gsonBuilder.registerTypeAdapter(PoiCategoriesCache.class, new PoiCategoriesCache.ResultSerializer());
        gsonBuilder.registerTypeAdapter(VolumeAdjustedCache.class, new VolumeAdjustedCache.ResultSerializer());
        gsonBuilder.registerTypeAdapter(BooleanCache.class, new BooleanCache.ResultSerializer());
        gsonBuilder.registerTypeAdapter(NotificationIconCache.class, new NotificationIconCache.ResultSerializer());
        gsonBuilder.registerTypeAdapter(GpsIconCache.class, new GpsIconCache.ResultSerializer());
        gsonBuilder.registerTypeAdapter(TurnIconCache.class, new TurnIconCache.ResultSerializer());
        gsonBuilder.registerTypeAdapter(ActiveWaypointCache.class, new ActiveWaypointCache.ResultSerializer());
        gsonBuilder.registerTypeAdapter(GuidanceUpdateCache.class, new GuidanceUpdateCache.Serializer());
        return gsonBuilder.create().toJsonTree(this, NavCache.class).getAsJsonObject();
    }

    public void setActiveWayPoint(@Nullable WayPoint activeWayPoint) {
        this.activeWayPoint.set(activeWayPoint);
    }

    /**
     * The GPS icon, notification icon and notification label each have three overloads, letting a
     * caller stage the value, the visibility, or both together.
     */
    public void setGpsIcon(@NotNull GpsIconType gpsIconType) {
        gpsIcon.set(gpsIconType);
    }

    public void setGpsIcon(@NotNull Visibility gpsIconVisibility) {
        gpsIcon.set(gpsIconVisibility);
    }

    public void setGpsIcon(@NotNull GpsIconType gpsIconType, @NotNull Visibility gpsIconVisibility) {
        gpsIcon.set(gpsIconType, gpsIconVisibility);
    }

    public void setGuidanceMode(boolean isGuidanceOn) {
        isGuidanceOnProperty.set(isGuidanceOn);
    }

    public void setGuidanceVolume(int guidanceVolume) {
        guidanceVolumeAdapted.set(guidanceVolume);
    }

    public void setGuidanceWidgetsVisibility(Visibility guidanceWidgetVisibility) {
        guidanceUpdate.setGuidanceWidgetsVisibility(guidanceWidgetVisibility);
    }

    public void setGuidanceWidgetsVisibilityOff() {
        guidanceUpdate.setGuidanceWidgetsVisibilityOff();
    }

    public void setNotificationIcon(@NotNull NotificationIconType notificationIconType) {
        notificationIcon.set(notificationIconType);
    }

    public void setNotificationIcon(@NotNull Visibility notificationIconVisibility) {
        notificationIcon.set(notificationIconVisibility);
    }

    public void setNotificationIcon(@NotNull NotificationIconType notificationIconType, @NotNull Visibility notificationIconVisibility) {
        notificationIcon.set(notificationIconType, notificationIconVisibility);
    }

    public void setNotificationLabel(@NotNull String notificationLabel) {
        this.notificationLabel.set(notificationLabel);
    }

    public void setNotificationLabel(@NotNull Visibility notificationLabelVisibility) {
        notificationLabel.set(notificationLabelVisibility);
    }

    public void setNotificationLabel(@NotNull String notificationLabel, @NotNull Visibility notificationLabelVisibility) {
        this.notificationLabel.set(notificationLabel, notificationLabelVisibility);
    }

    /**
     * Copies the list so that later changes to the caller's list do not reach the staged value;
     * setRoutePlans does the same.
     */
    public void setPoiCategories(@NotNull List<String> poiCategories) {
        this.poiCategories.set(new ArrayList<>(poiCategories));
    }

    public void setRoutePlans(@NotNull List<RoutePlanDescriptor> plans) {
        this.routePlans.set(new ArrayList<>(plans));
    }

    public String toJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.setPrettyPrinting();
        return gsonBuilder.create().toJson(this);
    }

    /**
     * Emits payloads in a fixed order: NavigationState, then the guidance update payloads, then
     * Notification, each only when one of its inputs changed.
     */
    public List<BlePayload> toModifiedBlePayloads() {
        List<BlePayload> modifiedPayloads = new ArrayList<>();
        // Any one of the three inputs changing resends the whole NavigationState, built from the
        // same getters as toResultBlePayloads rather than from the modified values. Example: if
        // only the volume changed, the guidance flag and GPS visibility are sent as well.
        if (isGuidanceOnProperty.isModified() || gpsIcon.isVisibilityModified() || guidanceVolumeAdapted.isLevelModified()) {
            modifiedPayloads.add(new NavigationState(isGuidanceOnProperty.result(), gpsIcon.visibility(), guidanceVolumeAdapted.level()));
        }
        modifiedPayloads.addAll(guidanceUpdate.toModifiedBlePayloads());
        if (notificationLabel.isModified() || notificationIcon.isModified()) {
            // Likewise, a change to either the label or the icon sends one Notification that
            // combines both.
            modifiedPayloads.add(createNotification(notificationIcon, notificationLabel));
        }
        return modifiedPayloads;
    }

    /**
     * Builds every payload unconditionally, in the same order as toModifiedBlePayloads.
     */
    public List<BlePayload> toResultBlePayloads() {
        List<BlePayload> resultPayloads = new ArrayList<>();
        resultPayloads.add(new NavigationState(isGuidanceOnProperty.result(), gpsIcon.visibility(), guidanceVolumeAdapted.level()));
        resultPayloads.addAll(guidanceUpdate.toResultBlePayloads());
        resultPayloads.add(createNotification(notificationIcon, notificationLabel));
        return resultPayloads;
    }

    /**
     * Stages an EmptyProperty through a separate set overload instead of passing a null WayPoint.
     */
    public void unsetActiveWayPoint() {
        this.activeWayPoint.set(new EmptyProperty());
    }

    /**
     * Assembles the outer JSON object under the Types keys. Each cache goes through whichever
     * serializer the calling builder registered, which lets one class serve both views.
     */
    private static class Serializer implements JsonSerializer<NavCache> {
        @Override
        public JsonElement serialize(NavCache navCache, Type type, JsonSerializationContext context) {
            JsonElement tempJson;
            JsonObject json = new JsonObject();
            // Route plans and POI categories are added without any emptiness test, unlike the
            // object-valued entries below.
            if (navCache.routePlans != null && (tempJson = context.serialize(navCache.routePlans)) != null) {
                json.add(Types.ROUTEPLANS, tempJson);
            }
            if (navCache.poiCategories != null && (tempJson = context.serialize(navCache.poiCategories)) != null) {
                json.add(Types.POI_CATEGORIES, tempJson);
            }
            // Object-valued entries are kept only when non-empty. In the modified view, an
            // unchanged icon cache serializes to {} and so leaves no key at all.
            if ((tempJson = context.serialize(navCache.guidanceVolumeAdapted)).isJsonObject() && ((JsonObject) tempJson).size() > 0) {
                json.add(Types.GUIDANCE_VOLUME_ADJUSTED, tempJson);
            }
            // The guidance flag becomes a key holding an empty object. True maps to
            // TbtGuidanceModeOn and false to TbtGuidanceModeOff; anything other than a JSON
            // boolean adds neither key.
            if ((tempJson = context.serialize(navCache.isGuidanceOnProperty)) != null && tempJson.isJsonPrimitive()
                    && ((JsonPrimitive) tempJson).isBoolean()) {
                if (((JsonPrimitive) tempJson).getAsBoolean()) {
                    json.add(Types.TBT_GUIDANCE_ON, new JsonObject());
                } else {
                    json.add(Types.TBT_GUIDANCE_OFF, new JsonObject());
                }
            }
            if ((tempJson = context.serialize(navCache.notificationLabel)).isJsonObject() && ((JsonObject) tempJson).size() > 0) {
                json.add(Types.NOTIFICATION_TEXT, tempJson);
            }
            if ((tempJson = context.serialize(navCache.notificationIcon)).isJsonObject() && ((JsonObject) tempJson).size() > 0) {
                json.add(Types.NOTIFICATION_ICON, tempJson);
            }
            if ((tempJson = context.serialize(navCache.gpsIcon)).isJsonObject() && ((JsonObject) tempJson).size() > 0) {
                json.add(Types.GPS_ICON, tempJson);
            }
            if ((tempJson = context.serialize(navCache.guidanceUpdate)).isJsonObject() && ((JsonObject) tempJson).size() > 0) {
                json.add(Types.GUIDANCE_UPDATE, tempJson);
            }
            // The active waypoint is added whenever it serializes to an object, including an empty
            // one.
            if ((tempJson = context.serialize(navCache.activeWayPoint)).isJsonObject()) {
                json.add(Types.ACTIVE_WAYPOINT, tempJson);
            }
            return json;
        }
    }

    /**
     * Key names of the JSON object built by Serializer; renaming one changes the outgoing JSON.
     */
    private static class Types {
        static final String ACTIVE_WAYPOINT = "ActiveWayPoint";
        public static final String GUIDANCE_UPDATE = "GuidanceUpdate";
        static final String GUIDANCE_VOLUME_ADJUSTED = "GuidanceVolumeAdjusted";
        static final String GPS_ICON = "GpsIcon";
        static final String NOTIFICATION_ICON = "NotificationIcon";
        static final String NOTIFICATION_TEXT = "NotificationText";
        static final String POI_CATEGORIES = "AvailablePoiCategories";
        static final String ROUTEPLANS = "RoutePlans";
        static final String TBT_GUIDANCE_OFF = "TbtGuidanceModeOff";
        static final String TBT_GUIDANCE_ON = "TbtGuidanceModeOn";

    }
}
