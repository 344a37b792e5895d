/* Stand-in for the map engine's router (outside code): it computes a route between the given waypoints
 * (a straight line through them, timed at the transport mode's speed); the countries it passes, whose roads can be
 * avoided, are the countries of the map data's places nearest its waypoints. It has no road map: alternatives are
 * rejected. */
package com.brilabex.sdk.route;

import com.brilabex.sdk.places.Place;
import com.brilabex.sdk.places.PlacesManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.route.listeners.RouteComputeFinishedListener;
import com.brilabex.sdk.route.listeners.RouteComputeListener;
import com.brilabex.sdk.route.listeners.RouteDurationListener;
import com.brilabex.sdk.utils.Executors;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class Router {
    private static final double CAR_SPEED_MPS = 50 / 3.6;
    private static final double WALK_SPEED_MPS = 5 / 3.6;

    public enum RouteComputeStatus {
        Success, SuccessWithWarnings, UserCanceled, AlternativeRejected, InvalidSelection, MapNotAvailable,
        PathNotFound, SelectionOutsideOfMap, UnreachableTarget, UnspecifiedFault
    }

    /** A route computation; cancel() stops it. */
    public static class Task {
        private volatile boolean cancelled;

        public void cancel() { cancelled = true; }

        public boolean isCancelled() { return cancelled; }
    }

    private final List<Task> running = new ArrayList<>();

    public Router() {}

    /** The route through the request's waypoints, or null with the reason. */
    static Object compute(@NonNull RouteRequest request) {
        if (request.getStart() == null || request.getDestination() == null) return RouteComputeStatus.InvalidSelection;
        List<Waypoint> points = new ArrayList<>();
        points.add(request.getStart());
        points.addAll(request.getViaPoints());
        points.add(request.getDestination());
        for (Waypoint w : points) {
            if (!w.getNavigablePosition().isValid()) return RouteComputeStatus.InvalidSelection;
        }
        double speed = request.getRoutingOptions().getTransportMode() == RoutingOptions.TransportMode.Pedestrian
                ? WALK_SPEED_MPS : CAR_SPEED_MPS;
        if (request.getRoutingOptions().getAvoidableCountries().isEmpty()) {
            request.getRoutingOptions().setAvoidableCountries(countriesAlong(points));
        }
        return new Route(request, points, speed);
    }

    /** The countries (ISO codes) of the map data's places nearest the waypoints, within 50 km, in route order. */
    private static List<String> countriesAlong(List<Waypoint> points) {
        List<String> countries = new ArrayList<>();
        PlacesManager mapData = new PlacesManager();
        for (Waypoint w : points) {
            for (Place place : mapData.searchPlaces("", w.getNavigablePosition(), 1)) {
                String iso = place.getPlaceDetailData("SYIso");
                if (iso != null && place.getLink().getLocation().distanceTo(w.getNavigablePosition()) <= 50_000
                        && !countries.contains(iso)) {
                    countries.add(iso);
                }
            }
        }
        return countries;
    }

    private void finish(Task task, RouteRequest request, RouteComputeListener listener) {
        if (task.isCancelled()) {
            listener.onComputeFinished(null, RouteComputeStatus.UserCanceled);
            return;
        }
        listener.onProgress(100);
        Object result = compute(request);
        if (result instanceof Route) listener.onComputeFinished((Route) result, RouteComputeStatus.Success);
        else listener.onComputeFinished(null, (RouteComputeStatus) result);
    }

    @NonNull
    public Task computeRouteFromJSONString(@NonNull String json, @NonNull RouteComputeListener listener) {
        Task task = new Task();
        try {
            finish(task, Route.requestFromBriefJSON(json), listener);
        } catch (JSONException | RuntimeException e) {
            listener.onComputeFinished(null, RouteComputeStatus.InvalidSelection);
        }
        return task;
    }

    @NonNull
    public Task computeRouteWithAlternatives(@NonNull PrimaryRouteRequest primary,
                                             @Nullable List<AlternativeRouteRequest> alternatives,
                                             @NonNull RouteComputeFinishedListener listener,
                                             @Nullable Executor executor) {
        Executor e = executor != null ? executor : Executors.inPlace();
        Task task = new Task();
        synchronized (running) { running.add(task); }
        e.execute(() -> {
            Route[] primaryRoute = new Route[1];
            finish(task, primary.getRouteRequest(), new RouteComputeListener() {
                @Override
                public void onProgress(int progress) { primary.getListener().onProgress(progress); }

                @Override
                public void onComputeFinished(@Nullable Route route, @NonNull RouteComputeStatus status) {
                    primaryRoute[0] = route;
                    primary.getListener().onComputeFinished(route, status);
                }
            });
            List<AlternativeRouteResult> results = new ArrayList<>();
            if (alternatives != null) {
                for (AlternativeRouteRequest alt : alternatives) {
                    alt.getListener().onComputeFinished(null, RouteComputeStatus.AlternativeRejected);
                    results.add(new AlternativeRouteResult(null, RouteComputeStatus.AlternativeRejected, alt.getAlternativeType()));
                }
            }
            synchronized (running) { running.remove(task); }
            if (!task.isCancelled()) listener.onComputeFinished(primaryRoute[0], results);
        });
        return task;
    }

    /** The seconds to each waypoint when leaving at each of the given times (traffic is not known here). */
    public void computeNextDurations(@NonNull Route route, @NonNull List<Long> departureTimes, @NonNull RouteDurationListener listener) {
        List<WaypointDuration> durations = route.getRouteInfo().getWaypointDurations();
        int total = durations.isEmpty() ? 0 : durations.get(durations.size() - 1).getWithSpeedProfileAndTraffic();
        List<Integer> times = new ArrayList<>();
        for (int i = 0; i < departureTimes.size(); i++) times.add(total);
        listener.onRouteDurations(route, times);
    }

    public void cancelComputes() {
        synchronized (running) {
            for (Task t : running) t.cancel();
            running.clear();
        }
    }

    @NonNull
    public List<ChargingWaypoint> getChargingWaypoints(@NonNull Route route) {
        List<ChargingWaypoint> list = new ArrayList<>();
        for (Waypoint w : route.getWaypoints()) if (w instanceof ChargingWaypoint) list.add((ChargingWaypoint) w);
        return Collections.unmodifiableList(list);
    }

    /** Battery left on arrival at the waypoint: the profile's level less the consumption over the distance. */
    public float getRemainingBatteryCapacityAt(@NonNull Waypoint waypoint, @NonNull EVProfile profile, @NonNull Route route) {
        double distanceKm = 0;
        Waypoint previous = null;
        for (Waypoint w : route.getWaypoints()) {
            if (previous != null) distanceKm += previous.getNavigablePosition().distanceTo(w.getNavigablePosition()) / 1000;
            if (w.equals(waypoint)) break;
            previous = w;
        }
        return (float) Math.max(0, profile.getBatteryLevel() - distanceKm * profile.getConsumption());
    }

    public void onContextDestroy() {
        cancelComputes();
    }
}
