/*
 * The (legacy) turn-by-turn sender over KMRC: a client of the dashboard's navigation service that
 * keeps the dashboard's whole guidance state (UI context, turn widgets, distances, notification
 * and GPS icon) and sends it as one JSON message, in order through a JsonSendQueue, after each
 * change. On every (re)connect the state is sent first ("Restore"), then the TbtSenderEvent hears
 * that the service is online. Guidance runs as a two-state machine like the gRPC sender: starting
 * twice or finishing without guidance, and updates outside guidance, throw; an update that
 * changes nothing sends nothing.
 */
package com.veldanix.mob.services.tbt.impl.kmrc;

import com.google.gson.JsonObject;
import com.veldanix.kmrc.io.Client;
import com.veldanix.kmrc.io.ClientListener;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.mob.services.etbt.SimpleLogger;
import com.veldanix.mob.services.etbt.sendqueue.JsonSendQueue;
import com.veldanix.mob.services.tbt.TbtSender;
import com.veldanix.mob.services.tbt.TbtSenderEvent;
import com.veldanix.mob.services.tbt.UiContext;
import com.veldanix.mob.services.tbt.Visibility;
import com.veldanix.mob.services.tbt.icon.GpsIcon;
import com.veldanix.mob.services.tbt.icon.NotificationIcon;
import com.veldanix.mob.services.tbt.icon.TurnIcon;

import java.nio.charset.StandardCharsets;

public class TbtSenderKmrcImpl extends Client implements TbtSender, SimpleLogger {

    /** One widget of the dashboard: a text or an image name, and its visibility. */
    private static final class Widget {
        final String key;
        final String field;
        String value;
        Visibility visibility = Visibility.OFF;

        Widget(String key, String field, String value) {
            this.key = key;
            this.field = field;
            this.value = value;
        }

        /** Sets the value (a null value leaves it) and the visibility; true when either changed. */
        boolean set(String newValue, Visibility newVisibility) {
            boolean changed = false;
            if (newValue != null && !newValue.equals(value)) {
                value = newValue;
                changed = true;
            }
            if (newVisibility != visibility) {
                visibility = newVisibility;
                changed = true;
            }
            return changed;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty(field, value);
            json.addProperty("Visibility", visibility.name());
            return json;
        }
    }

    /** Hands the client's events to the sender, which does not exist yet when Client is built. */
    private static final class Forwarder implements ClientListener {
        private TbtSenderKmrcImpl sender;

        @Override
        public void onConnecting(ConnectiveEndpoint endpoint, String msg) {
            sender.log("connecting " + msg);
        }

        @Override
        public void onConnected(ConnectiveEndpoint endpoint, String msg) {
            sender.onConnected(msg);
        }

        @Override
        public void onConnectionClosed(ConnectiveEndpoint endpoint, String msg) {
            sender.log("connection closed locally");
            sender.tbtSenderEvent.onServiceOffline(sender);
        }

        @Override
        public void onConnectionDisconnected(ConnectiveEndpoint endpoint, String msg) {
            sender.log("disconnected by peer");
            sender.tbtSenderEvent.onServiceOffline(sender);
        }

        @Override
        public void onError(ConnectiveEndpoint endpoint, String msg, Error t) {
            sender.error("" + msg + ((t != null) ? " " + t.getMessage() : ""));
            sender.tbtSenderEvent.onServiceOffline(sender);
        }

