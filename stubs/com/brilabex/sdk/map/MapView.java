/* Stand-in for the map engine's map view (outside code). It is a renderer: here it draws nothing. It
 * keeps the data and camera models it is given, its settings and its listeners, and reports itself
 * valid at once, so the app's map code runs against it. */
package com.brilabex.sdk.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.low.LowGL;
import com.brilabex.sdk.low.gl.GlSurfaceListenerFactory;
import com.brilabex.sdk.map.data.MapDataProvider;
import com.brilabex.sdk.map.listeners.MapValidityListener;
import com.brilabex.sdk.map.mapgesturesdetector.MapGesturesDetector;
import com.brilabex.sdk.map.object.MapObject;
import com.brilabex.sdk.map.object.ViewObject;
import com.brilabex.sdk.map.object.data.ViewObjectData;
import com.brilabex.sdk.position.GeoCoordinates;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Single;

public class MapView {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MapLayerCategory.Landmarks, MapLayerCategory.Poi, MapLayerCategory.Roads, MapLayerCategory.Terrain,
            MapLayerCategory.Buildings, MapLayerCategory.Traffic, MapLayerCategory.Incidents})
    public @interface MapLayerCategory {
        int Landmarks = 0;
        int Poi = 1;
        int Roads = 2;
        int Terrain = 3;
        int Traffic = 4;
        int Incidents = 5;
        int Buildings = 10;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DataState.Invalid, DataState.Pending, DataState.Loaded})
    public @interface DataState {
        int Invalid = 0;
        int Pending = 1;
        int Loaded = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CountrySignage.World, CountrySignage.America})
    public @interface CountrySignage {
        int World = 0;
        int America = 1;
    }

    /** A question to the map view, answered on subscription. */
    public static final class MapRequest<T> {
        private final Callable<T> answer;

        MapRequest(@NonNull Callable<T> answer) { this.answer = answer; }

        @NonNull
        public Single<T> toSingle() { return Single.fromCallable(answer); }
    }

    /** Objects within this many dp of a tapped point are at that point. */
    private static final float HIT_RADIUS_DP = 24f;

    public interface OnInitListener {
        void onMapReady(@NonNull MapView mapView);
    }

    public interface DataReadyListener {
        void onDataReady();

        void onGroupDataStateChanged(@MapLayerCategory int mapLayerCategory, @DataState int dataState);
    }

    public interface GeoCoordinateToScreenPointCallback {
        GeoCoordinates getCoordinates();

        void onScreenPointsReady(MapView mapView, int x, int y);
    }

    /** The objects shown on the map and the layers' visibility. */
    public interface MapDataModel {
        void addMapObject(@NonNull MapObject<?> mapObject);

        void removeMapObject(@NonNull MapObject<?> mapObject);

        void updateMapObject(@NonNull MapObject<?> mapObject);

        void removeAllMapObjects();

        @NonNull
        List<MapObject<?>> getMapObjects();

        void setMapLayerCategoryVisibility(@MapLayerCategory int category, boolean visible);

        boolean isMapLayerCategoryVisible(@MapLayerCategory int category);

        @NonNull
        List<String> getInitialSkins();

        void onSaveInstance(@NonNull MapView mapView, @NonNull Bundle outState);

        void onRestoreInstance(@Nullable Bundle inState);
    }

    private final Context context;
    private final MapDataProvider dataProvider;
    private final GlSurfaceListenerFactory.GlSurfaceListener glSurfaceListener = new GlSurfaceListenerFactory.GlSurfaceListener();
    private final List<MapValidityListener> validityListeners = new CopyOnWriteArrayList<>();
    private final List<MapGesturesDetector.MapGestureListener> gestureListeners = new CopyOnWriteArrayList<>();
    private final List<GeoCoordinateToScreenPointCallback> screenPointListeners = new CopyOnWriteArrayList<>();
    private final List<IncidentWarningSettings> incidentWarningSettings = new ArrayList<>();
    private final List<TrafficSignSettings> trafficSignSettings = new ArrayList<>();
    private View view;
    private boolean renderMapView = true;

    /** Whether the map is drawn; the app switches it off behind screens that cover the map. */
    public boolean getRenderMapView() { return renderMapView; }

    public void setRenderMapView(boolean renderMapView) { this.renderMapView = renderMapView; }
    private boolean valid = true;
    @NonNull private Locale mapLanguage = Locale.getDefault();

    public MapView(@NonNull Context context, @Nullable CameraState initialCameraState, @Nullable List<String> initialSkins,
                   int surfaceType, @NonNull MapDataProvider dataProvider, @Nullable Bundle savedState,
                   @Nullable OnInitListener onInitListener) {
        this.context = context;
        this.dataProvider = dataProvider;
        if (initialCameraState != null) {
            Camera.CameraModel camera = dataProvider.getCameraDataModel();
            camera.setPosition(initialCameraState.getPosition());
            camera.setZoomLevel(initialCameraState.getZoomLevel());
            camera.setTilt(initialCameraState.getTilt());
            camera.setRotation(initialCameraState.getRotation());
            camera.setMovementMode(initialCameraState.getMovementMode());
            camera.setRotationMode(initialCameraState.getRotationMode());
            camera.setMapCenterSettings(initialCameraState.getMapCenterSettings());
        }
        dataProvider.getMapDataModel().onRestoreInstance(savedState);
        if (onInitListener != null) onInitListener.onMapReady(this);
    }

    @Nullable
    public GlSurfaceListenerFactory.GlSurfaceListener getGlSurfaceListener() { return glSurfaceListener; }

    /** The (empty) view the map would be drawn into. */
    @NonNull
    public View getView() {
        if (view == null) view = new FrameLayout(context);
        return view;
    }

    @NonNull
    public MapDataModel getMapDataModel() { return dataProvider.getMapDataModel(); }

    @NonNull
    public Camera.CameraModel getCameraModel() { return dataProvider.getCameraDataModel(); }

    @NonNull
    public LowGL.ViewScaling getScaling() { return LowGL.getScaling(); }

    public boolean isValid() { return valid; }

    void setValid(boolean valid) {
        if (this.valid == valid) return;
        this.valid = valid;
        for (MapValidityListener l : validityListeners) {
            if (valid) l.onMapValid(); else l.onMapInvalidated();
        }
    }

    public void addValidityListener(@NonNull MapValidityListener listener) { validityListeners.add(listener); }

    public void removeValidityListener(@NonNull MapValidityListener listener) { validityListeners.remove(listener); }

    public void addMapGestureListener(@NonNull MapGesturesDetector.MapGestureListener listener) { gestureListeners.add(listener); }

    public void removeMapGestureListener(@NonNull MapGesturesDetector.MapGestureListener listener) { gestureListeners.remove(listener); }

    @NonNull
    public List<MapGesturesDetector.MapGestureListener> getMapGestureListeners() { return gestureListeners; }

    public void addGeoCoordinateToScreenPointListener(@NonNull GeoCoordinateToScreenPointCallback listener) { screenPointListeners.add(listener); }

    public void removeGeoCoordinateToScreenPointListener(@NonNull GeoCoordinateToScreenPointCallback listener) { screenPointListeners.remove(listener); }

    /** Pixels per degree at the camera's zoom level (linear around the camera position; there is no
     *  projection engine here). */
    private float pixelsPerDegree() {
        return (float) Math.pow(2, getCameraModel().getZoomLevel()) * 256f / 360f;
    }

    @NonNull
    private Point toScreenPoint(@NonNull GeoCoordinates c) {
        GeoCoordinates center = getCameraModel().getPosition();
        View v = getView();
        float scale = pixelsPerDegree();
        return new Point(Math.round(v.getWidth() / 2f + (float) (c.getLongitude() - center.getLongitude()) * scale),
                Math.round(v.getHeight() / 2f - (float) (c.getLatitude() - center.getLatitude()) * scale));
    }

    @NonNull
    private GeoCoordinates toGeoCoordinates(float x, float y) {
        GeoCoordinates center = getCameraModel().getPosition();
        View v = getView();
        float scale = pixelsPerDegree();
        return new GeoCoordinates(center.getLatitude() - (y - v.getHeight() / 2f) / scale,
                center.getLongitude() + (x - v.getWidth() / 2f) / scale);
    }

    @NonNull
    public MapRequest<List<GeoCoordinates>> geoCoordinatesFromScreenPointsRequest(@NonNull List<Point> points) {
        return new MapRequest<>(() -> {
            List<GeoCoordinates> result = new ArrayList<>();
            for (Point p : points) result.add(toGeoCoordinates(p.x, p.y));
            return result;
        });
    }

    @NonNull
    public MapRequest<List<Point>> screenPointsFromGeoCoordinatesRequest(@NonNull List<GeoCoordinates> coordinates) {
        return new MapRequest<>(() -> {
            List<Point> result = new ArrayList<>();
            for (GeoCoordinates c : coordinates) result.add(toScreenPoint(c));
            return result;
        });
    }

    /** The map objects whose position lies near the view point, nearest first. */
    @NonNull
    public MapRequest<List<ViewObject<? extends ViewObjectData>>> requestObjectsAtPoint(float x, float y) {
        return new MapRequest<>(() -> {
            float radius = HIT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
            List<ViewObject<? extends ViewObjectData>> result = new ArrayList<>();
            List<Double> distances = new ArrayList<>();
            for (MapObject<?> o : getMapDataModel().getMapObjects()) {
                GeoCoordinates position = o.getPosition();
                if (position == null || !position.isValid()) continue;
                Point p = toScreenPoint(position);
                double d = Math.hypot(p.x - x, p.y - y);
                if (d <= radius) {
                    int i = 0;
                    while (i < distances.size() && distances.get(i) <= d) i++;
                    result.add(i, o);
                    distances.add(i, d);
                }
            }
            return result;
        });
    }

    /** Tells each screen point listener where its coordinates lie on the view (linear around the camera
     *  position; there is no projection engine here). */
    public void updateScreenPoints() {
        Camera.CameraModel camera = getCameraModel();
        GeoCoordinates center = camera.getPosition();
        View v = getView();
        float scale = (float) Math.pow(2, camera.getZoomLevel()) * 256f / 360f;
        for (GeoCoordinateToScreenPointCallback l : screenPointListeners) {
            GeoCoordinates c = l.getCoordinates();
            int x = Math.round(v.getWidth() / 2f + (float) (c.getLongitude() - center.getLongitude()) * scale);
            int y = Math.round(v.getHeight() / 2f - (float) (c.getLatitude() - center.getLatitude()) * scale);
            l.onScreenPointsReady(this, x, y);
        }
    }

    public void setIncidentWarningSettings(@NonNull IncidentWarningSettings settings) {
        incidentWarningSettings.removeIf(s -> s.getUsage() == settings.getUsage());
        incidentWarningSettings.add(settings);
    }

    /** The last settings set (null before any). */
    public IncidentWarningSettings getIncidentWarningSettings() {
        return incidentWarningSettings.isEmpty() ? null : incidentWarningSettings.get(incidentWarningSettings.size() - 1);
    }

    /** The language of the map's labels. */
    public void setMapLanguage(@NonNull Locale locale) { mapLanguage = locale; }

    public void setTrafficSignSettings(@NonNull TrafficSignSettings settings) {
        trafficSignSettings.removeIf(s -> s.getCountrySignage() == settings.getCountrySignage());
        trafficSignSettings.add(settings);
    }

    @NonNull
    public List<TrafficSignSettings> getTrafficSignSettings() { return trafficSignSettings; }
}
