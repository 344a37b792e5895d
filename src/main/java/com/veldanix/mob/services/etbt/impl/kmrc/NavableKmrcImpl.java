/*
 * Bridges a navigation app and a connected dash display: app-side calls update a shared NavCache,
 * and each change is turned into a JSON diff that is queued on a JsonSendQueue for the KMRC client
 * to send. Requests from the dash arrive as UTF-8 JSON bytes through onMessageReceived, are parsed
 * with Gson into a DashUaMessage and are forwarded to the NavableListener. Three flags, guidance
 * on, GPS lost and rerouting, decide whether guidance calls are allowed and whether the guidance
 * widgets show FULL or HALF. Methods that touch the cache and these flags are synchronized on this
 * instance, so each update and its push happen together. On every (re)connect the cache state is
 * pushed as a "Restore" message before the listener is told the service is online.
 */
package com.veldanix.mob.services.etbt.impl.kmrc;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.Client;
import com.veldanix.kmrc.io.ClientListener;
import com.veldanix.kmrc.io.ConnectionState;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.services.etbt.Navable;
import com.veldanix.mob.services.etbt.NavableListener;
import com.veldanix.mob.services.etbt.RoutePlanDescriptor;
import com.veldanix.mob.services.etbt.RoutePlanType;
import com.veldanix.mob.services.etbt.SimpleLogger;
import com.veldanix.mob.services.etbt.TurnIconType;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.WayPoint;
import com.veldanix.mob.services.etbt.cache.NavCache;
import com.veldanix.mob.services.etbt.icon.GpsIconType;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;
import com.veldanix.mob.services.etbt.msg.AdjustVolumeRequest;
import com.veldanix.mob.services.etbt.msg.DashUaMessage;
import com.veldanix.mob.services.etbt.msg.GetPOIsByCategoryRequest;
import com.veldanix.mob.services.etbt.msg.GetPOIsByCategoryResponse;
import com.veldanix.mob.services.etbt.msg.SkipWayPointRequest;
import com.veldanix.mob.services.etbt.msg.StartGuidanceRequest;
import com.veldanix.mob.services.etbt.msg.TbtResponse;
import com.veldanix.mob.services.etbt.sendqueue.JsonSendQueue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the Navable facade for callers, as the client's listener for connection events and
 * incoming bytes, and as the logger that the send queue reports through; log output and errors all
 * go to NavableListener.onServiceMsg.
 */
