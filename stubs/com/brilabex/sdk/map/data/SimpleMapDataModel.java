/* Stand-in for the map engine's plain map data model (outside code): a list of map objects and the
 * visibility of each layer category. */
package com.brilabex.sdk.map.data;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.map.MapView;
import com.brilabex.sdk.map.object.MapObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleMapDataModel implements MapView.MapDataModel {
    private final List<MapObject<?>> mapObjects = new ArrayList<>();
    private final Map<Integer, Boolean> layerVisibility = new HashMap<>();
    private final Map<Integer, Boolean> warningsVisibility = new HashMap<>();
    /** Units of the speed limits drawn on the map: 0 km/h, 1 mph. */
    private int mapSpeedUnits = 0;
    /** The skin of each layer (vehicle, orientation, day/night, base); an empty name is no skin on that layer. */
    @NonNull private List<String> skin = new ArrayList<>(Collections.nCopies(4, ""));

    @Override
    public synchronized void addMapObject(@NonNull MapObject<?> mapObject) {
        if (!mapObjects.contains(mapObject)) mapObjects.add(mapObject);
    }

    @Override
    public synchronized void removeMapObject(@NonNull MapObject<?> mapObject) {
        mapObjects.remove(mapObject);
    }

    @Override
    public synchronized void updateMapObject(@NonNull MapObject<?> mapObject) {
        int i = mapObjects.indexOf(mapObject);
        if (i >= 0) mapObjects.set(i, mapObject); else mapObjects.add(mapObject);
    }

    @Override
    public synchronized void removeAllMapObjects() {
        mapObjects.clear();
    }

    /** Drops every object the model holds. */
    public synchronized void clear() {
        removeAllMapObjects();
    }

    @NonNull
    @Override
    public synchronized List<MapObject<?>> getMapObjects() {
        return Collections.unmodifiableList(new ArrayList<>(mapObjects));
    }

    @Override
    public void setMapLayerCategoryVisibility(int category, boolean visible) {
        layerVisibility.put(category, visible);
    }

    /** Shows or hides the warnings of one type (speed cameras, ...) on the map. */
    public void setWarningsTypeVisibility(int warningType, boolean visible) {
        warningsVisibility.put(warningType, visible);
    }

    public int getMapSpeedUnits() { return mapSpeedUnits; }

    public void setMapSpeedUnits(int mapSpeedUnits) { this.mapSpeedUnits = mapSpeedUnits; }

    @Override
    public boolean isMapLayerCategoryVisible(int category) {
        Boolean v = layerVisibility.get(category);
        return v == null || v;
    }

    @NonNull
    public synchronized List<String> getSkin() {
        return Collections.unmodifiableList(skin);
    }

    public synchronized void setSkin(@NonNull List<String> skin) {
        this.skin = new ArrayList<>(skin);
    }

    @NonNull
    @Override
    public List<String> getInitialSkins() {
        return new ArrayList<>(getSkin());
    }

    @Override
    public void onSaveInstance(@NonNull MapView mapView, @NonNull Bundle outState) {}

    @Override
    public void onRestoreInstance(@Nullable Bundle inState) {}
}
