/*
 * Connects a native navigation engine to Java listeners. Public add, remove and setAudio methods
 * record listeners and switch native notification streams on or off, while private callbacks with
 * no Java caller here pass native events on to those listeners. Visual listeners live in the
 * registry inherited from NativeMethodsReceiver and reached through register, unregister,
 * getListeners and callMethod; at most one audio listener per stream sits in mAudioListeners. A
 * stream, identified by a NotifType value found through sNotifTypes, is started when its first
 * visual listener or its audio listener appears and is stopped only when neither remains, so every
 * change checks both sides. Route references are cached in mActualRoute and mOldRoute, and the
 * object calls Initialize when constructed and Destroy when its BrilabexContext is destroyed.
 */
package com.brilabex.sdk.navigation;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.brilabex.sdk.NativeMethodsReceiver;
import com.brilabex.sdk.context.BrilabexContext;
import com.brilabex.sdk.navigation.routeeventnotifications.BetterRouteInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.DirectionInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.HighwayExitInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.LaneInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.PlaceInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.RailwayCrossingInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.SharpCurveInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.SignpostInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.SpeedLimitInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.TrafficSignInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.TruckAidInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.VehicleAidInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.VehicleZoneInfo;
import com.brilabex.sdk.navigation.traffic.TrafficNotification;
import com.brilabex.sdk.route.EVProfile;
import com.brilabex.sdk.route.Route;
import com.brilabex.sdk.route.Waypoint;
import com.brilabex.sdk.utils.GenericListenerWrapperWithErrorHandling;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The class that provides map specified navigation functionality.
 */
@SuppressWarnings("JniMissingFunction")
public class NavigationManager extends NativeMethodsReceiver implements BrilabexContext.OnContextDestroyListener
{

    /**
     * Marker for single-slot audio listeners. They are stored in mAudioListeners rather than the
     * listener registry, and each callback returns a boolean that the private audio callbacks hand
     * back as their own result.
     */
    interface AudioEventListener extends NativeListener
    {
    }

    /**
     * Marker bound for addRouteEventListener and removeRouteEventListener. Any subtype used there
     * needs an entry in sNotifTypes, because its NotifType is looked up and unboxed to int for the
     * native calls.
     */
    interface RouteEventNotificationListener extends NativeListener
    {
    }

    /**
     * Lets callAudioListenerMethod make one typed call on a stored listener and return the
     * listener's handled flag.
     */
    private interface AudioCallback<T extends AudioEventListener> {
        boolean call(T t);
    }

    /**
     * Holds one audio listener per stream, keyed by getName().hashCode() of a class. Most keys are
     * the matching visual listener class, e.g. OnSpeedLimitListener for AudioSpeedLimitListener,
     * but the instruction slot is keyed by AudioInstructionListener itself and the traffic slot by
     * OnTrafficChangedListener. A setter and its callback must use the same key, and a put on an
     * existing key replaces the earlier listener.
     */
    private SparseArray<AudioEventListener> mAudioListeners = new SparseArray<>();
    /**
     * Last route this object knows of, written by setRouteForNavigation, onRouteChanged and
     * getCurrentRoute.
     */
    private Route mActualRoute = null;
    /**
     * Route that setRouteForNavigation displaced; onRouteChanged and any storeRouteReferences call
     * with a null second argument reset it to null.
     */
    private Route mOldRoute = null;

    /**
     * Integer ids passed to StartNotification, StopNotification and NotifyWithLastValue, reached
     * through sNotifTypes. They are a separate numbering from RouteEventNotificationsSettings.Type
     * used by getSettings: Place is 5 here but case 1 there.
     */
    @Retention(RetentionPolicy.CLASS)
    @VisibleForTesting
    public @interface NotifType
    {
        int SpeedLimit = 0;
        int Lane = 1;
        int Signpost = 2;
        int RailwayCrossing = 3;
        int SharpCurve = 4;
        int Place = 5;
        int Direction = 6;
        /**
         * Used only by setAudioInstructionListener; no visual listener maps here, since
         * OnDirectionListener maps to Direction.
         */
        int AudioInstruction = 7;
        int Incident = 8;
        int HighwayExit = 9;
        int StreetChanged = 10;
        int JunctionPassed = 11;
        /**
         * Reached through TruckAidListener, which has no audio setter of its own among the shown
         * setters.
         */
        int TruckAid = 12;
        /**
         * The id that OnBatteryCapacityListener maps to in sNotifTypes.
         */
        int BatteryStatus = 13;
        /**
         * Mapped in sNotifTypes, but addOnWaypointOutOfRangeListener registers directly, so no
         * shown add path starts this stream.
         */
        int WaypointOutOfRange = 14;
        int VehicleAid = 15;
        int VehicleZone = 16;
        int TrafficSign = 17;

    }

    /**
     * Status delivered with onRouteChanged, passed through unchanged from the native callback.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface RouteUpdateStatus {
        int Success = 0;
        int Error = 1;
        int NoLicense = 2;
        int NoBackgroundRunEnabled = 3;
        int MapUnloaded = 4;
    }

    /**
     * Status delivered with onRouteRecomputeProgress; the progress arrives as a primitive int and
     * is boxed to Integer for the listener, so it is never null on that path.
     */
    public @interface RouteRecomputeStatus {
        int Started = 0;
        int Computing = 1;
        int Finished = 2;
        int Failed = 3;
    }

    /**
     * The interface used for getting route recompute progress.
     */
    public interface OnRouteRecomputeProgressListener extends NativeListener
    {
        /**
         * The callback that is called on progress is changed.
         *
         * @param progress Current recompute progress.
         * @param status   Current recompute status.
         */
        void onRouteRecomputeProgress(Integer progress, @RouteRecomputeStatus int status);
    }