public class NavableKmrcImpl
        implements
        Navable,
        ClientListener,
        SimpleLogger {

    /**
     * Receives every dash request, every online/offline change and all log text.
     */
    private final NavableListener navableListener;

    private final Client client;

    /**
     * Every outgoing JSON object goes through this queue rather than straight to the client, so
     * wait4RequestsSubmitted can block until it has drained.
     */
    private final JsonSendQueue jsonSendQueue;

    /**
     * Holds the widget state that is sent to the dash; it is changed under this object's lock and
     * committed only after a non-empty diff has been queued.
     */
    private final NavCache navCache;

    /**
     * Guards the maneuver, location, rerouting and waypoint updates, which throw while it is
     * false, and makes guidanceModeOn/Off idempotent.
     */
    private boolean isGuidanceOn = false;

    /**
     * Set by gpsSignalLost and cleared by gpsSignalAvailable; read only through shallBeGrey.
     */
    private boolean isGpsSignalLost = false;

    /**
     * Set by rerouting and cleared by the next newGuidanceManeuver; newLocation leaves it
     * unchanged.
     */
    private boolean isRerouting = false;

    public NavableKmrcImpl(
            @NotNull NavableListener navableListener
    ) {
        this.navableListener = navableListener;
        // The client is created with this object as its listener, so connection callbacks and
        // received bytes come back here.
        this.client = new Client(this);
        // Reconnects after both a normal close and an error, waiting 1000 ms between attempts;
        // callers can change all three settings through the setters below.
        client.setShallReconnect(true);
        client.setShallReconnectOnError(true);
        client.setReconnectTimer(1000);
        this.jsonSendQueue = new JsonSendQueue(client, this);
        this.navCache = new NavCache();
    }


    /**
     * The raw JSON is echoed to the listener before parsing; if Gson cannot parse it, the
     * exception is thrown back to the client's receive path and nothing is dispatched.
     */
    private void handleReceivedDashUaMessage(@NotNull String jsonAscii) {
        navableListener.onServiceMsg(this, "received: " + jsonAscii);
        DashUaMessage dashUaMessage =
                new GsonBuilder().create().fromJson(jsonAscii, DashUaMessage.class);
        // A single message may carry several requests; each non-null one is dispatched in the
        // fixed order start, stop, POIs, skip waypoint, volume, so a message holding both start
        // and stop produces both callbacks.
        final StartGuidanceRequest startGuidanceRequest = dashUaMessage.startGuidanceRequest;
        if (startGuidanceRequest != null) {

            navableListener.onStartGuidanceRequest(this, startGuidanceRequest.routePlanId());
        }

        if (dashUaMessage.stopGuidanceRequest != null) {
            navableListener.onStopGuidanceRequest(this);
        }

        final GetPOIsByCategoryRequest getPOIsByCategoryRequest = dashUaMessage.getPOIsByCategoryRequest;
        if (getPOIsByCategoryRequest != null) {

            navableListener.onGetPOIsByCategoryRequest(this,
                    getPOIsByCategoryRequest.poisCategory());
        }

        final SkipWayPointRequest skipWayPointRequest = dashUaMessage.skipWayPointRequest;
        if (skipWayPointRequest != null) {

            navableListener.onSkipWayPointRequest(this, skipWayPointRequest.wayPointId());
        }

        final AdjustVolumeRequest adjustVolumeRequest = dashUaMessage.adjustVolumeRequest;
        if (adjustVolumeRequest != null) {

            navableListener.onAdjustGuidanceVolumeRequest(this,
                    adjustVolumeRequest.upOrDown());
        }
    }

    // Adds a placeholder entry for every route plan type that has no entry yet.
    @NotNull
    private List<RoutePlanDescriptor> normalizeRoutePlans(
            @NotNull List<RoutePlanDescriptor> routePlans
    ) {
        // The list passed in is changed in place and returned, which is why callers hand over a
        // fresh ArrayList copy rather than their own list.
        for (RoutePlanType classification : RoutePlanType.values()) {
            boolean found = false;
            for (RoutePlanDescriptor planDescriptor : routePlans) {

                // The inner loop stops at the first match, so several entries of the same type are
                // kept as they are and produce no placeholder.
                if (planDescriptor.classification().equals(classification)) {

                    found = true;
                    break;
                }
            }

            if (!found) {
                // Placeholders are created only for LAST_DESTINATION and FAVORITE; any other
                // missing type falls through the switch and adds nothing.
                switch (classification) {
                    case LAST_DESTINATION:
                        // The placeholder id is the decimal String.hashCode of the concatenated
                        // title, text and type name, so the same type always gets the same id
                        // across calls and restarts; the final argument marks the entry as false.
                        routePlans.add(new RoutePlanDescriptor(
                                String.valueOf(
                                        (
                                                "No last destination Routes"
                                                        +

                                                "There aren't any routes available in the list of last destinations."
                                                        +

                                                "\nIn order to handle Routes on your Motorcycle search a destinations in your Navigation App" +
                                                classification.toString()
                                        ).hashCode()),

                                "No last destination Routes",

                                classification,
                                "",

                                "There aren't any routes available in the list of last destinations."
                                        +

                                        "\nIn order to handle Routes on your Motorcycle search a destinations in your Navigation App"
                                ,
                                false
                        ));
                        break;
                    case FAVORITE:
                        routePlans.add(new RoutePlanDescriptor(
                                String.valueOf(
                                        (
                                                "No Favorites found"
                                                        +

                                                "There aren't any routes available in the list of searched routes."
                                                        +

                                                "\nIn order to handle Routes on your Motorcycle search a destinations in your Navigation App" +
                                                classification.toString()
                                        ).hashCode()),

                                "No Favorites found",

                                classification,
                                "",

                                "There aren't any favorites available in the list of favorite routes."
                                        +

                                        "\nIn order to handle Routes on your Motorcycle search a destinations in your Navigation App and save it as favorite"
                                ,
                                false
                        ));

                }
            }
        }

        return routePlans;
    }

    /**
     * mid is only a label for logging and for the receiver; the content comes entirely from the
     * JsonObject passed in.
     */
    private void pushIfNeeded(JsonObject jsonObject, String mid) {

        // An empty object means the cache recorded no change, so nothing is queued and the cache
        // is left uncommitted.
        if (jsonObject.size() == 0) {

            navableListener.onServiceMsg(this, "Push (" + mid + ") nothing to push");

        } else {

            // The MsgId property is added to the same object that was given to the queue, next to
            // the widget keys produced by the cache.
            jsonObject.addProperty("MsgId", mid);
            jsonSendQueue.put(jsonObject);
            // commit runs only after the diff has been queued, so the next modifiedToJsonTree call
            // starts from this pushed state.
            navCache.commit();

        }
    }

    /**
     * Guidance widgets are dimmed to HALF while either condition holds; for example, with GPS
     * restored but rerouting still true, they stay HALF.
     */
    private boolean shallBeGrey() {
        return isGpsSignalLost || isRerouting;
    }

    @Override

    public void closeConnection() throws RuntimeException {
        client.closeConnection();
    }

    @Override

    public void disconnect() throws RuntimeException {
        client.disconnect();
    }

    @Override
    public void error(String errorMsg) {
        navableListener.onServiceMsg(this, errorMsg);
    }

    @Override

    public long getReconnectTimer() {
        return client.getReconnectTimer();
    }

    @Override
    public synchronized void gpsSignalAvailable() {
        // The flag is cleared before shallBeGrey is evaluated, so the widgets come back to FULL
        // unless rerouting is still active.
        isGpsSignalLost = false;

        navCache.setGpsIcon(
                GpsIconType.GPS,
                Visibility.FULL
        );
        navCache.setGuidanceWidgetsVisibility(shallBeGrey() ? Visibility.HALF : Visibility.FULL);

        pushIfNeeded(navCache.modifiedToJsonTree(), "gps");
    }

    @Override
    public synchronized void gpsSignalLost() {
        isGpsSignalLost = true;
        navCache.setGpsIcon(
                GpsIconType.GPS,
                Visibility.HALF
        );
        // The GPS icon stays visible at HALF rather than OFF, and the guidance widgets are dimmed
        // in the same pushed diff.
        navCache.setGuidanceWidgetsVisibility(shallBeGrey() ? Visibility.HALF : Visibility.FULL);
        pushIfNeeded(navCache.modifiedToJsonTree(), "gpsoff");
    }

    @Override
    public synchronized void guidanceModeOff() {

        // A second call while guidance is already off returns before touching the cache, so no
        // duplicate message is sent.
        if (!isGuidanceOn) return;

        isGuidanceOn = false;
        navCache.setGuidanceMode(false);

        // Guidance widgets, notification icon, label and GPS icon are all hidden in one
        // "GuidanceModeOff" diff.
        navCache.setGuidanceWidgetsVisibilityOff();
        navCache.setNotificationIcon(Visibility.OFF);
        navCache.setNotificationLabel(Visibility.OFF);
        navCache.setGpsIcon(Visibility.OFF);
        pushIfNeeded(navCache.modifiedToJsonTree(), "GuidanceModeOff");

        // The reset runs after the push and its commit, so it is not part of the GuidanceModeOff
        // message.
        navCache.resetNavigationWidgets();
    }

    @Override
    public synchronized void guidanceModeOn() {

        // A repeated call while guidance is already on is ignored.
        if (isGuidanceOn) return;

        isGuidanceOn = true;
        navCache.setGuidanceMode(true);

        // Widgets start hidden when guidance begins; they only become visible when the first
        // maneuver or location update sets them to FULL or HALF.
        navCache.setGuidanceWidgetsVisibilityOff();
        navCache.setNotificationIcon(Visibility.OFF);
        navCache.setNotificationLabel(Visibility.OFF);
        pushIfNeeded(navCache.modifiedToJsonTree(), "GuidanceModeOn");
    }

    @Override
    public boolean isShallReconnect() {
        return client.isShallReconnect();
    }

    @Override
    public boolean isShallReconnectOnError() {
        return client.isShallReconnectOnError();
    }

    @Override
    public KSocket ksocket() {
        return client.ksocket();
    }

    @Override
    public void log(String logMsg) {
        navableListener.onServiceMsg(this, logMsg);
    }

    @Override
    public NavCache navCache() {
        return navCache;
    }

    @Override
    public synchronized void navigationVolumeChanged(int volumeInPercent) {
        // The percentage goes into the cache as given; it is pushed only if the cache reports it
        // as changed.
        navCache.setGuidanceVolume(volumeInPercent);
        pushIfNeeded(navCache.modifiedToJsonTree(), "navVolumeChanged");
    }

    @Override
    public synchronized void newGuidanceManeuver(
            @Nullable TurnIconType turnIcon,
            @Nullable String turnRoad,
            @Nullable String turnInfo,
            @Nullable String distanceToTurn,
            @Nullable String distanceToTurnUnit
    ) {
        // All guidance updates require guidanceModeOn first; calling them earlier throws instead
        // of updating the cache.
        if (!isGuidanceOn) throw new RuntimeException("can't update maneuver: guidance UI-mode is not active");

        // The first maneuver after a reroute ends the rerouting state: the notification is cleared
        // and the widgets are re-evaluated.
        if (isRerouting) {

            // The flag is cleared before the block's shallBeGrey call, so the block's widget
            // visibility and each turn widget below get FULL unless GPS is lost.
            isRerouting = false;

            navCache.setNotificationIcon(Visibility.OFF);
            navCache.setNotificationLabel("", Visibility.OFF);
            navCache.setGuidanceWidgetsVisibility(
                    shallBeGrey() ? Visibility.HALF : Visibility.FULL
            );
        }

        // Null values are passed to the cache as they are; each widget is set together with the
        // current grey/full visibility so they all dim alike.
        navCache.modifyTurnIconWidget(
                turnIcon,
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );

        navCache.modifyTurnRoadWidget(
                turnRoad,
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );

        navCache.modifyTurnInfoWidget(
                turnInfo,
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );

        navCache.modifyTurnDistWidget(
                distanceToTurn,
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );

        navCache.modifyTurnDistUnitWidget(
                distanceToTurnUnit,
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );

        pushIfNeeded(navCache.modifiedToJsonTree(), "mup");
    }

    @Override
    public synchronized void newLocation(
            @Nullable String dist2Turn,
            @Nullable String dist2TurnUnit,
            @Nullable String dist2Target,
            @Nullable String eta
    ) {
        // A location update changes only the distances and ETA and keeps any rerouting state, so
        // the widgets stay HALF until the next maneuver.
        if (!isGuidanceOn) throw new RuntimeException("can't update new location: guidance UI-mode is not active");

        navCache.modifyTurnDistWidget(
                dist2Turn,
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );

        navCache.modifyTurnDistUnitWidget(
                dist2TurnUnit,
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );

        navCache.modifyDist2TargetWidget(
                dist2Target,
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );

        navCache.modifyEtaWidget(
                eta,
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );

        pushIfNeeded(navCache.modifiedToJsonTree(), "lup");
    }

    @Override
    public void onConnected(
            ConnectiveEndpoint connectiveEndpoint,
            String channelName
    ) {
        // The whole cache result, not just the latest diff, is pushed first on every connect so
        // the dash gets the complete state back after a reconnect; it is queued before the
        // listener hears that the service is online.
        synchronized (this) {
            pushIfNeeded(navCache.resultToJsonTree(), "Restore");
        }
        log("connected "+ channelName);
        navableListener.onServiceOnline(this);
    }

    @Override
    public void onConnecting(
            ConnectiveEndpoint connectiveEndpoint,
            String channelName
    ) {
        log("connecting "+ channelName);
    }

    @Override
    public void onConnectionClosed(
            ConnectiveEndpoint connectiveEndpoint, String channelName
    ) {
        log("connection closed locally");
        navableListener.onServiceOffline(this);
    }

    @Override
    public void onConnectionDisconnected(ConnectiveEndpoint ep, String cn) {
        log("disconnected by peer ");
        navableListener.onServiceOffline(this);
    }

    @Override
    public void onError(
            ConnectiveEndpoint connectiveEndpoint,
            String channelName,
            Error error
    ) {

        // The message is the channel name plus the error text when an Error is given; the leading
        // "" makes a null channel name appear as "null" instead of throwing.
        error("" + channelName +
                ((error != null) ? " " + error.getMessage() : ""));
        navableListener.onServiceOffline(this);
    }

    @Override
    public void onLog(ConnectiveEndpoint connectiveEndpoint, String channelName) {
        log(channelName);
    }

    @Override
    public void onMessageReceived(ConnectiveEndpoint ep,byte[] bytes) {
        // Incoming bytes are always decoded as UTF-8 before parsing.
        handleReceivedDashUaMessage(new String(bytes, StandardCharsets.UTF_8));
    }

    @Override
    public synchronized void rerouting(@NotNull String turnInfo) {

        if (!isGuidanceOn) throw new RuntimeException("can't set rerouting: guidance UI-mode is not active");

        // The flag is set before shallBeGrey is evaluated below, so this push always dims the
        // guidance widgets to HALF.
        isRerouting = true;

        navCache.setNotificationIcon(
                NotificationIconType.NOTIFICATION_REROUTING,
                Visibility.FULL
        );

        navCache.setNotificationLabel(
                turnInfo,
                Visibility.FULL
        );

        navCache.setGuidanceWidgetsVisibility(
                shallBeGrey() ? Visibility.HALF : Visibility.FULL
        );
        pushIfNeeded(navCache.modifiedToJsonTree(), "re");
    }

    @Override
    public synchronized void routePlansChanged(
            @NotNull List<RoutePlanDescriptor> routePlans
    ) {

        // A copy is normalized so the caller's list never receives the placeholder entries; the
        // result is pushed as "lastDestinationChanged" whatever types changed.
        navCache.setRoutePlans(normalizeRoutePlans(new ArrayList<>(routePlans)));
        pushIfNeeded(navCache.modifiedToJsonTree(), "lastDestinationChanged");
    }

    @Override
    public void sendGetPOIsResponse(
            int id,
            @NotNull String category,
            @NotNull String name,
            @NotNull List<WayPoint> wayPointList
    ) {
        GetPOIsByCategoryResponse response = new GetPOIsByCategoryResponse(
                id,
                category,
                name,
                wayPointList
        );
        // Responses skip the NavCache and its commit: the Gson tree of the response is wrapped
        // under a key, and the same key is used as MsgId.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.add(
                "GetPOIsResponse",
                new GsonBuilder().create().toJsonTree(
                        response, GetPOIsByCategoryResponse.class
                )
        );

        jsonObject.addProperty("MsgId", "GetPOIsResponse");

        this.jsonSendQueue.put(jsonObject);
    }

    @Override
    public void sendTbtResponse(int messageId, @NotNull String wayPointId) {

        TbtResponse response = new TbtResponse(messageId, wayPointId);
        final JsonObject jsonObject = new JsonObject();

        jsonObject.add(
                "TbtResponse",
                new GsonBuilder().create().toJsonTree(response, TbtResponse.class)
        );

        jsonObject.addProperty("MsgId", "TbtResponse");

        this.jsonSendQueue.put(jsonObject);
    }

    @Override
    public synchronized void setActiveWayPoint(@NotNull WayPoint wayPoint) {

        // Setting the active waypoint is only allowed while guidance is on.
        if (!isGuidanceOn) throw new RuntimeException("can't set rerouting: guidance UI-mode is not active");

        navCache.setActiveWayPoint(wayPoint);
        pushIfNeeded(navCache.modifiedToJsonTree(), "setActiveWayPoint");
    }

    @Override
    public void setReconnectTimer(long timeInMillisecond) {
        client.setReconnectTimer(timeInMillisecond);
    }

    @Override
    public void setShallReconnect(boolean shallReconnect) {
        client.setShallReconnect(shallReconnect);
    }

    @Override
    public void setShallReconnectOnError(boolean shallReconnectOnError) {
        client.setShallReconnectOnError(shallReconnectOnError);
    }

    @Override
    public void setSocketFactory(KSocketFactory socketFactory) {
        client.setSocketFactory(socketFactory);
    }

    @Override
    public ConnectionState state() {
        return null;
    }

    @Override
    public synchronized void unSetActiveWayPoint() {

        if (!isGuidanceOn) throw new RuntimeException(
                "can't set rerouting: guidance mode is not active"
        );

        navCache.unsetActiveWayPoint();

        pushIfNeeded(navCache.modifiedToJsonTree(), "unSetActiveWayPoint");
    }

    @Override
    public void wait4Connected() {
        this.client.wait4Connected();
    }

    @Override
    public void wait4ReadyToEstablish() {
        this.client.wait4ReadyToEstablish();
    }

    @Override
    public void wait4RequestsSubmitted() {
        // Returns once the send queue is empty, not when the dash has answered.
        this.jsonSendQueue.wait4emptyQueue();
    }

    @Override
    public Client client() {
        return client;
    }

    @Override
    public void establish(KTransportProtocol transport, TransportMap transportMap, String hostname)
            throws IOException, RuntimeException {
        client.establish(transport, transportMap, hostname);
    }

    @Override

    public void establish(KSocket socket) throws RuntimeException {
        client.establish(socket);
    }

    @Override
    public synchronized void initialize(
            @Nullable Integer guidanceVolume,
            @Nullable List<RoutePlanDescriptor> routePlans
    ) {
        // Only fills the cache and pushes nothing; guidance mode is forced to false, but
        // isGuidanceOn is not changed.
        navCache.setGuidanceMode(false);

        if (guidanceVolume != null) navCache.setGuidanceVolume(guidanceVolume);

        // A null volume or null route list leaves the cached value untouched; a given list is
        // copied and normalized just as in routePlansChanged.
        if (routePlans != null) navCache.setRoutePlans(
                normalizeRoutePlans(
                        new ArrayList<>(routePlans)
                )
        );
    }

    @Override
    public synchronized void initialize(
            @Nullable Integer guidanceVolume,
            @Nullable List<RoutePlanDescriptor> routePlans,
            @NotNull List<String> poisCategories
    ) {
        // The POI categories are set under the same lock as the two-argument initialize it calls.
        initialize(guidanceVolume, routePlans);
        navCache.setPoiCategories(poisCategories);
    }

    @Override
    public synchronized void setNotificationIcon(
            @NotNull NotificationIconType notificationIcon,
            @NotNull Visibility visibility
    ) {
        navCache.setNotificationIcon(notificationIcon, visibility);
        pushIfNeeded(navCache.modifiedToJsonTree(), "setNotifyIcon");
    }

    @Override
    public synchronized void setNotificationText(
            @NotNull String notificationLabel,
            @NotNull Visibility visibility
    ) {
        navCache.setNotificationLabel(notificationLabel, visibility);
        pushIfNeeded(navCache.modifiedToJsonTree(), "setNotifyText");
    }

    @Override
    public synchronized void setNotificationIcon(@NotNull NotificationIconType notificationIcon) {
        navCache.setNotificationIcon(notificationIcon);
        pushIfNeeded(navCache.modifiedToJsonTree(), "setNotifyIcon");
    }

    @Override
    public synchronized void setNotificationText(@NotNull String noticationLabel) {
        navCache.setNotificationLabel(noticationLabel);
        pushIfNeeded(navCache.modifiedToJsonTree(), "setNotifyText");
    }

    @Override
    public synchronized void setNotificationIcon(
            @NotNull Visibility visibility
    ) {
        navCache.setNotificationIcon(visibility);
        pushIfNeeded(navCache.modifiedToJsonTree(), "setNotifyIcon");
    }

    @Override
    public synchronized void setNotificationText(
            @NotNull Visibility visibility
    ) {
        navCache.setNotificationLabel(visibility);
        pushIfNeeded(navCache.modifiedToJsonTree(), "setNotifyText");
    }
}
