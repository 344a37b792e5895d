/* Stand-in for the map engine's Rx navigation manager (outside code). It keeps the route set for
 * navigation and the guidance events handed to it, and serves them as streams: the current route and
 * its changes, progress, directions, signposts, lanes, speed limits, street and passed waypoints. The
 * audio listeners are kept; there is no voice output here. */
package com.brilabex.sdk.rx.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.navigation.NavigationManager;
import com.brilabex.sdk.navigation.RouteProgress;
import com.brilabex.sdk.navigation.StreetInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.BetterRouteInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.DirectionInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.HighwayExitInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.PlaceInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.RailwayCrossingInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.SharpCurveInfo;
import com.brilabex.sdk.navigation.traffic.TrafficNotification;
import com.brilabex.sdk.navigation.routeeventnotifications.LaneInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.SignpostInfo;
import com.brilabex.sdk.navigation.routeeventnotifications.SpeedLimitInfo;
import com.brilabex.sdk.route.Route;
import com.brilabex.sdk.route.Waypoint;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class RxNavigationManager {

    /** A change of the route being navigated. */
    public abstract static class RouteChange {
        private RouteChange() {}

        public static final class NewRoute extends RouteChange {
            @NonNull private final Route route;

            public NewRoute(@NonNull Route route) { this.route = route; }

            @NonNull
            public Route getRoute() { return route; }
        }

        public static final class NoRoute extends RouteChange {
            public static final NoRoute INSTANCE = new NoRoute();

            private NoRoute() {}
        }
    }

    /** A waypoint the position has passed; isFinish for the destination. */
    public static final class WaypointPassed {
        @NonNull private final Waypoint waypoint;
        private final boolean isFinish;

        public WaypointPassed(@NonNull Waypoint waypoint, boolean isFinish) {
            this.waypoint = waypoint;
            this.isFinish = isFinish;
        }

        @NonNull
        public Waypoint getWaypoint() { return waypoint; }

        public boolean isFinish() { return isFinish; }
    }

    private final BehaviorSubject<RouteChange> routeChanges = BehaviorSubject.createDefault(RouteChange.NoRoute.INSTANCE);
    private final PublishSubject<RouteProgress> routeProgress = PublishSubject.create();
    private final PublishSubject<DirectionInfo> directions = PublishSubject.create();
    private final PublishSubject<List<SignpostInfo>> naviSigns = PublishSubject.create();
    private final PublishSubject<LaneInfo> lanes = PublishSubject.create();
    private final PublishSubject<SpeedLimitInfo> speedLimits = PublishSubject.create();
    private final PublishSubject<StreetInfo> street = PublishSubject.create();
    private final PublishSubject<WaypointPassed> waypointPassed = PublishSubject.create();
    private final PublishSubject<RailwayCrossingInfo> railwayCrossings = PublishSubject.create();
    private final PublishSubject<SharpCurveInfo> sharpCurves = PublishSubject.create();
    private final PublishSubject<List<PlaceInfo>> placesOnRoute = PublishSubject.create();
    private final PublishSubject<TrafficNotification> traffic = PublishSubject.create();
    private final PublishSubject<List<HighwayExitInfo>> highwayExits = PublishSubject.create();
    private final PublishSubject<List<IncidentInfo>> incidents = PublishSubject.create();
    private final PublishSubject<BetterRouteInfo> betterRoute = PublishSubject.create();
    private final Map<Class<?>, Object> audioListeners = new HashMap<>();

    @Nullable
    private Route currentRoute() {
        RouteChange change = routeChanges.getValue();
        return change instanceof RouteChange.NewRoute ? ((RouteChange.NewRoute) change).getRoute() : null;
    }

    /** Starts navigating the route. */
    @NonNull
    public Completable setRouteForNavigation(@NonNull Route route) {
        return Completable.fromAction(() -> routeChanges.onNext(new RouteChange.NewRoute(route)));
    }

    /** Stops navigating. */
    @NonNull
    public Completable stopNavigation() {
        return Completable.fromAction(() -> {
            if (currentRoute() != null) routeChanges.onNext(RouteChange.NoRoute.INSTANCE);
        });
    }

    /** The route being navigated at the time of subscription (empty while there is none). */
    @NonNull
    public Maybe<Route> getCurrentRoute() {
        return Maybe.defer(() -> {
            Route route = currentRoute();
            return route != null ? Maybe.just(route) : Maybe.<Route>empty();
        });
    }

    /** The waypoints of the route being navigated. */
    @NonNull
    public Observable<List<Waypoint>> getCurrentRouteWaypoints() {
        return routeChanges.filter(c -> c instanceof RouteChange.NewRoute).map(c -> ((RouteChange.NewRoute) c).getRoute().getWaypoints());
    }

    @NonNull
    public Observable<RouteChange> getRouteChanges() {
        return routeChanges;
    }

    @NonNull public Observable<RouteProgress> getRouteProgress() { return routeProgress; }
    @NonNull public Observable<DirectionInfo> getDirections() { return directions; }
    @NonNull public Observable<List<SignpostInfo>> getNaviSigns() { return naviSigns; }
    @NonNull public Observable<LaneInfo> getLanes() { return lanes; }
    @NonNull public Observable<SpeedLimitInfo> getSpeedLimits() { return speedLimits; }
    @NonNull public Observable<StreetInfo> getStreet() { return street; }
    @NonNull public Observable<WaypointPassed> getWaypointPassed() { return waypointPassed; }
    @NonNull public Observable<RailwayCrossingInfo> getRailwayCrossings() { return railwayCrossings; }
    @NonNull public Observable<SharpCurveInfo> getSharpCurves() { return sharpCurves; }
    @NonNull public Observable<List<PlaceInfo>> getPlacesOnRoute() { return placesOnRoute; }
    @NonNull public Observable<TrafficNotification> getTraffic() { return traffic; }
    @NonNull public Observable<List<HighwayExitInfo>> getHighwayExits() { return highwayExits; }
    @NonNull public Observable<List<IncidentInfo>> getIncidents() { return incidents; }
    @NonNull public Observable<BetterRouteInfo> getBetterRoute() { return betterRoute; }

    /** Hands guidance events to the streams (from a position simulation or a test). */
    public void onRouteProgress(@NonNull RouteProgress progress) { routeProgress.onNext(progress); }
    public void onDirection(@NonNull DirectionInfo info) { directions.onNext(info); }
    public void onSignposts(@NonNull List<SignpostInfo> signs) { naviSigns.onNext(signs); }
    public void onLanes(@NonNull LaneInfo info) { lanes.onNext(info); }
    public void onRailwayCrossing(@NonNull RailwayCrossingInfo info) { railwayCrossings.onNext(info); }
    public void onSharpCurve(@NonNull SharpCurveInfo info) { sharpCurves.onNext(info); }
    public void onPlacesOnRoute(@NonNull List<PlaceInfo> places) { placesOnRoute.onNext(places); }
    public void onTraffic(@NonNull TrafficNotification info) { traffic.onNext(info); }
    public void onHighwayExits(@NonNull List<HighwayExitInfo> exits) { highwayExits.onNext(exits); }
    public void onIncidents(@NonNull List<IncidentInfo> info) { incidents.onNext(info); }
    public void onBetterRoute(@NonNull BetterRouteInfo info) { betterRoute.onNext(info); }
    public void onSpeedLimit(@NonNull SpeedLimitInfo info) { speedLimits.onNext(info); }
    public void onStreet(@NonNull StreetInfo info) { street.onNext(info); }

    /** Marks the waypoint passed; passing the destination ends navigation. */
    public void onWaypointPassed(@NonNull Waypoint waypoint) {
        Route route = currentRoute();
        List<Waypoint> waypoints = route != null ? route.getWaypoints() : Collections.emptyList();
        boolean isFinish = !waypoints.isEmpty() && waypoints.get(waypoints.size() - 1).equals(waypoint);
        waypointPassed.onNext(new WaypointPassed(waypoint, isFinish));
    }

    @NonNull
    public Completable replayLastAudioInstruction() {
        return Completable.complete();
    }

    private Completable setAudioListener(Class<?> type, @Nullable Object listener) {
        return Completable.fromAction(() -> {
            if (listener == null) audioListeners.remove(type); else audioListeners.put(type, listener);
        });
    }

    @Nullable
    public Object getAudioListener(@NonNull Class<?> type) { return audioListeners.get(type); }

    @NonNull public Completable setAudioInstructionListener(@Nullable NavigationManager.AudioInstructionListener l) { return setAudioListener(NavigationManager.AudioInstructionListener.class, l); }
    @NonNull public Completable setAudioBetterRouteListener(@Nullable NavigationManager.AudioBetterRouteListener l) { return setAudioListener(NavigationManager.AudioBetterRouteListener.class, l); }
    @NonNull public Completable setAudioSpeedLimitListener(@Nullable NavigationManager.AudioSpeedLimitListener l) { return setAudioListener(NavigationManager.AudioSpeedLimitListener.class, l); }
    @NonNull public Completable setAudioSharpCurveListener(@Nullable NavigationManager.AudioSharpCurveListener l) { return setAudioListener(NavigationManager.AudioSharpCurveListener.class, l); }
    @NonNull public Completable setAudioRailwayCrossingListener(@Nullable NavigationManager.AudioRailwayCrossingListener l) { return setAudioListener(NavigationManager.AudioRailwayCrossingListener.class, l); }
    @NonNull public Completable setAudioIncidentListener(@Nullable NavigationManager.AudioIncidentListener l) { return setAudioListener(NavigationManager.AudioIncidentListener.class, l); }
    @NonNull public Completable setAudioTrafficListener(@Nullable NavigationManager.AudioTrafficListener l) { return setAudioListener(NavigationManager.AudioTrafficListener.class, l); }
}
