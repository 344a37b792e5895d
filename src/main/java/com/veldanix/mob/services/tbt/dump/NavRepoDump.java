/*
 * Holds a turn-by-turn guidance state that converts between TbtGuidanceStateMessage and JSON in
 * both directions. The guidance flag maps to UiContext GUIDANCE or DEFAULT. All other values live
 * in an UpdateUIDump, whose JSON under the key 'UpdateUI' is handled by dedicated Gson serializer
 * and deserializer classes. initialize fills in defaults for both parts.
 */
package com.veldanix.mob.services.tbt.dump;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.services.etbt.TbtGuidanceStateMessage;
import com.veldanix.mob.services.tbt.UiContext;

public class NavRepoDump {

    @SerializedName("UiContext")
    public UiContext uiContext = null;

    @SerializedName("UpdateUI")
    public UpdateUIDump updateUiDump = new UpdateUIDump();

    public NavRepoDump() {
    }

    public NavRepoDump(TbtGuidanceStateMessage msg) {
        if (msg.getIsTbtGuidanceModeOn()) {
            uiContext = UiContext.GUIDANCE;
        } else {
            uiContext = UiContext.DEFAULT;
        }
        updateUiDump = new UpdateUIDump(msg);
    }

    public static NavRepoDump fromJsonString(String strTraceEntry) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(UpdateUIDump.class, new NavRepoDumpUpdateUiDeserializer());
        Gson gson = gsonBuilder.create();
        // The registered deserializer builds the UpdateUIDump from the 'UpdateUI' entry, and a new
        // Gson is built on every call.
        return gson.fromJson(strTraceEntry, NavRepoDump.class);
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        if (obj == this)
            return true;

        if (!(obj instanceof NavRepoDump))
            return false;

        NavRepoDump rhs = (NavRepoDump) obj;
        // Enums are compared by identity, and updateUiDump must be non-null here because its
        // equals is called directly.
        return (this.uiContext == rhs.uiContext
                && updateUiDump.equals(rhs.updateUiDump));
    }

    public boolean hasValue() {
        // False only when uiContext is null and the nested dump also reports no value; either part
        // being set makes the whole dump count.
        return !(uiContext == null && !updateUiDump.hasValue());
    }

    public void initialize() {
        this.uiContext = UiContext.DEFAULT;
        this.updateUiDump.initialize();
    }

    public TbtGuidanceStateMessage toGrpcMessage() {
        // uiContext must be non-null because equals is called on it, and every nested dump is
        // converted with its own toGrpcMessage.
        return TbtGuidanceStateMessage.newBuilder()
                .setIsTbtGuidanceModeOn(uiContext.equals(UiContext.GUIDANCE))
                .setTurnIcon(this.updateUiDump.turnIcon.toGrpcMessage())
                .setTurnDist(this.updateUiDump.turnDist.toGrpcMessage())
                .setTurnDistUnit(this.updateUiDump.turnDistUnit.toGrpcMessage())
                .setTurnInfo(this.updateUiDump.turnInfo.toGrpcMessage())
                .setTurnRoad(this.updateUiDump.turnRoad.toGrpcMessage())
                .setEta(this.updateUiDump.eta.toGrpcMessage())
                .setDist2Target(this.updateUiDump.dist2Target.toGrpcMessage())
                .setNotificationIcon(this.updateUiDump.notificationIcon.toGrpcMessage())
                .setNotification(this.updateUiDump.notificationText.toGrpcMessage())
                .setGpsIcon(this.updateUiDump.gpsIcon.toGrpcMessage())
                .build();
    }

    public String toJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Pretty printing affects only this string form; toJsonTree uses the same serializer
        // without it.
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.registerTypeAdapter(UpdateUIDump.class, new NavRepoDumpUpdateUISerializer());
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }

    public JsonObject toJsonTree() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(UpdateUIDump.class, new NavRepoDumpUpdateUISerializer());
        Gson gson = gsonBuilder.create();

        return gson.toJsonTree(this).getAsJsonObject();
    }

}
