/* Stand-in for the map engine's computed route (outside code). A route here is the straight polyline
 * through its waypoints, with its length and the time it takes at the transport mode's speed. */
package com.brilabex.sdk.route;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.position.GeoBoundingBox;
import com.brilabex.sdk.position.GeoCoordinates;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Route implements Parcelable {
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    public interface RouteElementsListener {
        void onRouteElementsReady(@Nullable List<RouteElement> routeElements);

        void onRouteElementsError(@Nullable GetRouteElementsError errorCode);
    }

    private final int routeId;
    @NonNull private final RouteRequest routeRequest;
    @NonNull private final List<Waypoint> waypoints;
    @NonNull private final List<GeoCoordinates> geometry;
    @NonNull private final RouteInfo routeInfo;
    @NonNull private final List<RouteManeuver> maneuvers;

    Route(@NonNull RouteRequest routeRequest, @NonNull List<Waypoint> waypoints, double speedMetersPerSecond) {
        this.routeId = sNextId.getAndIncrement();
        this.routeRequest = routeRequest;
        this.waypoints = new ArrayList<>(waypoints);
        this.geometry = new ArrayList<>();
        List<WaypointDuration> durations = new ArrayList<>();
        double length = 0;
        GeoCoordinates previous = null;
        for (Waypoint w : waypoints) {
            GeoCoordinates p = w.getNavigablePosition();
            if (previous != null) length += previous.distanceTo(p);
            geometry.add(p);
            int seconds = (int) Math.round(length / speedMetersPerSecond);
            durations.add(new WaypointDuration(w, seconds, seconds, seconds));
            previous = p;
        }
        this.routeInfo = new RouteInfo((int) Math.round(length), durations);
        this.maneuvers = maneuversOf(geometry);
    }

    protected Route(Parcel in) {
        routeId = in.readInt();
        routeRequest = in.readParcelable(RouteRequest.class.getClassLoader());
        waypoints = in.createTypedArrayList(Waypoint.CREATOR);
        geometry = in.createTypedArrayList(GeoCoordinates.CREATOR);
        int length = in.readInt();
        int n = in.readInt();
        List<WaypointDuration> durations = new ArrayList<>();
        for (int i = 0; i < n; i++) durations.add(new WaypointDuration(waypoints.get(i), in.readInt(), in.readInt(), in.readInt()));
        routeInfo = new RouteInfo(length, durations);
        maneuvers = maneuversOf(geometry);
    }

    /** One manoeuvre at each waypoint after the start: a via point (type 5) or the finish (type 4),
     *  with its distance from the start along the route. */
    @NonNull
    private static List<RouteManeuver> maneuversOf(@NonNull List<GeoCoordinates> geometry) {
        List<RouteManeuver> result = new ArrayList<>();
        double length = 0;
        for (int i = 1; i < geometry.size(); i++) {
            length += geometry.get(i - 1).distanceTo(geometry.get(i));
            int type = i == geometry.size() - 1 ? 4 : 5;
            result.add(new RouteManeuver(type, geometry.get(i), (int) Math.round(length), "", Collections.emptyList(), 0));
        }
        return result;
    }

    public int getRouteId() { return routeId; }

    @NonNull
    public RouteRequest getRouteRequest() { return routeRequest; }

    @NonNull
    public List<Waypoint> getWaypoints() { return Collections.unmodifiableList(waypoints); }

    /** The first waypoint. */
    @NonNull
    public Waypoint getStart() { return waypoints.get(0); }

    /** The last waypoint. */
    @NonNull
    public Waypoint getDestination() { return waypoints.get(waypoints.size() - 1); }

    @NonNull
    public List<GeoCoordinates> getRouteGeometry() { return Collections.unmodifiableList(geometry); }

    @NonNull
    public RouteInfo getRouteInfo() { return routeInfo; }

    /** The route's manoeuvres in driving order. */
    @NonNull
    public List<RouteManeuver> getManeuvers() { return Collections.unmodifiableList(maneuvers); }

    @NonNull
    public GeoBoundingBox getBoundingBox() { return new GeoBoundingBox(geometry); }

    /** A pedestrian route leaves the road network. */
    public boolean isOffroad() {
        return routeRequest.getRoutingOptions().getTransportMode() == RoutingOptions.TransportMode.Pedestrian;
    }

    /** The route's elements: one per leg between two waypoints, handed to the listener on the main thread, as the
     * engine calls its listeners. */
    public void getRouteElements(@NonNull RouteElementsListener listener) {
        List<RouteElement> elements = new ArrayList<>();
        for (int i = 1; i < geometry.size(); i++) elements.add(new RouteElement(routeId, i - 1));
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onRouteElementsReady(elements));
    }

    /** The request of this route as JSON (waypoints and routing options), from which it can be computed again. */
    @NonNull
    public String serializeToBriefJSON() {
        try {
            JSONObject json = new JSONObject();
            JSONArray points = new JSONArray();
            for (Waypoint w : waypoints) {
                JSONObject p = new JSONObject();
                p.put("lat", w.getOriginalPosition().getLatitude());
                p.put("lon", w.getOriginalPosition().getLongitude());
                p.put("type", w.getType());
                if (w.getPayload() != null) p.put("payload", w.getPayload());
                points.put(p);
            }
            json.put("waypoints", points);
            RoutingOptions o = routeRequest.getRoutingOptions();
            json.put("transport_mode", o.getTransportMode());
            json.put("routing_type", o.getRoutingType());
            JSONArray avoids = new JSONArray();
            for (RoutingOptions.Avoid a : o.getRouteAvoids()) avoids.put(a.name());
            json.put("avoids", avoids);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a request written by serializeToBriefJSON. */
    @NonNull
    public static RouteRequest requestFromBriefJSON(@NonNull String briefJson) throws JSONException {
        JSONObject json = new JSONObject(briefJson);
        RoutingOptions options = new RoutingOptions();
        options.setTransportMode(json.optInt("transport_mode", RoutingOptions.TransportMode.Car));
        options.setRoutingType(json.optInt("routing_type", RoutingOptions.RoutingType.Fastest));
        JSONArray avoids = json.optJSONArray("avoids");
        if (avoids != null) {
            for (int i = 0; i < avoids.length(); i++) {
                switch (RoutingOptions.Avoid.valueOf(avoids.getString(i))) {
                    case Highway: options.setHighwayAvoided(true); break;
                    case TollRoad: options.setTollRoadAvoided(true); break;
                    case UnpavedRoad: options.setUnpavedRoadAvoided(true); break;
                    case BoatFerry: options.setBoatFerryAvoided(true); break;
                    case SpecialArea: options.setSpecialAreaAvoided(true); break;
                }
            }
        }
        RouteRequest request = new RouteRequest(options);
        JSONArray points = json.getJSONArray("waypoints");
        for (int i = 0; i < points.length(); i++) {
            JSONObject p = points.getJSONObject(i);
            GeoCoordinates c = new GeoCoordinates(p.getDouble("lat"), p.getDouble("lon"));
            String payload = p.has("payload") ? p.getString("payload") : null;
            if (i == 0) request.setStart(new Waypoint(c, Waypoint.Type.Start, payload));
            else if (i == points.length() - 1) request.setDestination(new Waypoint(c, Waypoint.Type.End, payload));
            else request.addViaPoint(new Waypoint(c, Waypoint.Type.Via, payload), -1);
        }
        return request;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Route && ((Route) o).routeId == routeId;
    }

    @Override
    public int hashCode() { return routeId; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(routeId);
        dest.writeParcelable(routeRequest, flags);
        dest.writeTypedList(waypoints);
        dest.writeTypedList(geometry);
        dest.writeInt(routeInfo.getLength());
        dest.writeInt(routeInfo.getWaypointDurations().size());
        for (WaypointDuration d : routeInfo.getWaypointDurations()) {
            dest.writeInt(d.getIdeal());
            dest.writeInt(d.getWithSpeedProfiles());
            dest.writeInt(d.getWithSpeedProfileAndTraffic());
        }
    }

    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) { return new Route(in); }

        @Override
        public Route[] newArray(int size) { return new Route[size]; }
    };
}