    /**
     * The interface is used for getting the instance of current turn.
     */
    public interface OnDirectionListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of current turn is provided.
         *
         * @param directionInfo Information about next turn on the route.
         */
        void onDirectionInfoChanged(@NonNull DirectionInfo directionInfo);
    }

    /**
     * Interface used to get route change updates.
     */
    public interface OnRouteChangedListener extends NativeListener
    {
        /**
         * Called when the route has changed.
         *
         * @param route the new route or null.
         * @param status status code of this change
         */
        void onRouteChanged(@Nullable Route route, @RouteUpdateStatus int status);
    }

    /**
     * This interface is used to fire when traffic notification appears.
     */
    public interface OnTrafficChangedListener extends NativeListener
    {
        /**
         * Called when traffic notification appears.
         *
         * @param trafficNotification traffic notification.
         */
        void onTrafficChanged(TrafficNotification trafficNotification);
    }

    /**
     * The {@link com.brilabex.sdk.navigation.NavigationManager.OnWaypointPassListener} interface is used for getting notified about passed waypoints.
     */
    public interface OnWaypointPassListener extends RouteEventNotificationListener
    {
        /**
         * Called when the target waypoint was passed.
         *
         * @param waypoint the passed waypoint.
         */
        void onWaypointPassed(@NonNull Waypoint waypoint);

        /**
         * The callback that is called when a target destination is reached.
         */
        void onFinishReached();
    }

    /**
     * The interface is used for getting lane info.
     */
    public interface OnLaneListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of LaneInfo is provided.
         *
         * @param laneInfo New LaneInfo instance.
         */
        void onLaneInfoChanged(@NonNull LaneInfo laneInfo);
    }

    /**
     * The interface is used for getting waypoint out of range distance.
     */
    public interface OnWaypointOutOfRangeListener extends RouteEventNotificationListener
    {
        /**
         * distance and waypointIndex come unchanged from the native callback; the index is not
         * checked against the current route's waypoint list, unlike the index in onWaypointPassed.
         */
        void onWaypointOutOfRange(double distance, int waypointIndex);
    }

    /**
     * The interface is used for getting highway exit info.
     */
    public interface OnHighwayExitListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of highway exit is provided.
         *
         * @param allHighwayExitsInfo List of all sequential HighwayExitInfo instances.
         */
        void onHighwayExitInfoChanged(@NonNull List<HighwayExitInfo> allHighwayExitsInfo);
    }

    /**
     * The interface is used for getting sharp curve info.
     */
    public interface OnSharpCurveListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of sharp curve is provided.
         *
         * @param sharpCurveInfo Information about next sharp curve on the route.
         */
        void onSharpCurveInfoChanged(@NonNull SharpCurveInfo sharpCurveInfo);

    }

    /**
     * The interface is used for reading signpost info.
     */
    public interface OnSignpostListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of signposts is provided.
         *
         * @param signposts List of sequential SignpostInfo instances.
         */
        void onSignpostChanged(@NonNull List<SignpostInfo> signposts);
    }

    /**
     * The interface is used for reading added place info.
     */
    public interface OnPlaceListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of place info is provided.
         *
         * @param placeInfo New PlaceInfo instance.
         */
        void onPlaceInfoChanged(@NonNull List<PlaceInfo> placeInfo);
    }

    /**
     * The interface is used for reading railway crossing info.
     */
    public interface OnRailwayCrossingListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of RailwayCrossingInfo is provided.
         *
         * @param trainInfo New RailwayCrossingInfo instance.
         */
        void onRailwayCrossingInfoChanged(@NonNull RailwayCrossingInfo trainInfo);
    }

    /**
     * The interface is used for reading speed limit info.
     */
    public interface OnSpeedLimitListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of SpeedLimitInfo is provided.
         *
         * @param speedLimitInfo New SpeedLimitInfo instance.
         */
        void onSpeedLimitInfoChanged(@NonNull SpeedLimitInfo speedLimitInfo);
    }

    /**
     * The interface is used for getting incident event info.
     */
    public interface OnIncidentListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of IncidentInfo is provided.
         *
         * @param incidentInfo Information about the first incident.
         */
        @Deprecated
        void onIncidentInfoChanged(@NonNull IncidentInfo incidentInfo);

        /**
         * The callback that is called when a new instance of list of IncidentInfo is provided.
         *
         * @param incidentsInfo List of incidents information.
         */
        default void onIncidentsInfoChanged(@NonNull List<IncidentInfo> incidentsInfo) {}
    }

    /**
     * The interface is used for reading traffic sign info.
     */
    public interface OnTrafficSignListener extends RouteEventNotificationListener {
        /**
         * The callback that is called when a new instance of traffic sign info list is provided.
         *
         * @param trafficSignsInfo New trafficSignInfo notification.
         */
        void onTrafficSignInfo(@NonNull List<TrafficSignInfo> trafficSignsInfo);
    }

    /**
     * Visual vehicle aid listener; its class name also keys the AudioVehicleAidListener slot in
     * mAudioListeners, so the two share one VehicleAid stream.
     */
    public interface OnVehicleAidListener extends RouteEventNotificationListener {
        /**
         * The callback that is called when a new instance of vehicle aid info list is provided.
         *
         * @param vehicleAidInfos New vehicleAid notifications.
         */
        void onVehicleAidInfo(@NonNull List<VehicleAidInfo> vehicleAidInfos);
    }

    /**
     * Visual vehicle zone listener; its class name also keys the AudioVehicleZoneListener slot, so
     * both kinds keep the VehicleZone stream alive.
     */
    public interface OnVehicleZoneListener extends RouteEventNotificationListener {
        /**
         * The callback that is called when a new instance of vehicle zone info list is provided.
         *
         * @param vehicleZoneInfos New vehicleZone notifications.
         */
        void onVehicleZoneInfo(@NonNull List<VehicleZoneInfo> vehicleZoneInfos);
    }

    /**
     * The interface is used for reading truck aid events info.
     */
    @Deprecated
    public interface TruckAidListener extends RouteEventNotificationListener
    {
        /**
         * The callback that is called when a new instance of truckAid info list is provided.
         *
         * @param truckAidsInfo New truckAid notification.
         */
        void onTruckAidInfo(@NonNull List<TruckAidInfo> truckAidsInfo);
    }

    /**
     * Interface used to get notified when a junction is passed.
     */
    public interface JunctionPassedListener extends RouteEventNotificationListener
    {
        /**
         * Called when junction is passed.
         *
         * @param junctionType junction type which was passed
         */
        void onJunctionPassed(@NonNull StreetDetail.JunctionType junctionType);
    }

    /**
     * Interface used to get notified when the street changes.
     */
    public interface StreetChangedListener extends RouteEventNotificationListener
    {
        /**
         * Called when street is changed.
         *
         * @param streetInfo information about new street
         */
        void onStreetChanged(@NonNull StreetInfo streetInfo);
    }

    /**
     * Interface used to get battery capacity changes.
     */
    public interface OnBatteryCapacityListener extends RouteEventNotificationListener
    {
        /**
         * Called when battery capacity is changed.
         *
         * @param capacity battery capacity
         */
        void onBatteryCapacityChanged(double capacity);
    }

    /**
     * The interface is used for getting audio instruction info.
     */
    public interface AudioInstructionListener extends AudioEventListener
    {
        /**
         * The callback that is called when a new instance of DirectionInfo is provided.
         *
         * @param directionInfo see DirectionInfo.
         * @return TRUE if the entire event was handled, e.g. as audio voice play, FALSE otherwise.
         */
        boolean onAudioInstruction(DirectionInfo directionInfo);
    }

    /**
     * The interface is used for getting better route audio events.
     */
    public interface AudioBetterRouteListener extends AudioEventListener
    {
        /**
         * @param betterRouteInfo Audio better route notification.
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onBetterRoute(BetterRouteInfo betterRouteInfo);
    }

    /**
     * The {@link com.brilabex.sdk.navigation.NavigationManager.AudioSpeedLimitListener} interface is used for getting
     * Speed limit audio events.
     */
    public interface AudioSpeedLimitListener extends AudioEventListener
    {

        /**
         * The callback that is called when a new instance of SpeedLimitInfo is provided.
         *
         * @param speedLimitInfo audio speed limit info
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onSpeedLimit(SpeedLimitInfo speedLimitInfo);
    }

    /**
     * The interface is used for getting sharp curve event info.
     */
    public interface AudioSharpCurveListener extends AudioEventListener
    {
        /**
         * The callback that is called when a new instance of SharpCurveInfo is provided.
         *
         * @param sharpCurveInfo audio sharp curve info
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onSharpCurve(SharpCurveInfo sharpCurveInfo);
    }

    /**
     * The interface is used for getting railway crossing audio events.
     */
    public interface AudioRailwayCrossingListener extends AudioEventListener
    {
        /**
         * @param railwayCrossingInfo audio railway crossing info
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onRailwayCrossing(RailwayCrossingInfo railwayCrossingInfo);
    }

    /**
     * The interface is used for getting traffic sign audio events.
     */
    public interface AudioTrafficSignListener extends AudioEventListener {
        /**
         * @param trafficSignInfo Audio trafficSign notification.
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onTrafficSignNotification(@NonNull TrafficSignInfo trafficSignInfo);
    }

    /**
     * Audio counterpart of OnVehicleAidListener, stored under that visual class's key by
     * setAudioVehicleAidListener and read by onVehicleAidAudioWarning.
     */
    public interface AudioVehicleAidListener extends AudioEventListener {
        /**
         * @param vehicleAidInfo Audio vehicleAid notification.
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onVehicleAidNotification(@NonNull VehicleAidInfo vehicleAidInfo);
    }

    /**
     * Audio counterpart of OnVehicleZoneListener, stored under that visual class's key and read by
     * onVehicleZoneAudioWarning.
     */
    public interface AudioVehicleZoneListener extends AudioEventListener {
        /**
         * @param vehicleZoneInfo Audio vehicleZone notification.
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onVehicleZoneNotification(@NonNull VehicleZoneInfo vehicleZoneInfo);
    }

    /**
     * The interface is used for getting incident event info.
     */
    public interface AudioIncidentListener extends AudioEventListener
    {
        /**
         * @param incidentInfo Audio incident notification.
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onIncident(IncidentInfo incidentInfo);
    }

    /**
     * The interface is used for reading traffic events info.
     */
    public interface AudioTrafficListener extends AudioEventListener
    {
        /**
         * The callback that is called when a new instance of TrafficNotification is provided.
         *
         * @param trafficNotification audio traffic notification
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onTraffic(TrafficNotification trafficNotification);
    }

    /**
     * The interface is used for reading truckAid events info.
     */
    @Deprecated
    public interface AudioTruckAidListener extends AudioEventListener {
        /**
         * @param truckAidInfo Audio truckAid notification.
         * @return TRUE if audio voice has been played, FALSE otherwise.
         */
        boolean onTruckAidNotification(TruckAidInfo truckAidInfo);
    }

    // Maps listener types to native notification types.
    private Map<Class<? extends NativeListener>, Integer> sNotifTypes = new HashMap<Class<? extends NativeListener>, Integer>()
    {{
        // Filled per instance by double-brace initialisation. Classes absent here, such as
        // OnBetterRouteListener, OnTrafficChangedListener, OnWaypointPassListener and
        // OnRouteChangedListener, must not reach the helpers that look up a type, since get
        // returns null and unboxing it to int throws NullPointerException.
        put(OnSpeedLimitListener.class, NotifType.SpeedLimit);
        put(OnLaneListener.class, NotifType.Lane);
        put(OnSignpostListener.class, NotifType.Signpost);
        put(OnRailwayCrossingListener.class, NotifType.RailwayCrossing);
        put(OnSharpCurveListener.class, NotifType.SharpCurve);
        put(OnPlaceListener.class, NotifType.Place);
        put(OnDirectionListener.class, NotifType.Direction);
        // Keyed by the audio class itself, because instruction audio has no visual listener of its
        // own.
        put(AudioInstructionListener.class, NotifType.AudioInstruction);
        put(OnIncidentListener.class, NotifType.Incident);
        put(OnHighwayExitListener.class, NotifType.HighwayExit);
        put(StreetChangedListener.class, NotifType.StreetChanged);
        put(JunctionPassedListener.class, NotifType.JunctionPassed);
        // The battery listener maps to BatteryStatus, the only id whose name differs from its
        // listener's.
        put(OnBatteryCapacityListener.class, NotifType.BatteryStatus);
        // Present, yet addOnWaypointOutOfRangeListener skips addRouteEventListener, so this entry
        // is read only if some other path passes this class.
        put(OnWaypointOutOfRangeListener.class, NotifType.WaypointOutOfRange);
        put(TruckAidListener.class, NotifType.TruckAid);
        put(OnVehicleAidListener.class, NotifType.VehicleAid);
        put(OnVehicleZoneListener.class, NotifType.VehicleZone);
        put(OnTrafficSignListener.class, NotifType.TrafficSign);
    }};

    /**
     * Interface used to get informations about better route
     */
    public interface OnBetterRouteListener extends NativeListener
    {
        /**
         * Called when better route is found.
         * @param betterRouteInfo info about better route
         */
        void onBetterRouteFound(BetterRouteInfo betterRouteInfo);
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private <T extends AudioEventListener> boolean  callAudioListenerMethod(Class<T> clazz, AudioEventListener listener, AudioCallback<T> audioCallback)
    {
        // The cast is unchecked and clazz only fixes T at the call site. It holds because each
        // setter writes, under a given key, only the audio type that key's callback expects;
        // setAudioSpeedLimitListener and onSpeedLimitAudioWarning both use the
        // OnSpeedLimitListener key, for example. A mismatched listener would throw
        // ClassCastException once the lambda calls its method.
        return audioCallback.call((T) listener);
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onVehicleAidInfo(@NonNull List<VehicleAidInfo> vehicleAidInfos) {
        // Entry point with no Java caller here; passes the list unchanged through callMethod to
        // the OnVehicleAidListener registrations.
        callMethod(OnVehicleAidListener.class, l -> l.onVehicleAidInfo(vehicleAidInfos));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onVehicleAidAudioWarning(@NonNull VehicleAidInfo vehicleAidInfo) {
        // Reads the slot under the OnVehicleAidListener key, the key setAudioVehicleAidListener
        // writes through setAudioListener.
        AudioEventListener audioListener = mAudioListeners.get(OnVehicleAidListener.class.getName().hashCode());
        if(audioListener != null) {
            return callAudioListenerMethod(AudioVehicleAidListener.class, audioListener, (l) -> l.onVehicleAidNotification(vehicleAidInfo));
        }
        // With no audio listener set, the warning is reported as not handled.
        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onVehicleZoneInfo(@NonNull List<VehicleZoneInfo> vehicleZoneInfos) {
        // Entry point with no Java caller here; passes the zone list unchanged to the
        // OnVehicleZoneListener registrations.
        callMethod(OnVehicleZoneListener.class, l -> l.onVehicleZoneInfo(vehicleZoneInfos));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onVehicleZoneAudioWarning(@NonNull VehicleZoneInfo vehicleZoneInfo) {
        // Looks up the slot that setAudioVehicleZoneListener fills under the visual class key.
        AudioEventListener audioListener = mAudioListeners.get(OnVehicleZoneListener.class.getName().hashCode());
        if(audioListener != null) {
            return callAudioListenerMethod(AudioVehicleZoneListener.class, audioListener, (l) -> l.onVehicleZoneNotification(vehicleZoneInfo));
        }
        // No audio listener means the zone warning counts as not handled.
        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onTrafficSignInfo(@NonNull List<TrafficSignInfo> trafficSignInfo) {
        // Passes the traffic sign list unchanged to the OnTrafficSignListener registrations.
        callMethod(OnTrafficSignListener.class, l -> l.onTrafficSignInfo(trafficSignInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onTrafficSignAudioWarning(@NonNull TrafficSignInfo trafficSignInfo) {
        // Same key as setAudioTrafficSignListener writes, so the audio and visual sign paths share
        // one stream.
        AudioEventListener audioListener = mAudioListeners.get(OnTrafficSignListener.class.getName().hashCode());
        if(audioListener != null) {
            return callAudioListenerMethod(AudioTrafficSignListener.class, audioListener, (l) -> l.onTrafficSignNotification(trafficSignInfo));
        }
        // Returns false when no audio listener is set for traffic signs.
        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onTruckAidInfo(@NonNull List<TruckAidInfo> truckAidInfo) {
        // Passes the truck aid list to the deprecated TruckAidListener registrations.
        callMethod(TruckAidListener.class, l -> l.onTruckAidInfo(truckAidInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onTruckAidAudioWarning(TruckAidInfo truckAidInfo)
    {
        // Keyed by TruckAidListener; only a package-level setAudioListener call with that class
        // writes this key, as no public setter does.
        AudioEventListener audioListener = mAudioListeners.get(TruckAidListener.class.getName().hashCode());
        if(audioListener != null)
        {
            return callAudioListenerMethod(AudioTruckAidListener.class, audioListener, (l) -> l.onTruckAidNotification(truckAidInfo));
        }

        // Reports not handled when the slot is empty.
        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onTrafficAudioWarning(TrafficNotification notification)
    {
        // Uses the OnTrafficChangedListener key, which only setAudioTrafficListener writes; that
        // setter only stores the listener and starts no stream.
        AudioEventListener audioListener = mAudioListeners.get(OnTrafficChangedListener.class.getName().hashCode());
        if(audioListener != null)
        {
            // The returned flag is whatever the audio listener's onTraffic returns.
            return callAudioListenerMethod(AudioTrafficListener.class, audioListener, (l) -> l.onTraffic(notification));
        }

        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onIncidentAudioWarning(IncidentInfo incidentInfo)
    {
        // Reads the slot setAudioIncidentListener fills under the OnIncidentListener key.
        AudioEventListener audioListener = mAudioListeners.get(OnIncidentListener.class.getName().hashCode());
        if(audioListener != null)
        {
            // Receives a single IncidentInfo, while the visual path receives a list.
            return callAudioListenerMethod(AudioIncidentListener.class, audioListener, (l) -> l.onIncident(incidentInfo));
        }

        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onTurnAudioWarning(SharpCurveInfo sharpCurveInfo)
    {
        // Despite the method name, this serves the sharp curve slot written by
        // setAudioSharpCurveListener.
        AudioEventListener audioListener = mAudioListeners.get(OnSharpCurveListener.class.getName().hashCode());
        if(audioListener != null)
        {
            return callAudioListenerMethod(AudioSharpCurveListener.class, audioListener, (l) -> l.onSharpCurve(sharpCurveInfo));
        }

        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onSpeedLimitAudioWarning(SpeedLimitInfo speedLimitInfo)
    {
        // Reads the slot written by setAudioSpeedLimitListener.
        AudioEventListener audioListener = mAudioListeners.get(OnSpeedLimitListener.class.getName().hashCode());
        if(audioListener != null)
        {
            return callAudioListenerMethod(AudioSpeedLimitListener.class, audioListener, (l) -> l.onSpeedLimit(speedLimitInfo));
        }
        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onAudioInstruction(DirectionInfo directionInfo)
    {
        // Unlike the other audio lookups, the key is the audio interface itself, matching
        // setAudioInstructionListener.
        AudioEventListener audioListener = mAudioListeners.get(AudioInstructionListener.class.getName().hashCode());
        if(audioListener != null)
        {
            // True from the listener means it handled the whole instruction; false, or no
            // listener, is returned unchanged.
            return callAudioListenerMethod(AudioInstructionListener.class, audioListener, (l) -> l.onAudioInstruction(directionInfo));
        }

        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onRailwayAudioWarning(RailwayCrossingInfo railwayCrossingInfo)
    {
        // Reads the slot written by setAudioRailwayCrossingListener.
        AudioEventListener audioListener = mAudioListeners.get(OnRailwayCrossingListener.class.getName().hashCode());
        if(audioListener != null)
        {
            return callAudioListenerMethod(AudioRailwayCrossingListener.class, audioListener, (l) -> l.onRailwayCrossing(railwayCrossingInfo));
        }

        return false;
    }

    private void onBatteryCapacityChanged(double capacity) {
        // Battery capacity has no audio counterpart and goes only to registered listeners.
        callMethod(OnBatteryCapacityListener.class, l -> l.onBatteryCapacityChanged(capacity));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private boolean onBetterRouteAudioWarning(BetterRouteInfo betterRouteInfo) {
        // Key written only by setAudioBetterRouteListener; an audio listener here also keeps
        // better route suggestions enabled.
        AudioEventListener audioListener = mAudioListeners.get(OnBetterRouteListener.class.getName().hashCode());
        if( audioListener != null){
            return callAudioListenerMethod(AudioBetterRouteListener.class, audioListener, (l) -> l.onBetterRoute(betterRouteInfo));
        }
        return false;
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onJunctionPassed(final StreetDetail.JunctionType junctionType) {
        // Passes the junction type to the JunctionPassedListener registrations.
        callMethod(JunctionPassedListener.class, l -> l.onJunctionPassed(junctionType));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onStreetChanged(final StreetInfo streetInfo) {
        // Passes the new street info to the StreetChangedListener registrations.
        callMethod(StreetChangedListener.class, l -> l.onStreetChanged(streetInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onWaypointPassed(final int index) {
        // Each listener call re-reads getCurrentRouteWaypoints from native code inside the lambda
        // and then picks the waypoint by index.
        callMethod(OnWaypointPassListener.class, l -> {
            List<Waypoint> waypoints = getCurrentRouteWaypoints();
            // Indexes at or past the end are dropped silently: with 3 waypoints, index 2 reports
            // the last one and index 3 reports nothing.
            if (index < waypoints.size()) {
                l.onWaypointPassed(waypoints.get(index));
            }
        });
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onFinishReached() {
        // Uses the same listener type as onWaypointPassed, so one registration receives both
        // waypoint and finish events.
        callMethod(OnWaypointPassListener.class, OnWaypointPassListener::onFinishReached);
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onWaypointOutOfRange(double distance, int index) {
        // Forwards distance and index without checking them against the waypoint list.
        callMethod(OnWaypointOutOfRangeListener.class, l -> l.onWaypointOutOfRange(distance, index));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onRailwayCrossingChanged(RailwayCrossingInfo trainInfo) {
        // Passes railway crossing info to the visual listeners; the audio side is
        // onRailwayAudioWarning.
        callMethod(OnRailwayCrossingListener.class, l -> l.onRailwayCrossingInfoChanged(trainInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onDirectionChanged(DirectionInfo directionInfo) {
        // Passes direction info to OnDirectionListener registrations; instruction audio arrives
        // separately through onAudioInstruction.
        callMethod(OnDirectionListener.class, l -> l.onDirectionInfoChanged(directionInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onRouteChanged(@Nullable Route route, @RouteUpdateStatus int status) {
        // Caches the route, null included, before any listener runs, and clears mOldRoute because
        // the second argument is null.
        storeRouteReferences(route, null);
        callMethod(OnRouteChangedListener.class, (l) -> l.onRouteChanged(route, status));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onRouteRecomputeProgress(int progress, @RouteRecomputeStatus int status) {
        // progress is boxed to Integer here to match the listener signature.
        callMethod(OnRouteRecomputeProgressListener.class, l -> l.onRouteRecomputeProgress(progress, status));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onTrafficChanged(TrafficNotification trafficNotification) {
        // Visual traffic path; the audio path is onTrafficAudioWarning, which is separate.
        callMethod(OnTrafficChangedListener.class, l -> l.onTrafficChanged(trafficNotification));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onBetterRouteFound(BetterRouteInfo betterRouteInfo) {
        // Passes better route info to the visual listeners; audio goes through
        // onBetterRouteAudioWarning.
        callMethod(OnBetterRouteListener.class, l -> l.onBetterRouteFound(betterRouteInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onIncidentChanged(List<IncidentInfo> incidentInfo) {
        // The deprecated single-item callback gets only the first incident and is skipped for an
        // empty list, where get(0) would throw.
        if (!incidentInfo.isEmpty()) {
            callMethod(OnIncidentListener.class, l -> l.onIncidentInfoChanged(incidentInfo.get(0)));
        }
        // The list callback always runs, empty list included, in a second callMethod pass. Each
        // listener is therefore invoked twice for a non-empty list, and a listener that keeps the
        // empty default method sees nothing from this pass.
        callMethod(OnIncidentListener.class, l -> l.onIncidentsInfoChanged(incidentInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onHighwayExitChanged(List<HighwayExitInfo> allHighwayExitInfo) {
        // Passes every sequential highway exit as one list.
        callMethod(OnHighwayExitListener.class, l -> l.onHighwayExitInfoChanged(allHighwayExitInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onSharpCurveInfoChanged(SharpCurveInfo sharpCurveInfo) {
        // Passes sharp curve info to the visual listeners.
        callMethod(OnSharpCurveListener.class, l -> l.onSharpCurveInfoChanged(sharpCurveInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onSignpostChanged(List<SignpostInfo> signposts) {
        // Passes the signpost list unchanged.
        callMethod(OnSignpostListener.class, l -> l.onSignpostChanged(signposts));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onSpeedLimitChanged(SpeedLimitInfo speedLimitInfo) {
        // Passes speed limit info to the visual listeners; audio goes through
        // onSpeedLimitAudioWarning.
        callMethod(OnSpeedLimitListener.class, l -> l.onSpeedLimitInfoChanged(speedLimitInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onPlaceInfoChanged(List<PlaceInfo> placeInfo) {
        // Passes the place list unchanged.
        callMethod(OnPlaceListener.class, l -> l.onPlaceInfoChanged(placeInfo));
    }

    // NOTE: INTERNAL CALLBACK. JUST PRIVATE
    private void onLaneInfoChanged(LaneInfo laneInfo) {
        // Passes lane info to the OnLaneListener registrations.
        callMethod(OnLaneListener.class, l -> l.onLaneInfoChanged(laneInfo));
    }

    /**
     * Sets Audio Better Route listener.
     * Replaces the previously set audio listener for this notification.
     * @param listener AudioBetterRouteListener.
     */
    public synchronized void setAudioBetterRouteListener(AudioBetterRouteListener listener)
    {
        // Suggestions are switched only when no OnBetterRouteListener is registered, so the native
        // feature stays on while either kind of listener exists.
        if(listener == null)
        {
            if(getListeners(OnBetterRouteListener.class).isEmpty())
            {
                // Turned off only when no visual listener remains; a registered
                // OnBetterRouteListener keeps suggestions on after the audio listener is cleared.
                EnableBetterRouteSuggestions(false);
            }

            // Clearing an already empty slot leaves nothing to undo.
            mAudioListeners.remove(OnBetterRouteListener.class.getName().hashCode());
        } else
        {
            if(getListeners(OnBetterRouteListener.class).isEmpty()) {
                // Enabled again even if an earlier audio listener already enabled it, because only
                // the visual registry is checked.
                EnableBetterRouteSuggestions(true);
            }
            // Replaces any earlier audio listener under the OnBetterRouteListener key.
            mAudioListeners.put(OnBetterRouteListener.class.getName().hashCode(), listener);
        }
    }

    /**
     * Sets Audio Instruction listener.
     * Replaces the previously set audio listener for this notification.
     * @param listener AudioInstructionListener
     */
    public synchronized void setAudioInstructionListener(AudioInstructionListener listener)
    {
        // Instruction audio has no visual listener type, so this setter alone drives the stream:
        // null always stops AudioInstruction and non-null always starts it.
        if(listener == null)
        {
                StopNotification(sNotifTypes.get(AudioInstructionListener.class));

                mAudioListeners.remove(AudioInstructionListener.class.getName().hashCode());
        } else
        {
                // Replacing one non-null listener with another calls StartNotification again.
                StartNotification(sNotifTypes.get(AudioInstructionListener.class));
                mAudioListeners.put(AudioInstructionListener.class.getName().hashCode(), listener);
        }
    }

    /**
     * Sets Audio Incident listener.
     * Replaces the previously set audio listener for this notification.
     * @param listener AudioIncidentListener
     */
    public synchronized void setAudioIncidentListener(AudioIncidentListener listener)
    {
        // Incident audio shares the Incident stream with OnIncidentListener through
        // setAudioListener.
        setAudioListener(OnIncidentListener.class, listener);
    }

    /**
     * Sets Audio Traffic listener.
     * Replaces the previously set audio listener for this notification.
     * @param listener AudioTrafficListener
     */
    public synchronized void setAudioTrafficListener(AudioTrafficListener listener)
    {
        // Only the slot changes here; unlike the other audio setters, no native stream is started
        // or stopped.
        if(listener == null)
        {
            mAudioListeners.remove(OnTrafficChangedListener.class.getName().hashCode());
        } else
        {
            mAudioListeners.put(OnTrafficChangedListener.class.getName().hashCode(), listener);
        }
    }

    /**
     * Sets Audio SpeedLimit listener.
     * Replaces the previously set audio listener for this notification.
     * @param listener AudioSpeedLimitListener.
     */
    public synchronized void setAudioSpeedLimitListener(AudioSpeedLimitListener listener)
    {
        // Shares the SpeedLimit stream with OnSpeedLimitListener.
        setAudioListener(OnSpeedLimitListener.class, listener);
    }

    /**
     * Sets Audio SharpCurves listener.
     *
     * Replaces the previously set audio listener for this notification.
     * @see #addOnSharpCurveListener(OnSharpCurveListener)
     * @param listener AudioSharpCurveListener.
     */
    public synchronized void setAudioSharpCurveListener(AudioSharpCurveListener listener)
    {
        // Shares the SharpCurve stream with OnSharpCurveListener.
        setAudioListener(OnSharpCurveListener.class, listener);
    }

    /**
     * Sets Audio RailwayCrossing listener.
     *
     * Replaces the previously set audio listener for this notification.
     * @see #addOnRailwayCrossingListener(OnRailwayCrossingListener)
     * @param listener AudioRailwayCrossingListener.
     */
    public synchronized void setAudioRailwayCrossingListener(AudioRailwayCrossingListener listener)
    {
        // Shares the RailwayCrossing stream with OnRailwayCrossingListener.
        setAudioListener(OnRailwayCrossingListener.class, listener);
    }

    /**
     * Sets Audio Traffic Sign listener.
     * Replaces the previously set audio listener for this notification.
     * @see #addOnTrafficSignListener(OnTrafficSignListener)
     * @param listener AudioTrafficSignListener
     */
    public synchronized void setAudioTrafficSignListener(@Nullable AudioTrafficSignListener listener)
    {
        // Shares the TrafficSign stream with OnTrafficSignListener.
        setAudioListener(OnTrafficSignListener.class, listener);
    }

    /**
     * Sets Audio Vehicle Aid listener.
     * Replaces the previously set audio listener for this notification.
     * @see #addOnVehicleAidListener(OnVehicleAidListener)
     * @param listener AudioVehicleAidListener
     */
    public synchronized void setAudioVehicleAidListener(@Nullable AudioVehicleAidListener listener)
    {
        // Shares the VehicleAid stream with OnVehicleAidListener.
        setAudioListener(OnVehicleAidListener.class, listener);
    }

    /**
     * Sets Audio Vehicle Zone listener.
     * Replaces the previously set audio listener for this notification.
     * @see #addOnVehicleZoneListener(OnVehicleZoneListener)
     * @param listener AudioVehicleZoneListener
     */
    public synchronized void setAudioVehicleZoneListener(@Nullable AudioVehicleZoneListener listener)
    {
        // Shares the VehicleZone stream with OnVehicleZoneListener.
        setAudioListener(OnVehicleZoneListener.class, listener);
    }

    /**
     * Sets the route to be used for navigation.
     *
     * @param route Route to be used for navigation.
     * @return Returns TRUE if the route is accepted and can be used for navigation, FALSE otherwise.
     */
    public boolean setRouteForNavigation(Route route)
    {
        // Makes the given route current and moves the previous one into mOldRoute before native
        // code is asked to accept it. The cache changes even when SetRouteForNavigation returns
        // false.
        storeRouteReferences(route, mActualRoute);
        // mActualRoute now equals route, so the native call gets the caller's route.
        return SetRouteForNavigation(mActualRoute);
    }

    /**
     * The method will stop current navigation.
     */
    public void stopNavigation()
    {
        StopNavigation();
    }

    /**
     * Replays the last audio instruction.
     */
    public void replayLastAudioInstruction()
    {
        ReplayLastAudioInstruction();
    }

    //-----------------------------------------------------------------------------
    /**
     * The method will return the current route progress.
     *
     * @return The current route progress.
     */
    @NonNull
    public RouteProgress getRouteProgress()
    {
        // Returned straight from native code with no caching on this side.
        return GetRouteProgress();
    }

    /**
     * Adds route changed listener.
     *
     * @param listener OnRouteChangedListener.
     */
    public void addOnRouteChangedListener(OnRouteChangedListener listener)
    {
        // Route changes have no NotifType, so this only registers and no native stream is
        // switched.
        register(OnRouteChangedListener.class, listener);
    }

    /**
     * Removes route changed listener.
     *
     * @param listener OnRouteChangedListener.
     */
    public void removeOnRouteChangedListener(OnRouteChangedListener listener)
    {
        // Only unregisters; no stream depends on this listener count.
        unregister(OnRouteChangedListener.class, listener);
    }

    /**
     * Executor overload; the executor goes to register unchanged.
     */
    public void addOnRouteChangedListener(OnRouteChangedListener listener, @Nullable Executor executor)
    {
        register(OnRouteChangedListener.class, listener, executor);
    }

    /**
     * Adds route recompute progress listener.
     *
     * @param listener OnRouteRecomputeProgressListener.
     */
    public void addOnRouteRecomputeProgressListener(OnRouteRecomputeProgressListener listener)
    {
        // Registers only; recompute progress is not tied to a NotifType.
        register(OnRouteRecomputeProgressListener.class, listener);
    }

    /**
     * Removes route recompute progress listener.
     *
     * @param listener OnRouteRecomputeProgressListener.
     */
    public void removeOnRouteRecomputeProgressListener(OnRouteRecomputeProgressListener listener)
    {
        unregister(OnRouteRecomputeProgressListener.class, listener);
    }

    /**
     * Executor overload of the recompute registration.
     */
    public void addOnRouteRecomputeProgressListener(OnRouteRecomputeProgressListener listener, @Nullable Executor executor)
    {
        register(OnRouteRecomputeProgressListener.class, listener, executor);
    }

    /**
     * Adds direction listener.
     *
     * @see #setAudioInstructionListener(AudioInstructionListener)
     * @param listener OnDirectionListener.
     */
    public void addOnDirectionListener(OnDirectionListener listener)
    {
        // Goes through addRouteEventListener, so the Direction stream starts with the first
        // listener and NotifyWithLastValue runs on every add.
        addRouteEventListener(OnDirectionListener.class, listener);
    }

    public void addOnDirectionListener(OnDirectionListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnDirectionListener.class, listener, executor);
    }

    /**
     * Removes direction listener.
     *
     * @param listener OnDirectionListener.
     */
    public void removeOnDirectionListener(OnDirectionListener listener)
    {
        // The Direction stream stops once no listener remains; no audio slot is keyed by this
        // class.
        removeRouteEventListener(OnDirectionListener.class, listener);
    }


    /**
     * Adds status listener of traffic events.
     *
     * @param listener OnTrafficChangedListener.
     */
    public void addOnTrafficChangedListener(OnTrafficChangedListener listener)
    {
        // Registers only; traffic listeners switch no native stream here.
        register(OnTrafficChangedListener.class, listener);
    }

    public void addOnTrafficChangedListener(OnTrafficChangedListener listener, @Nullable Executor executor)
    {
        register(OnTrafficChangedListener.class, listener, executor);
    }

    /**
     * Removes status listener of traffic events.
     *
     * @param listener OnTrafficChangedListener.
     */
    public void removeOnTrafficChangedListener(OnTrafficChangedListener listener)
    {
        // Unregistering leaves the traffic audio slot untouched.
        unregister(OnTrafficChangedListener.class, listener);
    }

    /**
     * Add route build service to test if there is better route for current navigation.
     *
     * @param listener OnBetterRouteListener.
     */
    private synchronized void addBetterRouteListener(OnBetterRouteListener listener)
    {
        // Uses a null executor and then the same path as the executor overload.
        addBetterRouteListener(listener, null);
    }

    /**
     * Add route build service to test if there is better route for current navigation.
     *
     * @param listener OnBetterRouteListener.
     */
    public void addOnBetterRouteListener(OnBetterRouteListener listener)
    {
        // Public entry that adds no logic beyond the private synchronized helper.
        addBetterRouteListener(listener);
    }

    /**
     * Add route build service to test if there is better route for current navigation.
     *
     * @param listener OnBetterRouteListener.
     * @param executor    optional param: that determines which thread the {@link OnBetterRouteListener} object will call back on
     */
    public void addOnBetterRouteListener(OnBetterRouteListener listener, @Nullable Executor executor) {
        // Executor variant; suggestion toggling happens in the private helper.
        addBetterRouteListener(listener, executor);
    }

    /**
     * Add route build service to test if there is better route for current navigation.
     *
     * @param listener OnBetterRouteListener.
     * @param executor    optional param: that determines which thread the {@link OnBetterRouteListener} object will call back on
     */
    private synchronized void addBetterRouteListener(OnBetterRouteListener listener, @Nullable Executor executor)
    {
        // The audio slot is read before registering, so the decision uses the state from before
        // this call.
        boolean audioListenerNotRegistered = mAudioListeners.get(OnBetterRouteListener.class.getName().hashCode()) == null;
        // A register result of 1 is what this code treats as the first OnBetterRouteListener.
        boolean isRegistered = register(OnBetterRouteListener.class, listener, executor) == 1;

        if(isRegistered && audioListenerNotRegistered)
        {
            // Enabled only for the first visual listener and only when no audio listener has
            // already enabled suggestions. If audio is set first and a visual listener is then
            // added, no second enable is sent.
            EnableBetterRouteSuggestions(true);
        }
    }

    /**
     * Removes route build service listener
     *
     * @param listener OnBetterRouteListener.
     */
    public void removeOnBetterRouteListener(OnBetterRouteListener listener)
    {
        // Disabling is decided in the synchronized helper.
        removeBetterRouteListener(listener);
    }

    private synchronized void removeBetterRouteListener(OnBetterRouteListener listener)
    {
        boolean audioListenerNotRegistered = mAudioListeners.get(OnBetterRouteListener.class.getName().hashCode()) == null;
        // isRegistered is true when unregister returns 0, meaning no OnBetterRouteListener is
        // left.
        boolean isRegistered = unregister(OnBetterRouteListener.class, listener) == 0;

        if(isRegistered && audioListenerNotRegistered) {
            // Turned off only when neither a visual nor an audio better route listener remains.
            EnableBetterRouteSuggestions(false);
        }

    }

    /**
     * Adds waypoint related listener.
     *
     * @param listener OnWaypointPassListener.
     */
    public void addOnWaypointPassListener(OnWaypointPassListener listener)
    {
        // Waypoint events switch no native stream on this side; registration alone is done.
        addWaypoinPassListener(listener);
    }

    public void addOnWaypointPassListener(OnWaypointPassListener listener, @Nullable Executor executor)
    {
        // Executor overload of the waypoint registration.
        addWaypoinPassListener(listener, executor);
    }

    /**
     * Adds waypoint related listener.
     *
     * @param listener OnWaypointPassListener.
     */
    private synchronized void addWaypoinPassListener(OnWaypointPassListener listener)
    {
        // Plain registration under OnWaypointPassListener, which also receives onFinishReached.
        register(OnWaypointPassListener.class, listener);
    }

    private synchronized void addWaypoinPassListener(OnWaypointPassListener listener, @Nullable Executor executor)
    {
        // Passes the executor through to register.
        register(OnWaypointPassListener.class, listener, executor);
    }

    /**
     * Removes waypoint related listener.
     *
     * @param listener OnWaypointPassListener.
     */
    public void removeOnWaypointPassListener(OnWaypointPassListener listener)
    {
        removeWaypoinPassListener(listener);
    }

    /**
     * Removes waypoint related listener.
     *
     * @param listener OnWaypointPassListener.
     */
    private synchronized void removeWaypoinPassListener(OnWaypointPassListener listener)
    {
        // Only unregisters; no stream is stopped for waypoint events.
        unregister(OnWaypointPassListener.class, listener);
    }


    //---------------add/remove RouteEventNotificationListener and corresponding callbacks---------

    /**
     * Adds lane listener.
     *
     * @param listener extend OnLaneListener.
     */
    public void addOnLaneListener(OnLaneListener listener)
    {
        // Starts the Lane stream with the first listener unless the class's audio slot is filled,
        // and runs NotifyWithLastValue on every add.
        addRouteEventListener(OnLaneListener.class, listener);
    }

    public void addOnLaneListener(OnLaneListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnLaneListener.class, listener, executor);
    }

    /**
     * Removes lane listener.
     *
     * @param listener OnLaneListener.
     */
    public void removeOnLaneListener(OnLaneListener listener)
    {
        // Stops the Lane stream only when no listener and no audio slot remain.
        removeRouteEventListener(OnLaneListener.class, listener);
    }

    /**
     * Adds waypoint out of range listener.
     *
     * @param listener extend OnWaypointOutOfRangeListener.
     */
    public void addOnWaypointOutOfRangeListener(OnWaypointOutOfRangeListener listener)
    {
        // Registers directly, skipping addRouteEventListener, so WaypointOutOfRange is neither
        // started nor followed by NotifyWithLastValue here.
        register(OnWaypointOutOfRangeListener.class, listener);
    }

    public void addOnWaypointOutOfRangeListener(OnWaypointOutOfRangeListener listener, @Nullable Executor executor)
    {
        register(OnWaypointOutOfRangeListener.class, listener, executor);
    }

    /**
     * Removes waypoint out of range listener.
     *
     * @param listener OnWaypointOutOfRangeListener.
     */
    public void removeOnWaypointOutOfRangeListener(OnWaypointOutOfRangeListener listener)
    {
        // Only unregisters, matching the add path.
        unregister(OnWaypointOutOfRangeListener.class, listener);
    }


    /**
     * Adds highway exit listener.
     *
     * @param listener extend OnHighwayExitListener.
     */
    public void addOnHighwayExitListener(OnHighwayExitListener listener)
    {
        // Highway exit stream handled the same way as the other route event streams.
        addRouteEventListener(OnHighwayExitListener.class, listener);
    }

    public void addOnHighwayExitListener(OnHighwayExitListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnHighwayExitListener.class, listener, executor);
    }

    /**
     * Removes highway exit listener.
     *
     * @param listener OnHighwayExitListener.
     */
    public void removeOnHighwayExitListener(OnHighwayExitListener listener)
    {
        removeRouteEventListener(OnHighwayExitListener.class, listener);
    }


    /**
     * Adds sharp curve listener.
     *
     * @param listener extend OnSharpCurveListener.
     */
    public void addOnSharpCurveListener(OnSharpCurveListener listener)
    {
        // Shares the SharpCurve stream with the audio sharp curve listener, so the stream may
        // already be running when this is added.
        addRouteEventListener(OnSharpCurveListener.class, listener);
    }

    public void addOnSharpCurveListener(OnSharpCurveListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnSharpCurveListener.class, listener, executor);
    }

    /**
     * Removes sharp curve listener.
     *
     * @param listener OnSharpCurveListener.
     */
    public void removeOnSharpCurveListener(OnSharpCurveListener listener)
    {
        removeRouteEventListener(OnSharpCurveListener.class, listener);
    }

    /**
     * Adds signpost listener.
     *
     * @param listener extend OnSignpostListener.
     */
    public void addOnSignpostListener(OnSignpostListener listener)
    {
        // Starts the Signpost stream on the first listener.
        addRouteEventListener(OnSignpostListener.class, listener);
    }

    public void addOnSignpostListener(OnSignpostListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnSignpostListener.class, listener, executor);
    }

    /**
     * Removes signpost listener.
     *
     * @param listener OnSignpostListener.
     */
    public void removeOnSignpostListener(OnSignpostListener listener)
    {
        removeRouteEventListener(OnSignpostListener.class, listener);
    }

    /**
     * Adds place listener.
     *
     * @param listener extend OnPlaceListener.
     */
    public void addOnPlaceListener(OnPlaceListener listener)
    {
        // Starts the Place stream on the first listener.
        addRouteEventListener(OnPlaceListener.class, listener);
    }

    public void addOnPlaceListener(OnPlaceListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnPlaceListener.class, listener, executor);
    }

    /**
     * Removes place listener.
     *
     * @param listener OnPlaceListener.
     */
    public void removeOnPlaceListener(OnPlaceListener listener)
    {
        removeRouteEventListener(OnPlaceListener.class, listener);
    }


    /**
     * Adds railway crossing listener.
     *
     * @param listener extend OnRailwayCrossingListener.
     */
    public void addOnRailwayCrossingListener(OnRailwayCrossingListener listener)
    {
        // Shares the RailwayCrossing stream with its audio listener.
        addRouteEventListener(OnRailwayCrossingListener.class, listener);
    }

    public void addOnRailwayCrossingListener(OnRailwayCrossingListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnRailwayCrossingListener.class, listener, executor);
    }

    /**
     * Removes railway crossing listener.
     *
     * @param listener extend OnRailwayCrossingListener.
     */
    public void removeOnRailwayCrossingListener(OnRailwayCrossingListener listener)
    {
        removeRouteEventListener(OnRailwayCrossingListener.class, listener);
    }


    /**
     * Adds speed limit listener.
     *
     * @param listener extend OnSpeedLimitListener.
     */
    public void addOnSpeedLimitListener(OnSpeedLimitListener listener)
    {
        // Shares the SpeedLimit stream with its audio listener.
        addRouteEventListener(OnSpeedLimitListener.class, listener);
    }

    public void addOnSpeedLimitListener(OnSpeedLimitListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnSpeedLimitListener.class, listener, executor);
    }

    /**
     * Removes speed limit listener.
     *
     * @param listener OnSpeedLimitListener.
     */
    public void removeOnSpeedLimitListener(OnSpeedLimitListener listener)
    {
        removeRouteEventListener(OnSpeedLimitListener.class, listener);
    }

    /**
     * Adds incident listener.
     *
     * @param listener extend OnIncidentListener.
     */
    public void addOnIncidentListener(OnIncidentListener listener)
    {
        // Listeners get both the deprecated single-incident call and the list call from
        // onIncidentChanged.
        addRouteEventListener(OnIncidentListener.class, listener);
    }

    public void addOnIncidentListener(OnIncidentListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnIncidentListener.class, listener, executor);
    }

    /**
     * Removes incident listener.
     *
     * @param listener OnIncidentListener.
     */
    public void removeOnIncidentListener(OnIncidentListener listener)
    {
        removeRouteEventListener(OnIncidentListener.class, listener);
    }


    public void addOnTrafficSignListener(@NonNull OnTrafficSignListener listener) {
        // Traffic sign stream shared with setAudioTrafficSignListener.
        addRouteEventListener(OnTrafficSignListener.class, listener);
    }

    public void addOnTrafficSignListener(@NonNull OnTrafficSignListener listener, @Nullable Executor executor) {
        addRouteEventListener(OnTrafficSignListener.class, listener, executor);
    }

    public void removeOnTrafficSignListener(@NonNull OnTrafficSignListener listener){
        removeRouteEventListener(OnTrafficSignListener.class, listener);
    }

    /**
     * This lock on the same object nests with the helper's own, which Java monitors allow because
     * they are reentrant.
     */
    public synchronized void addOnVehicleAidListener(@NonNull OnVehicleAidListener listener) {
        addRouteEventListener(OnVehicleAidListener.class, listener);
    }

    public synchronized void addOnVehicleAidListener(@NonNull OnVehicleAidListener listener, @Nullable Executor executor) {
        addRouteEventListener(OnVehicleAidListener.class, listener, executor);
    }

    public synchronized void removeOnVehicleAidListener(@NonNull OnVehicleAidListener listener){
        removeRouteEventListener(OnVehicleAidListener.class, listener);
    }

    public synchronized void addOnVehicleZoneListener(@NonNull OnVehicleZoneListener listener) {
        addRouteEventListener(OnVehicleZoneListener.class, listener);
    }

    public synchronized void addOnVehicleZoneListener(@NonNull OnVehicleZoneListener listener, @Nullable Executor executor) {
        addRouteEventListener(OnVehicleZoneListener.class, listener, executor);
    }

    /**
     * Not synchronized, unlike the add overloads, but removeRouteEventListener takes the same
     * lock.
     */
    public void removeOnVehicleZoneListener(@NonNull OnVehicleZoneListener listener){
        removeRouteEventListener(OnVehicleZoneListener.class, listener);
    }


    /**
     * Adds truck aid related listener.
     *
     * @param listener TruckAidListener.
     */
    @Deprecated
    public synchronized void addTruckAidListener(TruckAidListener listener)
    {
        // Deprecated path still starts the TruckAid stream through the shared helper.
        addRouteEventListener(TruckAidListener.class, listener);
    }

    @Deprecated
    public synchronized void addTruckAidListener(TruckAidListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(TruckAidListener.class, listener, executor);
    }


    /**
     * Removes truck aid related listener.
     *
     * @param listener TruckAidListener.
     */
    @Deprecated
    public synchronized void removeTruckAidListener(TruckAidListener listener)
    {
        // Stops TruckAid once no listener remains and the TruckAidListener-keyed slot is empty.
        removeRouteEventListener(TruckAidListener.class, listener);
    }



    /**
     * Adds junction passed related listener.
     *
     * @param listener JunctionPassedListener.
     */
    public synchronized void addJunctionPassedListener(JunctionPassedListener listener)
    {
        // Junction events use the JunctionPassed stream.
        addRouteEventListener(JunctionPassedListener.class, listener);
    }

    public synchronized void addJunctionPassedListener(JunctionPassedListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(JunctionPassedListener.class, listener, executor);
    }

    /**
     * Removes junction passed related listener.
     *
     * @param listener JunctionPassedListener.
     */
    public synchronized void removeJunctionPassedListener(JunctionPassedListener listener)
    {
        removeRouteEventListener(JunctionPassedListener.class, listener);
    }


    /**
     * Adds street changed related listener.
     *
     * @param listener StreetChangedListener.
     */
    public synchronized void addStreetChangedListener(StreetChangedListener listener)
    {
        // Street changes use the StreetChanged stream.
        addRouteEventListener(StreetChangedListener.class, listener);
    }

    public synchronized void addStreetChangedListener(StreetChangedListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(StreetChangedListener.class, listener, executor);
    }

    /**
     * Removes street changed related listener.
     *
     * @param listener StreetChangedListener.
     */
    public synchronized void removeStreetChangedListener(StreetChangedListener listener)
    {
        removeRouteEventListener(StreetChangedListener.class, listener);
    }

    /**
     * Adds battery capacity changed related listener.
     *
     * @param listener BatteryCapacityListener.
     */
    public void addOnBatteryCapacityListener(OnBatteryCapacityListener listener)
    {
        // Starts the BatteryStatus stream with the first listener; setBatteryStatusUpdateEnabled
        // is a separate native switch.
        addRouteEventListener(OnBatteryCapacityListener.class, listener);
    }

    public void addOnBatteryCapacityListener(OnBatteryCapacityListener listener, @Nullable Executor executor)
    {
        addRouteEventListener(OnBatteryCapacityListener.class, listener, executor);
    }

    /**
     * Removes battery capacity changed related listener.
     *
     * @param listener BatteryCapacityListener.
     */
    public void removeOnBatteryCapacityListener(OnBatteryCapacityListener listener)
    {
        removeRouteEventListener(OnBatteryCapacityListener.class, listener);
    }

    /**
     * A null executor delegates to the three-argument form.
     */
    private synchronized <T extends RouteEventNotificationListener> void addRouteEventListener(Class<T> clazz, T listener)
    {
        addRouteEventListener(clazz, listener, null);
    }

    private synchronized <T extends RouteEventNotificationListener> void addRouteEventListener(Class<T> clazz, T listener, @Nullable Executor executor)
    {
        // The audio slot is read before register, using the same class-name key the audio setters
        // write.
        AudioEventListener audioListener = mAudioListeners.get(clazz.getName().hashCode());

        // A result of 1 marks the first listener of this type.
        boolean isRegistered = register(clazz, listener, executor) == 1;
        if(isRegistered && audioListener == null)
        {
            // Starts the stream once. Later listeners skip this, and so does the first one when an
            // audio listener is already set: with audio speed limit set first, adding a speed
            // limit listener gives register 1 but a non-null audioListener, so StartNotification
            // is not sent twice.
            StartNotification(sNotifTypes.get(clazz));
        }

        // Runs on every add, repeats included, not only when the stream starts.
        NotifyWithLastValue(sNotifTypes.get(clazz));
    }

    private synchronized <T extends RouteEventNotificationListener> void removeRouteEventListener(Class<T> clazz, T listener)
    {
        // The audio slot is read before unregister, with the same key convention as the add path.
        AudioEventListener audioListener = mAudioListeners.get(clazz.getName().hashCode());

        // An unregister result of 0 marks that no listener of this type remains.
        boolean isDisabled = unregister(clazz, listener) == 0;
        if(isDisabled && audioListener == null)
        {
            // Stopped only when both the visual listeners and the audio slot are empty.
            StopNotification(sNotifTypes.get(clazz));
        }
    }

    /**
     * Package-private shared setter for audio slots tied to a visual class. clazz picks both the
     * mAudioListeners key and the NotifType, so it must be a class present in sNotifTypes.
     */
    synchronized <T extends RouteEventNotificationListener, S extends AudioEventListener> void setAudioListener(Class<T> clazz, S listener)
    {
        if(listener == null)
        {
            // The stream stops only when no visual listener still needs it.
            if(getListeners(clazz).isEmpty())
            {
                StopNotification(sNotifTypes.get(clazz));
            }

            // The slot is cleared whether or not the stream was stopped.
            mAudioListeners.remove(clazz.getName().hashCode());
        } else
        {
            // Starts the stream when only audio will use it; if visual listeners exist,
            // addRouteEventListener has already started it. Replacing one audio listener with
            // another also calls StartNotification again.
            if(getListeners(clazz).isEmpty()) {
                StartNotification(sNotifTypes.get(clazz));
            }
            // Overwrites any earlier audio listener for this class.
            mAudioListeners.put(clazz.getName().hashCode(), listener);
        }
    }

    /**
     * Enables or disables battery status updates during navigation.
     * @param enabled whether battery status updates are enabled
     */
    public void setBatteryStatusUpdateEnabled(boolean enabled) {
        // Independent of OnBatteryCapacityListener registration, which drives the BatteryStatus
        // stream separately.
        EnableBatteryStatusUpdate(enabled);
    }


    /**
     *  Stores the actually active route and the previous one.
     *
     *  @param newRoute new active route
     *  @param oldRoute previous route
     *
     */
    private void storeRouteReferences(@Nullable Route newRoute, @Nullable Route oldRoute) {
        // Both references are overwritten on every call; a null oldRoute clears the previous one.
        mActualRoute = newRoute;
        mOldRoute = oldRoute;
    }

    /**
     * Returns the current route and stores its reference.
     *
     * @return current route or null
     */
    @Nullable
    public Route getCurrentRoute() {
        // Refreshes the cache from native code on every call, replacing whatever
        // setRouteForNavigation or onRouteChanged stored.
        mActualRoute = GetCurrentRoute();
        return mActualRoute;
    }

    /**
     * Returns the current EV profile.
     *
     * @return current EV profile or null
     */
    @Nullable
    public EVProfile getCurrentEVProfile() {return GetCurrentEVProfile();}

    /**
     * Sets the current EV profile.
     * @param evProfile EV Profile or null
     */
    public void setCurrentEVProfile(@Nullable EVProfile evProfile)
    {
        // Null is passed straight to native code.
        SetCurrentEVProfile(evProfile);
    }

    /**
     * Returns waypoints of the current route.
     * @return list of waypoints for current route
     */
    @NonNull
    public List<Waypoint> getCurrentRouteWaypoints()
    {
        // Also called by onWaypointPassed for each listener call.
        return GetCurrentRouteWaypoints();
    }


    /**
     * The method returns the current StreetDetail through a callback.
     *
     * @param listener OnStreetDetailListener.
     */
    public void getCurrentStreetDetail(@NonNull OnStreetDetailListener listener)
    {
        // Adapts the listener's onSuccess and onError into the wrapper the native call takes; the
        // result arrives through the listener, not as a return value.
        GetCurrentStreetDetail(new GenericListenerWrapperWithErrorHandling<>(listener::onSuccess, error -> listener.onError(error)));
    }

    @SuppressLint("SwitchIntDef")
    public RouteEventNotificationsSettings getSettings(@RouteEventNotificationsSettings.Type int type)
    {
        // Settings type ints map to subclasses: 1 Place, 2 Direction, 3 SpeedLimit, 4 Incident, 5
        // RailwayCrossing. Any other value, such as 0 or 6, yields a plain
        // RouteEventNotificationsSettings, and a new object is built on every call.
        switch (type)
        {
            case 1:
                return new RouteEventNotificationsSettings.Place();
            case 2:
                return new RouteEventNotificationsSettings.Direction();
            case 3:
                return new RouteEventNotificationsSettings.SpeedLimit();
            case 4:
                return new RouteEventNotificationsSettings.Incident();
            case 5:
                return new RouteEventNotificationsSettings.RailwayCrossing();
            default:
                return new RouteEventNotificationsSettings();
        }
    }

    /**
     * Package-private; the native side is initialised during construction, before any listener can
     * be added.
     */
    NavigationManager()
    {
        Initialize();
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void onContextDestroy()
    {
        // Tears down the native side when BrilabexContext is destroyed; the Java listener registry,
        // audio slots and cached routes are not cleared here.
        Destroy();
    }

    private native void Initialize();

    private native void Destroy();

    /**
     * The int is a NotifType value looked up in sNotifTypes.
     */
    private native void StartNotification(int type);

    /**
     * Called by addRouteEventListener after every add, with the same NotifType value.
     */
    private native void NotifyWithLastValue(int type);

    private native void StopNotification(int type);

    /**
     * Its boolean result is what setRouteForNavigation returns.
     */
    private native boolean SetRouteForNavigation(Route route);

    private native RouteProgress GetRouteProgress();

    private native void StopNavigation();

    private native void ReplayLastAudioInstruction();

    private native Route GetCurrentRoute();

    private native void SetCurrentEVProfile(EVProfile evProfile);

    private native EVProfile GetCurrentEVProfile();

    private native void EnableBatteryStatusUpdate(boolean enabled);

    /**
     * Switched from setAudioBetterRouteListener and from the OnBetterRouteListener add and remove
     * helpers.
     */
    private native void EnableBetterRouteSuggestions(boolean enabled);

    private native List<Waypoint> GetCurrentRouteWaypoints();

    /**
     * The wrapper carries StreetDetail on success and an OnStreetDetailListener.ErrorCode on
     * failure.
     */
    private native void GetCurrentStreetDetail(GenericListenerWrapperWithErrorHandling<StreetDetail, OnStreetDetailListener.ErrorCode> listener);
}
