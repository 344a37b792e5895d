/* Stand-in for the map engine's map fragment (outside code). It hosts a MapView that draws nothing
 * (an empty view), created when the fragment's view is, and hands it to the getMapAsync listeners. */
package com.brilabex.sdk.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilabex.sdk.map.data.MapDataProvider;
import com.brilabex.sdk.map.data.SimpleCameraDataModel;
import com.brilabex.sdk.map.data.SimpleMapDataModel;
import com.brilabex.sdk.map.listeners.OnMapInitListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MapFragment extends Fragment {
    private static final String ARG_SURFACE_TYPE = "brilabex_map_surface_type";
    private static final String ARG_SKINS = "brilabex_map_skins";

    private final MapView.MapDataModel defaultMapDataModel = new SimpleMapDataModel();
    private final Camera.CameraModel defaultCameraModel = new SimpleCameraDataModel();
    private final Set<OnMapInitListener> pendingListeners = new LinkedHashSet<>();
    @Nullable private MapView mapView;
    @Nullable private CameraState initialCameraState;

    /** Creates the fragment of the given class with its arguments. */
    @NonNull
    public static MapFragment newInstance(@NonNull Class<? extends MapFragment> clazz, int surfaceType,
                                          @Nullable CameraState initialCameraState, @Nullable List<String> initialSkins) {
        MapFragment fragment;
        try {
            fragment = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + clazz, e);
        }
        Bundle args = new Bundle();
        args.putInt(ARG_SURFACE_TYPE, surfaceType);
        if (initialSkins != null) args.putStringArrayList(ARG_SKINS, new ArrayList<>(initialSkins));
        fragment.setArguments(args);
        fragment.initialCameraState = initialCameraState;
        return fragment;
    }

    @NonNull
    public MapView.MapDataModel getMapDataModel() { return defaultMapDataModel; }

    @NonNull
    public Camera.CameraModel getCameraDataModel() { return defaultCameraModel; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MapDataProvider provider = new MapDataProvider() {
            @NonNull
            @Override
            public MapView.MapDataModel getMapDataModel() { return MapFragment.this.getMapDataModel(); }

            @NonNull
            @Override
            public Camera.CameraModel getCameraDataModel() { return MapFragment.this.getCameraDataModel(); }
        };
        Bundle args = getArguments();
        List<String> skins = args != null ? args.getStringArrayList(ARG_SKINS) : null;
        int surfaceType = args != null ? args.getInt(ARG_SURFACE_TYPE, -1) : -1;
        mapView = new MapView(requireContext(), initialCameraState, skins, surfaceType, provider, savedInstanceState, null);
        return mapView.getView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MapView ready = mapView;
        if (ready != null) {
            for (OnMapInitListener l : new ArrayList<>(pendingListeners)) l.onMapReady(ready);
            pendingListeners.clear();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) getMapDataModel().onSaveInstance(mapView, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (OnMapInitListener l : pendingListeners) l.onMapInitializationInterrupted();
        pendingListeners.clear();
        mapView = null;
    }

    /** Hands the map view to the listener once it exists. */
    public void getMapAsync(@NonNull OnMapInitListener listener) {
        if (mapView != null && getView() != null) listener.onMapReady(mapView);
        else pendingListeners.add(listener);
    }
}
