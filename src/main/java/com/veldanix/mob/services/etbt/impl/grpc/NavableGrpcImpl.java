/*
 * Bridges a local navigation source and a remote gRPC client by keeping one turn-by-turn guidance
 * state and one route plan list, and pushing a fresh snapshot of either to every open server
 * stream whenever a local Navable call really changes it. Remote subscribers join through
 * getGuidanceState or getRoutePlans and get the current snapshot at once; remote commands (start,
 * stop, skip waypoint, volume) go to the NavableListener. Start, stop and skip are answered later
 * through sendTbtResponse on the one stored response stream. Three monitors guard the state:
 * guidanceStateLock for the guidance state and its observers, routePlanLock for the route plans
 * and their observers, and tbtResponseLock for the pending response stream. Connection handling
 * goes to the owned GrpcServer.
 */
package com.veldanix.mob.services.etbt.impl.grpc;

import com.google.protobuf.Empty;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.Connectable;
import com.veldanix.kmrc.io.ConnectionState;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.grpc.GrpcServer;
import com.veldanix.mob.services.etbt.AdjustGuidanceVolumeMessage;
import com.veldanix.mob.services.etbt.ExtendedTbtServiceGrpc;
import com.veldanix.mob.services.etbt.GuidanceStateMessage;
import com.veldanix.mob.services.etbt.Navable;
import com.veldanix.mob.services.etbt.NavableListener;
import com.veldanix.mob.services.etbt.RoutePlanDescriptor;
import com.veldanix.mob.services.etbt.RoutePlanListMessage;
import com.veldanix.mob.services.etbt.SkipWaypointMessage;
import com.veldanix.mob.services.etbt.StartGuidanceMessage;
import com.veldanix.mob.services.etbt.TbtResponseMessage;
import com.veldanix.mob.services.etbt.TurnIconType;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.WayPoint;
import com.veldanix.mob.services.etbt.cache.NavCache;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;
import com.veldanix.mob.services.etbt.impl.grpc.data.GrpcTextLabel;
import com.veldanix.mob.services.etbt.impl.grpc.data.GrpcTurnIcon;
import com.veldanix.mob.services.etbt.impl.grpc.data.GrpcWaypoint;
import com.veldanix.mob.services.etbt.impl.grpc.data.GuidanceState;
import com.veldanix.mob.services.etbt.impl.grpc.data.NotificationIcon;
import com.veldanix.mob.services.etbt.impl.grpc.data.RoutePlanList;
import com.veldanix.mob.services.etbt.msg.UpOrDown;

import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves the extended TBT gRPC service and implements Navable, so one object is both the remote
 * endpoint and the local update API.
 */
public class NavableGrpcImpl extends ExtendedTbtServiceGrpc.ExtendedTbtServiceImplBase implements Navable {

    /**
     * Mutated only while guidanceStateLock is held; every broadcast serializes this one instance
     * again for each observer.
     */
    private final GuidanceState guidanceState = new GuidanceState();
    private final Object guidanceStateLock = new Object();
    /**
     * Open GuidanceStateMessage streams; never completed here, only added on subscribe and dropped
     * when a send to them throws.
     */
    private final List<StreamObserver<GuidanceStateMessage>> guidanceObservers = new ArrayList<>();

    private final RoutePlanList routePlanList = new RoutePlanList();
    private final Object               routePlanLock      = new Object();
    /**
     * Open RoutePlanListMessage streams, kept under routePlanLock with the same add and drop rules
     * as guidanceObservers.
     */
    private final List<StreamObserver<RoutePlanListMessage>> routePlansObservers = new ArrayList<>();

    /**
     * Holds at most one pending start, stop or skip request; a new request completes the previous
     * one and then takes its place.
     */
    private       StreamObserver<TbtResponseMessage> tbtResponseObserver = null;
    private final Object                             tbtResponseLock    = new Object();

    private final NavableListener navableListener;
    /**
     * Built with this instance, and every connection, reconnect and socket method below forwards
     * to it.
     */
    private final GrpcServer      grpcServer = new GrpcServer(this);

