/*
 * The extended turn-by-turn dashboard over KMRC: a server for the navigation app's
 * NavableKmrcImpl. Each message is one JSON object as NavCache writes it (keys TbtGuidanceModeOn/
 * Off, RoutePlans, AvailablePoiCategories, GuidanceVolumeAdjusted, NotificationText,
 * NotificationIcon, GpsIcon, GuidanceUpdate with its widgets, ActiveWayPoint) or a response
 * wrapped under its MsgId (TbtResponse); every entry present is reported to the DashableListener.
 * A message that is not a JSON object is reported as a service message and dropped.
 */
package com.veldanix.mob.services.etbt.impl.kmrc;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.Server;
import com.veldanix.kmrc.io.ServerListener;
import com.veldanix.mob.services.etbt.Dashable;
import com.veldanix.mob.services.etbt.DashableListener;
import com.veldanix.mob.services.etbt.RoutePlanDescriptor;
import com.veldanix.mob.services.etbt.TurnIconType;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.WayPoint;
import com.veldanix.mob.services.etbt.WidgetType;
import com.veldanix.mob.services.etbt.icon.GpsIconType;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;
import com.veldanix.mob.services.etbt.msg.TbtResponse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * Extends Server, so it accepts the app's connection itself. All Server events reach it through
 * the Forwarder passed to super.
 */
public class DashableKmrcImpl extends Server implements Dashable {

    /** Hands the server's events to the dashable, which does not exist yet when Server is built. */
    private static final class Forwarder implements ServerListener {
        /**
         * Set right after super(forwarder) returns in the private constructor; every callback
         * reaches the listener through it.
         */
        private DashableKmrcImpl dashable;

        @Override
        public void onAccepting(ConnectiveEndpoint endpoint, String msg) {
            // Accepting is only logged; online is reported once the connection has been accepted.
            dashable.listener.onServiceMsg(dashable, "accepting " + msg);
        }

        @Override
        public void onAccepted(ConnectiveEndpoint endpoint, String msg) {
            dashable.listener.onServiceMsg(dashable, "accepted " + msg);
            dashable.listener.onServiceOnline(dashable);
        }

        @Override
        public void onConnectionClosed(ConnectiveEndpoint endpoint, String msg) {
            // A local close and a peer disconnect both report offline, told apart only by the
            // message text.
            dashable.listener.onServiceMsg(dashable, "connection closed locally");
            dashable.listener.onServiceOffline(dashable);
        }

        @Override
        public void onConnectionDisconnected(ConnectiveEndpoint endpoint, String msg) {
            dashable.listener.onServiceMsg(dashable, "disconnected by peer");
            dashable.listener.onServiceOffline(dashable);
        }

        @Override
        public void onError(ConnectiveEndpoint endpoint, String msg, Error t) {
            // "" + msg turns a null message into the text "null". The throwable's message is
            // appended only when one is given, and any error also reports offline.
            dashable.listener.onServiceMsg(dashable, "" + msg + ((t != null) ? " " + t.getMessage() : ""));
            dashable.listener.onServiceOffline(dashable);
        }

