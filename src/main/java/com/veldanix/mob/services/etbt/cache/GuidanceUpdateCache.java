/*
 * Groups the turn-by-turn guidance display into one turn icon cache and six label caches, and
 * turns them into BLE payloads or JSON. The modify* methods stage per-widget text or icon plus
 * visibility, and commit and reset walk every child. toModifiedBlePayloads and toResultBlePayloads
 * then map the children to TurnIcon, TurnDistance, TurnInfo, TurnRoad, Eta and Dist2Target
 * payloads in that fixed order. The nested Serializer builds a JSON object keyed by widget name
 * and leaves out widgets whose JSON is empty.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.mob.services.etbt.TurnIconType;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.Dist2Target;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.Eta;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.TurnDistance;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.TurnIcon;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.TurnInfo;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.TurnRoad;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

class GuidanceUpdateCache {
    /**
     * Holds the six label caches but not the turn icon, so commit, reset and the visibility
     * setters can loop over them; the turn icon gets its own call in each of those methods.
     */
    private final List<LabelCache> turnByTurnLabelCacheWidgets = new ArrayList<>();
    @Expose
    TurnIconCache turnIcon = new TurnIconCache();

    @Expose
    LabelCache turnDist = new LabelCache();
    @Expose
    LabelCache turnDistUnit = new LabelCache();
    @Expose
    LabelCache turnInfo = new LabelCache();
    @Expose
    LabelCache turnRoad = new LabelCache();
    @Expose
    LabelCache eta = new LabelCache();
    @Expose
    LabelCache dist2Target = new LabelCache();

    /**
     * Fills the list in field order; a new label field is only committed, reset or hidden if it is
     * also added here.
     */
    GuidanceUpdateCache() {
        this.turnByTurnLabelCacheWidgets.add(this.turnDist);
        this.turnByTurnLabelCacheWidgets.add(this.turnDistUnit);
        this.turnByTurnLabelCacheWidgets.add(this.turnInfo);
        this.turnByTurnLabelCacheWidgets.add(this.turnRoad);
        this.turnByTurnLabelCacheWidgets.add(this.eta);
        this.turnByTurnLabelCacheWidgets.add(this.dist2Target);
    }

    /**
     * Commits the icon first, then the labels in list order.
     */
    void commit() {
        this.turnIcon.commit();
        for (LabelCache labelCache : this.turnByTurnLabelCacheWidgets) {
            labelCache.commit();
        }
    }

    /**
     * Each modify* method passes both values, nulls included, unchanged to the child's
     * two-argument set.
     */
    void modifyDist2TargetWidget(@Nullable String text, @Nullable Visibility visibility) {
        this.dist2Target.set(text, visibility);
    }

    void modifyEtaWidget(@Nullable String text, @Nullable Visibility visibility) {
        this.eta.set(text, visibility);
    }

    void modifyTurnDistUnitWidget(@Nullable String text, @Nullable Visibility visibility) {
        this.turnDistUnit.set(text, visibility);
    }

    void modifyTurnDistWidget(@Nullable String text, @Nullable Visibility visibility) {
        this.turnDist.set(text, visibility);
    }

    void modifyTurnIconWidget(@Nullable TurnIconType iconType, @Nullable Visibility visibility) {
        this.turnIcon.set(iconType, visibility);
    }

    void modifyTurnInfoWidget(@Nullable String text, @Nullable Visibility visibility) {
        this.turnInfo.set(text, visibility);
    }

    void modifyTurnRoadWidget(@Nullable String text, @Nullable Visibility visibility) {
        this.turnRoad.set(text, visibility);
    }

    /**
     * Resets all seven widgets; the list itself is never cleared, so the same child objects are
     * reused afterwards.
     */
    void reset() {
        this.turnIcon.reset();
        for (LabelCache labelCache : this.turnByTurnLabelCacheWidgets) {
            labelCache.reset();
        }
    }

    /**
     * Applies one visibility to all seven widgets through their visibility-only setters, without
     * passing any text or icon type.
     */
    void setGuidanceWidgetsVisibility(Visibility visibility) {
        this.turnIcon.set(visibility);
        for (LabelCache labelCache : this.turnByTurnLabelCacheWidgets) {
            labelCache.set(visibility);
        }
    }

    /**
     * Unlike setGuidanceWidgetsVisibility, this also stages TurnIconType.UNDEFINED for the icon,
     * while the labels only get Visibility.OFF.
     */
    void setGuidanceWidgetsVisibilityOff() {
        for (LabelCache labelCache : this.turnByTurnLabelCacheWidgets) {
            labelCache.set(Visibility.OFF);
        }
        this.turnIcon.set(TurnIconType.UNDEFINED, Visibility.OFF);
    }

    /**
     * Emits a payload only for a child whose isModified() is true, but each payload takes its
     * values from the iconType(), text() and visibility() getters; with nothing modified the list
     * is empty.
     */
    public List<BlePayload> toModifiedBlePayloads() {
        List<BlePayload> blePayloads = new ArrayList<>();
        BlePayload turnIcon;
        if (this.turnIcon.isModified()) {
            turnIcon = new TurnIcon(this.turnIcon.iconType(), this.turnIcon.visibility());
            blePayloads.add(turnIcon);
        }
        // Distance and its unit share one TurnDistance payload, sent when either part is modified,
        // and only the distance label's visibility is used.
        if (this.turnDist.isModified() || this.turnDistUnit.isModified()) {
            String turnDist = null;
            // Joins with a space only when both texts exist: "2.4" and "km" give "2.4 km", while a
            // missing unit sends a null text.
            if (!(this.turnDist.text() == null || this.turnDistUnit.text() == null)) {
                turnDist = this.turnDist.text() + " " + this.turnDistUnit.text();
            }
            BlePayload turnDistance = new TurnDistance(turnDist, this.turnDist.visibility());
            blePayloads.add(turnDistance);
        }
        if (this.turnInfo.isModified()) {
            turnIcon = new TurnInfo(this.turnInfo.text(), this.turnInfo.visibility());
            blePayloads.add(turnIcon);
        }
        if (this.turnRoad.isModified()) {
            turnIcon = new TurnRoad(this.turnRoad.text(), this.turnRoad.visibility());
            blePayloads.add(turnIcon);
        }
        if (this.eta.isModified()) {
            turnIcon = new Eta(this.eta.text(), this.eta.visibility());
            blePayloads.add(turnIcon);
        }
        if (this.dist2Target.isModified()) {
            turnIcon = new Dist2Target(this.dist2Target.text(), this.dist2Target.visibility());
            blePayloads.add(turnIcon);
        }
        return blePayloads;
    }

    /**
     * Always returns six payloads in the same order as the modified variant, whether or not any
     * child holds a value.
     */
    public List<BlePayload> toResultBlePayloads() {
        List<BlePayload> blePayloads = new ArrayList<>();
        BlePayload turnIcon = new TurnIcon(this.turnIcon.iconType(), this.turnIcon.visibility());
        blePayloads.add(turnIcon);
        String turnDist = null;
        if (!(this.turnDist.text() == null || this.turnDistUnit.text() == null)) {
            turnDist = this.turnDist.text() + " " + this.turnDistUnit.text();
        }
        BlePayload turnDistance = new TurnDistance(turnDist, this.turnDist.visibility());
        blePayloads.add(turnDistance);
        turnIcon = new TurnInfo(this.turnInfo.text(), this.turnInfo.visibility());
        blePayloads.add(turnIcon);
        turnIcon = new TurnRoad(this.turnRoad.text(), this.turnRoad.visibility());
        blePayloads.add(turnIcon);
        turnIcon = new Eta(this.eta.text(), this.eta.visibility());
        blePayloads.add(turnIcon);
        turnIcon = new Dist2Target(this.dist2Target.text(), this.dist2Target.visibility());
        blePayloads.add(turnIcon);
        return blePayloads;
    }

    /**
     * Each child is serialized by whatever serializer the context has registered for its type;
     * JSON null or an empty object counts as no data and its key is left out, so a cache with
     * nothing in it serializes to {}.
     */
    public static class Serializer implements JsonSerializer<GuidanceUpdateCache> {
        @Override
        public JsonElement serialize(GuidanceUpdateCache src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject root = new JsonObject();
            JsonElement turnIcon = context.serialize(src.turnIcon);
            // isJsonObject guards the cast, and size() > 0 drops objects with no fields, such as a
            // label whose text and visibility are both null.
            if (turnIcon.isJsonObject() && ((JsonObject) turnIcon).size() > 0) {
                root.add("TurnIcon", turnIcon);
            }
            JsonElement turnDist = context.serialize(src.turnDist);
            if (turnDist.isJsonObject() && ((JsonObject) turnDist).size() > 0) {
                root.add("TurnDist", turnDist);
            }
            JsonElement turnDistUnit = context.serialize(src.turnDistUnit);
            if (turnDistUnit.isJsonObject() && ((JsonObject) turnDistUnit).size() > 0) {
                root.add("TurnDistUnit", turnDistUnit);
            }
            JsonElement turnInfo = context.serialize(src.turnInfo);
            if (turnInfo.isJsonObject() && ((JsonObject) turnInfo).size() > 0) {
                root.add("TurnInfo", turnInfo);
            }
            JsonElement turnRoad = context.serialize(src.turnRoad);
            if (turnRoad.isJsonObject() && ((JsonObject) turnRoad).size() > 0) {
                root.add("TurnRoad", turnRoad);
            }
            JsonElement eta = context.serialize(src.eta);
            if (eta.isJsonObject() && ((JsonObject) eta).size() > 0) {
                root.add("ETA", eta);
            }
            JsonElement dist2target = context.serialize(src.dist2Target);
            if (dist2target.isJsonObject() && ((JsonObject) dist2target).size() > 0) {
                root.add("Dist2Target", dist2target);
            }
            return root;
        }
    }
}