        @Override
        public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] bytes) {
            sender.log("received: " + new String(bytes, StandardCharsets.UTF_8));
        }

        @Override
        public void onLog(ConnectiveEndpoint endpoint, String msg) {
            sender.log(msg);
        }
    }

    private final TbtSenderEvent tbtSenderEvent;
    private final JsonSendQueue jsonSendQueue;

    private UiContext uiContext = UiContext.DEFAULT;
    private final Widget turnIcon = new Widget("TurnIcon", "Image", TurnIcon.UNKNOWN.name());
    private final Widget turnRoad = new Widget("TurnRoad", "Text", "");
    private final Widget turnInfo = new Widget("TurnInfo", "Text", "");
    private final Widget turnDist = new Widget("TurnDist", "Text", "");
    private final Widget turnDistUnit = new Widget("TurnDistUnit", "Text", "");
    private final Widget dist2Target = new Widget("Dist2Target", "Text", "");
    private final Widget eta = new Widget("Eta", "Text", "");
    private final Widget notificationIcon = new Widget("NotificationIcon", "Image", NotificationIcon.UNKNOWN.name());
    private final Widget notification = new Widget("Notification", "Text", "");
    private final Widget gpsIcon = new Widget("GpsIcon", "Image", GpsIcon.GPS.name());
    private final Widget[] guidanceWidgets = {turnIcon, turnRoad, turnInfo, turnDist, turnDistUnit, dist2Target, eta};
    private final Widget[] allWidgets = {turnIcon, turnRoad, turnInfo, turnDist, turnDistUnit, dist2Target, eta,
            notificationIcon, notification, gpsIcon};

    public TbtSenderKmrcImpl(TbtSenderEvent tbtSenderEvent) {
        this(tbtSenderEvent, new Forwarder());
    }

    private TbtSenderKmrcImpl(TbtSenderEvent tbtSenderEvent, Forwarder forwarder) {
        super(forwarder);
        forwarder.sender = this;
        this.tbtSenderEvent = tbtSenderEvent;
        this.jsonSendQueue = new JsonSendQueue(this, this);
        // a new sender starts with the GPS signal available
        gpsIcon.visibility = Visibility.FULL;
    }

    private synchronized void onConnected(String channelName) {
        // the whole state first, so the dashboard is complete again after a reconnect
        push("Restore");
        log("connected " + channelName);
        tbtSenderEvent.onServiceOnline(this);
    }

    @Override
    public void log(String logMsg) {
        tbtSenderEvent.onServiceMsg(this, logMsg);
    }

    @Override
    public void error(String errorMsg) {
        tbtSenderEvent.onServiceMsg(this, errorMsg);
    }

    /** Blocks until every state change made so far has been handed to the connection. */
    public void wait4RequestsSubmitted() {
        jsonSendQueue.wait4emptyQueue();
    }

    /** The state changes made so far go out first, so the dashboard keeps the last one (e.g. guidance finished). */
    @Override
    public void disconnect() throws RuntimeException {
        wait4RequestsSubmitted();
        super.disconnect();
    }

    private JsonObject guidanceState() {
        JsonObject updateUi = new JsonObject();
        for (Widget widget : allWidgets) {
            updateUi.add(widget.key, widget.toJson());
        }
        JsonObject json = new JsonObject();
        json.addProperty("UiContext", uiContext.name());
        json.add("UpdateUI", updateUi);
        return json;
    }

    private void push(String msgId) {
        JsonObject json = guidanceState();
        json.addProperty("MsgId", msgId);
        jsonSendQueue.put(json);
    }

    private boolean isGpsSignalAvailable() {
        return gpsIcon.visibility == Visibility.FULL;
    }

    private boolean isReroutingActive() {
        return notificationIcon.visibility != Visibility.OFF
                && NotificationIcon.NOTIFICATION_REROUTING.name().equals(notificationIcon.value);
    }

    private Visibility guidanceVisibility() {
        return (!isGpsSignalAvailable() || isReroutingActive()) ? Visibility.HALF : Visibility.FULL;
    }

    /** Widgets that show are dimmed while GPS is lost or rerouting runs, and shown full otherwise. */
    private void setGuidanceWidgetsVisibility() {
        Visibility visibility = guidanceVisibility();
        for (Widget widget : guidanceWidgets) {
            if (widget.visibility != Visibility.OFF) widget.visibility = visibility;
        }
    }

    private void disableGuidanceAndNotificationWidgets() {
        for (Widget widget : guidanceWidgets) widget.visibility = Visibility.OFF;
        notificationIcon.visibility = Visibility.OFF;
        notification.visibility = Visibility.OFF;
    }

    private void requireGuidance(String what) {
        if (uiContext != UiContext.GUIDANCE) {
            throw new RuntimeException("can't " + what + ": guidance mode is not active");
        }
    }

    @Override
    public void onGuidanceStarted(String id) {
        onGuidanceStarted();
    }

    @Override
    public synchronized void onGuidanceStarted() {
        if (uiContext != UiContext.DEFAULT) {
            throw new RuntimeException("can't start guidance: guidance mode is already active");
        }
        uiContext = UiContext.GUIDANCE;
        disableGuidanceAndNotificationWidgets();
        push("GuidanceStarted");
    }

    @Override
    public void onGuidanceFinished(String id) {
        onGuidanceFinished();
    }

    @Override
    public synchronized void onGuidanceFinished() {
        requireGuidance("finish guidance");
        uiContext = UiContext.DEFAULT;
        disableGuidanceAndNotificationWidgets();
        push("GuidanceFinished");
    }

    @Override
    public void onGpsSignalAvailable(String id) {
        onGpsSignalAvailable();
    }

    @Override
    public synchronized void onGpsSignalAvailable() {
        if (isGpsSignalAvailable()) return;
        gpsIcon.set(GpsIcon.GPS.name(), Visibility.FULL);
        setGuidanceWidgetsVisibility();
        push("GpsSignalAvailable");
    }

    @Override
    public void onGpsSignalLost(String id) {
        onGpsSignalLost();
    }

    @Override
    public synchronized void onGpsSignalLost() {
        if (!isGpsSignalAvailable()) return;
        // the GPS icon stays, dimmed
        gpsIcon.set(GpsIcon.GPS.name(), Visibility.HALF);
        setGuidanceWidgetsVisibility();
        push("GpsSignalLost");
    }

    @Override
    public void onRerouting(String dist, String id) {
        onRerouting(dist);
    }

    @Override
    public synchronized void onRerouting(String dist) {
        requireGuidance("set rerouting");
        if (isReroutingActive()) return;
        // the text is shown with the rerouting notification until the next maneuver
        notificationIcon.set(NotificationIcon.NOTIFICATION_REROUTING.name(), Visibility.FULL);
        notification.set(dist, Visibility.FULL);
        setGuidanceWidgetsVisibility();
        push("Rerouting");
    }

    @Override
    public void onNewLocation(String turnDist, String turnDistUnit, String dist2Target, String eta, String id) {
        onNewLocation(turnDist, turnDistUnit, dist2Target, eta);
    }

    @Override
    public synchronized void onNewLocation(String turnDist, String turnDistUnit, String dist2Target, String eta) {
        requireGuidance("update location");
        Visibility visibility = guidanceVisibility();
        // a null argument leaves its widget as it is
        boolean changed = false;
        if (turnDist != null) changed |= this.turnDist.set(turnDist, visibility);
        if (turnDistUnit != null) changed |= this.turnDistUnit.set(turnDistUnit, visibility);
        if (dist2Target != null) changed |= this.dist2Target.set(dist2Target, visibility);
        if (eta != null) changed |= this.eta.set(eta, visibility);
        if (changed) push("NewLocation");
    }

    @Override
    public void onNewGuidanceManeuver(TurnIcon turnIcon, String turnRoad, String turnInfo, String turnDist,
                                      String turnDistUnit, String id) {
        onNewGuidanceManeuver(turnIcon, turnRoad, turnInfo, turnDist, turnDistUnit);
    }

    @Override
    public synchronized void onNewGuidanceManeuver(TurnIcon turnIcon, String turnRoad, String turnInfo,
                                                   String turnDist, String turnDistUnit) {
        requireGuidance("update maneuver");
        boolean changed = false;
        // a new maneuver ends rerouting
        if (isReroutingActive()) {
            notificationIcon.visibility = Visibility.OFF;
            notification.visibility = Visibility.OFF;
            setGuidanceWidgetsVisibility();
            changed = true;
        }
        Visibility visibility = guidanceVisibility();
        if (turnIcon != null) changed |= this.turnIcon.set(turnIcon.name(), visibility);
        if (turnRoad != null) changed |= this.turnRoad.set(turnRoad, visibility);
        if (turnInfo != null) changed |= this.turnInfo.set(turnInfo, visibility);
        if (turnDist != null) changed |= this.turnDist.set(turnDist, visibility);
        if (turnDistUnit != null) changed |= this.turnDistUnit.set(turnDistUnit, visibility);
        if (changed) push("NewGuidanceManeuver");
    }

    /** The connection and the guidance state the dashboard is given. */
    @Override
    public synchronized String toString() {
        return super.toString() + " " + guidanceState();
    }
}