    @Override
    public void establish(KSocket ksocket) throws RuntimeException {

        grpcServer.establish(ksocket);
        // Reports the server's string form to the listener once the socket is set up.
        navableListener.onServiceMsg(this, "GRPC ETBT server: " + grpcServer);
        return;

    }

    @Override
    public void initialize(@Nullable Integer guidanceVolume, @Nullable List<RoutePlanDescriptor> routePlanDescriptors) {

        synchronized (guidanceStateLock) {

            // A null volume leaves the whole guidance state as it is and sends nothing; only a
            // given volume triggers the factory reset.
            if (guidanceVolume != null) {
                // Resets first and then applies the volume, so the volume set here survives the
                // reset.
                guidanceState.factoryReset();
                guidanceState.guidanceVolume = guidanceVolume;
                sendGuidanceState();
            }
        }

        synchronized (routePlanLock) {

            if (routePlanDescriptors != null) {
                // The stored descriptors are replaced with the list produced by a temporary
                // RoutePlanList built from the argument, then sent to all route-plan subscribers
                // while the lock is still held.
                routePlanList.setRoutePlanDescriptors(new RoutePlanList(routePlanDescriptors).getRoutePlanDescriptors());
                sendRoutePlans();
            }
        }

        return;

    }

    @Override
    public void setNotificationIcon(@NotNull NotificationIconType icon, @NotNull Visibility visibility) {

        synchronized (guidanceStateLock) {

            // Sends only if the icon or its visibility differs, so repeating the same pair is a
            // no-op with no traffic.
            if (!guidanceState.notificationIcon.icon.equals(icon) || !guidanceState.notificationIcon.visibility.equals(visibility)) {

                guidanceState.notificationIcon.icon       = icon;
                guidanceState.notificationIcon.visibility = visibility;
                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void setNotificationText(@NotNull String text, @NotNull Visibility visibility) {

        synchronized (guidanceStateLock) {

            if (!guidanceState.notification.text.equals(text) || !guidanceState.notification.visibility.equals(visibility)) {

                guidanceState.notification.text       = text;
                guidanceState.notification.visibility = visibility;
                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void establish(KTransportProtocol proto, TransportMap transportMap, String serverAddress) throws IOException, RuntimeException {

        // The socket comes from the factory currently held by grpcServer, so setSocketFactory must
        // run before this if a custom factory is wanted.
        final KSocket ksocket = grpcServer.getSocketFactory().createServerKSocket(proto, transportMap, serverAddress);

        establish(ksocket);

        return;

    }

    @Override
    public void setNotificationIcon(@NotNull NotificationIconType icon) {

        synchronized (guidanceStateLock) {

            if (!guidanceState.notificationIcon.icon.equals(icon)) {

                guidanceState.notificationIcon.icon = icon;
                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void setNotificationText(@NotNull String text) {

        synchronized (guidanceStateLock) {

            if (!guidanceState.notification.text.equals(text)) {

                guidanceState.notification.text = text;
                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void initialize(@Nullable Integer guidanceVolume, @Nullable List<RoutePlanDescriptor> routePlanDescriptors, @NotNull List<String> ersMapDropList) {

        // The ersMapDropList argument is not used; this overload behaves exactly like the
        // two-argument initialize.
        initialize(guidanceVolume, routePlanDescriptors);

        return;

    }

    @Override
    public void setNotificationIcon(@NotNull Visibility visibility) {

        synchronized (guidanceStateLock) {

            if (!guidanceState.notificationIcon.visibility.equals(visibility)) {

                guidanceState.notificationIcon.visibility = visibility;
                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void setNotificationText(@NotNull Visibility visibility) {

        synchronized (guidanceStateLock) {

            if (!guidanceState.notification.visibility.equals(visibility)) {

                guidanceState.notification.visibility = visibility;
                sendGuidanceState();
            }
        }

        return;

    }

    /**
     * The listener receives both diagnostic text and the remote requests, and is called while this
     * class holds one of its locks.
     */
    public NavableGrpcImpl(NavableListener navableListener) {

        this.navableListener = navableListener;

    }

    /**
     * Caller must hold guidanceStateLock. A stream whose onNext throws is removed and gets nothing
     * more. The listener is told about the broadcast only once, after the first successful send.
     * If that report throws, the stream just served is removed even though its message went out.
     */
    private void sendGuidanceState() {

        ListIterator<StreamObserver<GuidanceStateMessage>> iterator = guidanceObservers.listIterator();
        int                     msgCount = 0;

        while (iterator.hasNext()) {

            final StreamObserver<GuidanceStateMessage> guidancObserver = iterator.next();

            try {

                // A new message is built from the current state for each observer, so all
                // observers in one pass get equal content.
                guidancObserver.onNext(guidanceState.toGrpcMessage());
            } catch (RuntimeException e) {

                iterator.remove();

                continue;
            }

            // True only for the first observer that got its message; with no observers, or all
            // failing, the listener hears nothing.
            if (msgCount++ == 0)
                try {
                    navableListener.onServiceMsg(this, "sent Guidance State:\n" +
                            guidanceState.toJson());
                } catch (RuntimeException e) {

                    iterator.remove();
                }
        }

    }

    /**
     * Same send loop as sendGuidanceState, for route plans; the caller must hold routePlanLock.
     */
    private void sendRoutePlans() {

        ListIterator<StreamObserver<RoutePlanListMessage>> iterator = routePlansObservers.listIterator();
        int                           msgCount = 0;

        while (iterator.hasNext()) {

            StreamObserver<RoutePlanListMessage> routePlansObserver = iterator.next();

            try {

                routePlansObserver.onNext(routePlanList.toGrpcMessage());
            } catch (RuntimeException e) {

                iterator.remove();

                continue;
            }

            if (msgCount++ == 0)
                try {
                    navableListener.onServiceMsg(this, "sent route plans:\n" +
                            routePlanList);
                } catch (RuntimeException e) {

                    iterator.remove();
                }
        }

    }

    @Override
    public void adjustGuidanceVolume(AdjustGuidanceVolumeMessage adjustGuidanceVolumeMessage, StreamObserver<Empty> observer) {

        // The empty reply is sent and the call completed before the request is handled, so the
        // client sees success whatever the listener then does.
        observer.onNext(Empty.newBuilder().build());
        observer.onCompleted();

        int upOrDown = adjustGuidanceVolumeMessage.getUpOrDown();
        // The wire integer is used as an ordinal into UpOrDown, e.g. 0 gives the first constant; a
        // negative or too-large value throws ArrayIndexOutOfBoundsException after the reply has
        // already been completed.
        UpOrDown up_Or_down = UpOrDown.values()[upOrDown];
        navableListener.onAdjustGuidanceVolumeRequest(this, up_Or_down);

        return;

    }

    @Override
    public Connectable client() {

        // Returns the server itself as the Connectable, so state queries made through it skip this
        // wrapper.
        return grpcServer;
    }

    @Override
    public void closeConnection() throws RuntimeException {

        grpcServer.closeConnection();

        return;
    }

    @Override
    public void disconnect() throws RuntimeException {

        grpcServer.disconnect();

        return;
    }

    @Override
    public void getGuidanceState(Empty empty, StreamObserver<GuidanceStateMessage> observer) {

        // Adding and sending under the lock means no broadcast can slip between registration and
        // the first snapshot.
        synchronized (guidanceStateLock) {

            // Registered before the first send so the stream also gets every later change; the
            // stream stays open with no onCompleted.
            guidanceObservers.add(observer);

            try {

                observer.onNext(guidanceState.toGrpcMessage());
                navableListener.onServiceMsg(this, "sent Guidance State:\n" + guidanceState.toJson());
            } catch (RuntimeException e) {

                // If the first snapshot or its log report throws, the observer is dropped and gets
                // no later updates.
                guidanceObservers.remove(observer);
            }
        }

    }

    @Override
    public long getReconnectTimer() {

        return grpcServer.getReconnectTimer();
    }

    @Override
    public void getRoutePlans(Empty empty, StreamObserver<RoutePlanListMessage> observer) {

        // Same subscribe pattern as getGuidanceState, under routePlanLock.
        synchronized (routePlanLock) {

            routePlansObservers.add(observer);

            try {

                observer.onNext(routePlanList.toGrpcMessage());
                navableListener.onServiceMsg(this, "sent route plans:\n" + routePlanList);
            } catch (RuntimeException e) {

                routePlansObservers.remove(observer);
            }
        }

    }

    @Override
    public void gpsSignalAvailable() {

        synchronized (guidanceStateLock) {

            // Acts only on a change from unavailable to available; repeated calls send nothing.
            if (!guidanceState.isGpsSignalAvailable()) {

                // GPS is set to FULL before the widget visibility is picked, HALF if shallBeGrey()
                // holds, else FULL.
                guidanceState.gpsVisibility = Visibility.FULL;
                guidanceState.setGuidanceWidgetsVisibility(guidanceState.shallBeGrey() ? Visibility.HALF : Visibility.FULL);
                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void gpsSignalLost() {

        synchronized (guidanceStateLock) {

            // Mirror of gpsSignalAvailable: only a change from available to lost sets GPS to HALF
            // and sends.
            if (guidanceState.isGpsSignalAvailable()) {

                guidanceState.gpsVisibility = Visibility.HALF;
                guidanceState.setGuidanceWidgetsVisibility(guidanceState.shallBeGrey() ? Visibility.HALF : Visibility.FULL);
                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void guidanceModeOff() {

        synchronized (guidanceStateLock) {

            // Does nothing if guidance is already off, so a second call sends no extra message.
            if (guidanceState.isTbtGuidanceModeOn) {

                guidanceState.isTbtGuidanceModeOn = false;

                // Fresh label and icon objects clear all maneuver and arrival text left from the
                // last guidance session.
                guidanceState.turnIcon = new GrpcTurnIcon();

                guidanceState.turnDist = new GrpcTextLabel();
                guidanceState.turnDistUnit = new GrpcTextLabel();
                guidanceState.turnInfo = new GrpcTextLabel();
                guidanceState.turnRoad = new GrpcTextLabel();

                guidanceState.eta = new GrpcTextLabel();
                guidanceState.dist2Target = new GrpcTextLabel();

                // Everything is hidden, including the notification icon and text, so the client
                // shows no guidance content.
                guidanceState.setGuidanceWidgetsVisibility(Visibility.OFF);
                guidanceState.turnIcon.icon = TurnIconType.UNDEFINED;
                guidanceState.turnIcon.visibility = Visibility.OFF;

                guidanceState.notificationIcon.visibility = Visibility.OFF;
                guidanceState.notification.visibility     = Visibility.OFF;

                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void guidanceModeOn() {

        synchronized (guidanceStateLock) {

            // Entering guidance mode applies the same blank, all-OFF reset as leaving it; widgets
            // only become visible once newGuidanceManeuver or newLocation fill them in.
            if (!guidanceState.isTbtGuidanceModeOn) {

                guidanceState.isTbtGuidanceModeOn = true;

                guidanceState.turnIcon = new GrpcTurnIcon();

                guidanceState.turnDist = new GrpcTextLabel();
                guidanceState.turnDistUnit = new GrpcTextLabel();
                guidanceState.turnInfo = new GrpcTextLabel();
                guidanceState.turnRoad = new GrpcTextLabel();

                guidanceState.eta = new GrpcTextLabel();
                guidanceState.dist2Target = new GrpcTextLabel();

                guidanceState.setGuidanceWidgetsVisibility(Visibility.OFF);
                guidanceState.turnIcon.icon = TurnIconType.UNDEFINED;
                guidanceState.turnIcon.visibility = Visibility.OFF;

                guidanceState.notificationIcon.visibility = Visibility.OFF;
                guidanceState.notification.visibility = Visibility.OFF;

                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public boolean isShallReconnect() {

        return grpcServer.isShallReconnect();
    }

    @Override
    public boolean isShallReconnectOnError() {

        return grpcServer.isShallReconnectOnError();
    }

    @Override
    public KSocket ksocket() {

        return grpcServer.ksocket();
    }

    @Override
    public NavCache navCache() {

        throw new RuntimeException("not implemented here");
    }

    @Override
    public void navigationVolumeChanged(int newVolume) {

        synchronized (guidanceStateLock) {

            if (newVolume != guidanceState.guidanceVolume) {

                guidanceState.guidanceVolume = newVolume;
                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void newGuidanceManeuver(@Nullable TurnIconType turnIcon, @Nullable String turnRoad, @Nullable String turnInfo,
                                    @Nullable String turnDist, @Nullable String turnDistUnit) {

        synchronized (guidanceStateLock) {

            // Maneuver updates are refused unless guidanceModeOn came first; the exception reaches
            // the caller while the lock is released.
            if (!guidanceState.isTbtGuidanceModeOn) {

               throw new RuntimeException("can't set new maneuver: guidance mode is not active");

            }

            boolean stateChanged = false;
            // A new maneuver ends the rerouting display: notification icon and text are hidden and
            // the widgets are made visible again.
            if (guidanceState.isReroutingActive()) {

                guidanceState.notificationIcon.visibility = Visibility.OFF;
                guidanceState.notification.visibility= Visibility.OFF;

                guidanceState.setGuidanceWidgetsVisibility(guidanceState.shallBeGrey() ? Visibility.HALF : Visibility.FULL);

                stateChanged = true;
            }


            // One visibility is worked out once and applied to every field given, HALF when
            // shallBeGrey() holds, otherwise FULL.
            Visibility widgetsVisibility = guidanceState.shallBeGrey() ? Visibility.HALF : Visibility.FULL;

            // A null argument leaves that field's text and visibility as they are.
            if (turnIcon != null) {
                // Text and visibility are checked apart: after guidanceModeOn the icon is
                // UNDEFINED and OFF, so passing the same icon still sets stateChanged through the
                // visibility check and sends.
                if (!turnIcon.equals(guidanceState.turnIcon.icon)) {
                    guidanceState.turnIcon.icon = turnIcon;
                    stateChanged = true;
                }

                if (!guidanceState.turnIcon.visibility.equals(widgetsVisibility)) {
                    guidanceState.turnIcon.visibility = widgetsVisibility;
                    stateChanged = true;
                }
            }

            if (turnRoad != null) {
                if (!turnRoad.equals(guidanceState.turnRoad.text)) {
                    guidanceState.turnRoad.text = turnRoad;
                    stateChanged = true;
                }
                if (!guidanceState.turnRoad.visibility.equals(widgetsVisibility)) {
                    guidanceState.turnRoad.visibility = widgetsVisibility;
                    stateChanged = true;
                }
            }

            if (turnInfo != null) {
                if (!turnInfo.equals(guidanceState.turnInfo.text)) {
                    guidanceState.turnInfo.text = turnInfo;
                    stateChanged = true;
                }
                if (!guidanceState.turnInfo.visibility.equals(widgetsVisibility)) {
                    guidanceState.turnInfo.visibility = widgetsVisibility;
                    stateChanged = true;
                }
            }

            if (turnDist != null) {
                if (!turnDist.equals(guidanceState.turnDist.text)) {
                    guidanceState.turnDist.text = turnDist;
                    stateChanged = true;
                }
                if (!guidanceState.turnDist.visibility.equals(widgetsVisibility)) {
                    guidanceState.turnDist.visibility = widgetsVisibility;
                    stateChanged = true;
                }
            }

            if (turnDistUnit != null) {
                if (!turnDistUnit.equals(guidanceState.turnDistUnit.text)) {
                    guidanceState.turnDistUnit.text = turnDistUnit;
                    stateChanged = true;
                }
                if (!guidanceState.turnDistUnit.visibility.equals(widgetsVisibility)) {
                    guidanceState.turnDistUnit.visibility = widgetsVisibility;
                    stateChanged = true;
                }
            }

            // All field changes go out as one message, not one per field.
            if (stateChanged) {
                sendGuidanceState();
            }

        }

    }

    @Override
    public void newLocation(@Nullable String turnDist, @Nullable String turnDistUnit, @Nullable String dist2Target, @Nullable String eta) {

        synchronized (guidanceStateLock) {

            // Location updates, like maneuvers, need an active guidance mode.
            if (!guidanceState.isTbtGuidanceModeOn) {
                throw new RuntimeException("can't update new location: guidance mode is not active");
            }

            // Same per-field rule as newGuidanceManeuver: null skips the field, and a change in
            // either text or visibility marks the state as changed.
            Visibility widgetsVisibility = guidanceState.shallBeGrey() ? Visibility.HALF : Visibility.FULL;

            boolean stateChanged = false;

            if (turnDist != null) {
                if (!turnDist.equals(guidanceState.turnDist.text)) {
                    guidanceState.turnDist.text = turnDist;
                    stateChanged = true;
                }
                if (!guidanceState.turnDist.visibility.equals(widgetsVisibility)) {
                    guidanceState.turnDist.visibility = widgetsVisibility;
                    stateChanged = true;
                }
            }

            if (turnDistUnit != null) {
                if (!turnDistUnit.equals(guidanceState.turnDistUnit.text)) {
                    guidanceState.turnDistUnit.text = turnDistUnit;
                    stateChanged = true;
                }
                if (!guidanceState.turnDistUnit.visibility.equals(widgetsVisibility)) {
                    guidanceState.turnDistUnit.visibility = widgetsVisibility;
                    stateChanged = true;
                }
            }


            if (dist2Target != null) {
                if (!dist2Target.equals(guidanceState.dist2Target.text)) {
                    guidanceState.dist2Target.text = dist2Target;
                    stateChanged = true;
                }
                if (!guidanceState.dist2Target.visibility.equals(widgetsVisibility)) {
                    guidanceState.dist2Target.visibility = widgetsVisibility;
                    stateChanged = true;
                }
            }

            // The eta and dist2Target labels are set only here, never by newGuidanceManeuver.
            if (eta != null) {
                if (!eta.equals(guidanceState.eta.text)) {
                    guidanceState.eta.text = eta;
                    stateChanged = true;
                }
                if (!guidanceState.eta.visibility.equals(widgetsVisibility)) {
                    guidanceState.eta.visibility = widgetsVisibility;
                    stateChanged = true;
                }
            }


            if (stateChanged) {
                sendGuidanceState();
            }

        }

        return;

    }

    @Override
    public void rerouting(@NotNull String turnRoad) {

        synchronized (guidanceStateLock) {

            if (!guidanceState.isTbtGuidanceModeOn) {
                throw new RuntimeException("can't set rerouting: guidance mode is not active");
            }

            // Only the first call while rerouting is not active has an effect; the turnRoad
            // argument is not stored.
            if (!guidanceState.isReroutingActive()) {

                // Shows the rerouting icon at full visibility; a later newGuidanceManeuver hides
                // it again.
                guidanceState.notificationIcon.icon = NotificationIconType.NOTIFICATION_REROUTING;
                guidanceState.notificationIcon.visibility = Visibility.FULL;

                guidanceState.setGuidanceWidgetsVisibility(guidanceState.shallBeGrey() ? Visibility.HALF : Visibility.FULL);

                sendGuidanceState();

            }

        }

    }

    @Override
    public void routePlansChanged(@NotNull List<RoutePlanDescriptor> routePlans) {

        // Unlike initialize, this always replaces and sends the list, even if it equals the
        // current one.
        synchronized (routePlanLock) {

            routePlanList.setRoutePlanDescriptors(new RoutePlanList(routePlans).getRoutePlanDescriptors());
            sendRoutePlans();
        }

        return;

    }

    @Override
    public void sendGetPOIsResponse(int requestID, @NotNull String category, @NotNull String language, @Nullable List<WayPoint> pois) {

        throw new RuntimeException("POIs by category not implemented here");
    }

    @Override
    public void sendTbtResponse(int statusCode, @NotNull String statusReason) {

        // Same monitor as the request handlers, so a response cannot mix with a new request being
        // stored.
        synchronized (tbtResponseLock) {

            if (tbtResponseObserver == null) {

                // Thrown when no request is pending, which includes any call after a final
                // response has cleared the stream.
                throw new IllegalStateException("sendTbtResponse: no open request exists;");

            } else {

                tbtResponseObserver.onNext(TbtResponseMessage.newBuilder().setStatusCode(statusCode).setReason(statusReason).build());

                // Codes below 200 are interim and leave the stream open for more; 200 or above
                // completes it. Example: 100 sends one message and keeps the request; a later 200
                // sends, completes and clears it.
                if (statusCode >= 200) {

                    tbtResponseObserver.onCompleted();
                    tbtResponseObserver = null;
                }

            }

        }

        return;

    }

    @Override
    public void setActiveWayPoint(@NotNull WayPoint wayPoint) {

        synchronized (guidanceStateLock) {

            if (!guidanceState.isTbtGuidanceModeOn) {
                throw new RuntimeException("can't set active waypoint: guidance mode is not active");
            }

            // The API WayPoint is wrapped so it can be compared with the stored GrpcWaypoint by
            // equals.
            GrpcWaypoint waypoint = new GrpcWaypoint(wayPoint);

            // Sends when no waypoint was active or a different one is given; setting the same
            // waypoint again is silent.
            if (!guidanceState.isWaypointActive || !waypoint.equals(guidanceState.activeGrpcWaypoint)) {

                guidanceState.isWaypointActive = true;

                guidanceState.activeGrpcWaypoint = waypoint;

                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void setReconnectTimer(long reconnectTimer) {

        grpcServer.setReconnectTimer(reconnectTimer);

        return;

    }

    @Override
    public void setShallReconnect(boolean shallReconnect) {

        grpcServer.setShallReconnect(shallReconnect);

        return;

    }

    @Override
    public void setShallReconnectOnError(boolean shallReconnectOnEerror) {

        grpcServer.setShallReconnectOnError(shallReconnectOnEerror);

        return;

    }

    @Override
    public void setSocketFactory(KSocketFactory kSocketFactory) {

        grpcServer.setSocketFactory(kSocketFactory);

        return;

    }

    @Override
    public void skipWaypoint(SkipWaypointMessage skipWaypointMessage, StreamObserver<TbtResponseMessage> responseStreamObserver) {

        synchronized (tbtResponseLock) {

            // Stored before the listener runs, so a listener that answers at once on the same
            // thread can call sendTbtResponse; the monitor is re-entrant and finds the stream in
            // place.
            if (tbtResponseObserver != null) tbtResponseObserver.onCompleted();
            tbtResponseObserver = responseStreamObserver;

            navableListener.onSkipWayPointRequest(this, skipWaypointMessage.getWayPointId());
        }

        return;

    }

    @Override
    public void startGuidance(StartGuidanceMessage startGuidanceMessage, StreamObserver<TbtResponseMessage> responseStreamObserver) {

        synchronized (tbtResponseLock) {

            // Any request still pending is completed here and then replaced.
            if (tbtResponseObserver != null) tbtResponseObserver.onCompleted();
            tbtResponseObserver = responseStreamObserver;

            navableListener.onStartGuidanceRequest(this, startGuidanceMessage.getRoutePlanId());
        }

        return;

    }

    @Override
    public ConnectionState state() {

        return null;
    }

    @Override
    public void stopGuidance(Empty empty, StreamObserver<TbtResponseMessage> responseStreamObserver) {

        synchronized (tbtResponseLock) {

            // Same pattern for stop; the empty request carries no data, the listener only learns
            // that stopping was asked for.
            if (tbtResponseObserver != null) tbtResponseObserver.onCompleted();
            tbtResponseObserver = responseStreamObserver;

            navableListener.onStopGuidanceRequest(this);
        }

        return;

    }

    @Override
    public String toString() {

        return grpcServer.toString();
    }

    @Override
    public void unSetActiveWayPoint() {

        synchronized (guidanceStateLock) {

            if (!guidanceState.isTbtGuidanceModeOn) {
                throw new RuntimeException("can't unset active waypoint: guidance mode is not active");
            }

            // Only an active waypoint is cleared; clearing twice sends one message.
            if (guidanceState.isWaypointActive) {

                guidanceState.isWaypointActive = false;

                // An empty GrpcWaypoint stands in for no waypoint, so activeGrpcWaypoint is never
                // null after this.
                guidanceState.activeGrpcWaypoint = new GrpcWaypoint();
                sendGuidanceState();
            }
        }

        return;

    }

    @Override
    public void wait4Connected() {

        grpcServer.wait4Connected();
    }

    @Override
    public void wait4ReadyToEstablish() {

        grpcServer.wait4ReadyToEstablish();

        return;

    }

    @Override
    public void wait4RequestsSubmitted() {

        throw new RuntimeException("not implemented here");
    }
}