        @Override
        public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] bytes) {
            // Each received message is decoded as UTF-8.
            String json = new String(bytes, StandardCharsets.UTF_8);
            JsonElement message;
            try {
                // Text that is not JSON throws JsonParseException and is reported and dropped. An
                // empty message parses to JsonNull and, like an array or a bare value, is dropped
                // by the next check.
                message = JsonParser.parseString(json);
            } catch (JsonParseException e) {
                dashable.listener.onServiceMsg(dashable, "not a navigation message: " + json);
                return;
            }
            if (!message.isJsonObject()) {
                dashable.listener.onServiceMsg(dashable, "not a navigation message: " + json);
                return;
            }
            dashable.onMessage(message.getAsJsonObject());
        }

        @Override
        public void onLog(ConnectiveEndpoint endpoint, String msg) {
            dashable.listener.onServiceMsg(dashable, msg);
        }
    }

    /**
     * Maps label widgets by their JSON name, and each entry may carry Text and Visibility.
     * TurnIcon is handled separately because it carries an Image. Map.of has no fixed iteration
     * order, so the order of label callbacks within one update is not fixed.
     */
    private static final Map<String, WidgetType> GUIDANCE_WIDGETS = Map.of(
            "TurnDist", WidgetType.TURN_DIST,
            "TurnDistUnit", WidgetType.TURN_DIST_UNIT,
            "TurnInfo", WidgetType.TURN_INFO,
            "TurnRoad", WidgetType.TURN_ROAD,
            "ETA", WidgetType.ETA,
            "Dist2Target", WidgetType.DIST2TARGET);

    private final DashableListener listener;
    private final Gson gson = new Gson();

    public DashableKmrcImpl(DashableListener dashableListener) {
        // The Forwarder must exist before this object, since super takes it as its listener; the
        // private constructor then links the two.
        this(dashableListener, new Forwarder());
    }

    private DashableKmrcImpl(DashableListener dashableListener, Forwarder forwarder) {
        super(forwarder);
        forwarder.dashable = this;
        this.listener = dashableListener;
    }

    private void onMessage(JsonObject message) {
        // A response is handled alone, and any other key in the same message is ignored.
        if (message.has("TbtResponse")) {
            listener.onTbtResponseReceived(this, gson.fromJson(message.get("TbtResponse"), TbtResponse.class));
            return;
        }
        // The remaining keys are not exclusive: a message with both TbtGuidanceModeOn and
        // TbtGuidanceModeOff calls onGuidanceOn and then onGuidanceOff. Only the presence of these
        // keys counts, not their values.
        if (message.has("TbtGuidanceModeOn")) {
            listener.onGuidanceOn(this);
        }
        if (message.has("TbtGuidanceModeOff")) {
            listener.onGuidanceOff(this);
        }
        if (isArray(message, "RoutePlans")) {
            // Arrays.asList gives a fixed-size list backed by the parsed array.
            listener.onRoutePlansChanged(this, Arrays.asList(gson.fromJson(message.get("RoutePlans"), RoutePlanDescriptor[].class)));
        }
        if (isArray(message, "AvailablePoiCategories")) {
            listener.onAvailablePOICategoriesReceived(this, Arrays.asList(gson.fromJson(message.get("AvailablePoiCategories"), String[].class)));
        }
        // getAsInt also reads a numeric string such as "40" as 40. A non-numeric value throws
        // NumberFormatException, which nothing in this class catches.
        if (message.has("GuidanceVolumeAdjusted") && message.get("GuidanceVolumeAdjusted").isJsonPrimitive()) {
            listener.onGuidanceVolumeChanged(this, message.get("GuidanceVolumeAdjusted").getAsInt());
        }
        if (isObject(message, "NotificationText")) {
            JsonObject text = message.getAsJsonObject("NotificationText");
            if (text.has("Text")) listener.onNotificationTextChanged(this, text.get("Text").getAsString());
            if (text.has("Visibility")) listener.onNotificationTextVisibilityChanged(this, visibility(text));
        }
        if (isObject(message, "NotificationIcon")) {
            JsonObject icon = message.getAsJsonObject("NotificationIcon");
            // Icons travel by enum name, not by binary code: "TARGET_REACHED" maps to
            // TARGET_REACHED, and an unknown name makes valueOf throw IllegalArgumentException.
            if (icon.has("Image")) listener.onNotificationIconChanged(this, NotificationIconType.valueOf(icon.get("Image").getAsString()));
            if (icon.has("Visibility")) listener.onNotificationIconVisibilityChanged(this, visibility(icon));
        }
        if (isObject(message, "GpsIcon")) {
            JsonObject icon = message.getAsJsonObject("GpsIcon");
            if (icon.has("Image")) listener.onGpsIconChanged(this, GpsIconType.valueOf(icon.get("Image").getAsString()));
            // GPS visibility goes through the generic onVisibilityChanged with GPS_ICON, while the
            // notification icon and text have callbacks of their own.
            if (icon.has("Visibility")) listener.onVisibilityChanged(this, WidgetType.GPS_ICON, visibility(icon));
        }
        if (isObject(message, "GuidanceUpdate")) {
            JsonObject update = message.getAsJsonObject("GuidanceUpdate");
            // Every widget inside GuidanceUpdate is optional, and missing or non-object entries
            // are skipped.
            if (isObject(update, "TurnIcon")) {
                JsonObject icon = update.getAsJsonObject("TurnIcon");
                if (icon.has("Image")) listener.onTurnIconChanged(this, TurnIconType.valueOf(icon.get("Image").getAsString()));
                if (icon.has("Visibility")) listener.onVisibilityChanged(this, WidgetType.TURN_ICON, visibility(icon));
            }
            for (Map.Entry<String, WidgetType> widget : GUIDANCE_WIDGETS.entrySet()) {
                if (isObject(update, widget.getKey())) {
                    JsonObject label = update.getAsJsonObject(widget.getKey());
                    if (label.has("Text")) listener.onLabelChanged(this, widget.getValue(), label.get("Text").getAsString());
                    if (label.has("Visibility")) listener.onVisibilityChanged(this, widget.getValue(), visibility(label));
                }
            }
        }
        // An ActiveWayPoint without an id key is ignored, so an empty object raises no callback.
        if (isObject(message, "ActiveWayPoint") && message.getAsJsonObject("ActiveWayPoint").has("id")) {
            listener.onActiveWayPointReceived(this, gson.fromJson(message.get("ActiveWayPoint"), WayPoint.class));
        }
    }

    /**
     * A missing key and a wrong JSON type both give false, so such entries are skipped instead of
     * failing the message.
     */
    private static boolean isObject(JsonObject parent, String key) {
        return parent.has(key) && parent.get(key).isJsonObject();
    }

    private static boolean isArray(JsonObject parent, String key) {
        return parent.has(key) && parent.get(key).isJsonArray();
    }

    private static Visibility visibility(JsonObject widget) {
        // Visibility is sent by name, such as "HALF"; callers have already checked that the key
        // exists.
        return Visibility.valueOf(widget.get("Visibility").getAsString());
    }
}
