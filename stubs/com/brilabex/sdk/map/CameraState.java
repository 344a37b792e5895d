/* Stand-in for the map engine's camera state snapshot (outside code). */
package com.brilabex.sdk.map;

import androidx.annotation.NonNull;

import com.brilabex.sdk.position.GeoCoordinates;
import com.brilabex.sdk.utils.Point3F;

public class CameraState {
    private final GeoCoordinates position;
    private final float zoomLevel;
    private final float tilt;
    private final float rotation;
    private final int movementMode;
    private final int rotationMode;
    private final MapCenterSettings mapCenterSettings;
    private final Point3F localRotation;

    private CameraState(Builder b) {
        position = b.position;
        zoomLevel = b.zoomLevel;
        tilt = b.tilt;
        rotation = b.rotation;
        movementMode = b.movementMode;
        rotationMode = b.rotationMode;
        mapCenterSettings = b.mapCenterSettings;
        localRotation = b.localRotation;
    }

    public CameraState(@NonNull Camera.CameraModel model) {
        this(new Builder().setPosition(model.getPosition()).setZoomLevel(model.getZoomLevel()).setTilt(model.getTilt())
                .setRotation(model.getRotation()).setMovementMode(model.getMovementMode())
                .setRotationMode(model.getRotationMode()).setMapCenterSettings(model.getMapCenterSettings())
                .setLocalRotation(model.getLocalRotation()));
    }

    public GeoCoordinates getPosition() { return position; }
    public float getZoomLevel() { return zoomLevel; }
    public float getTilt() { return tilt; }
    public float getRotation() { return rotation; }
    public int getMovementMode() { return movementMode; }
    public int getRotationMode() { return rotationMode; }
    public MapCenterSettings getMapCenterSettings() { return mapCenterSettings; }
    public Point3F getLocalRotation() { return localRotation; }

    public static class Builder {
        private GeoCoordinates position = GeoCoordinates.Invalid;
        private float zoomLevel = 12f;
        private float tilt = 0f;
        private float rotation = 0f;
        private int movementMode = Camera.MovementMode.Free;
        private int rotationMode = Camera.RotationMode.Free;
        private Point3F localRotation = new Point3F(0f, 0f, 0f);
        private MapCenterSettings mapCenterSettings = new MapCenterSettings(new MapCenter(0.5f, 0.5f),
                new MapCenter(0.5f, 0.5f), MapAnimation.NONE, MapAnimation.NONE);

        public Builder() {}

        public Builder(@NonNull CameraState state) {
            position = state.position;
            zoomLevel = state.zoomLevel;
            tilt = state.tilt;
            rotation = state.rotation;
            movementMode = state.movementMode;
            rotationMode = state.rotationMode;
            mapCenterSettings = state.mapCenterSettings;
            localRotation = state.localRotation;
        }

        public Builder setPosition(@NonNull GeoCoordinates position) { this.position = position; return this; }
        public Builder setZoomLevel(float zoomLevel) { this.zoomLevel = zoomLevel; return this; }
        public Builder setTilt(float tilt) { this.tilt = tilt; return this; }
        public Builder setRotation(float rotation) { this.rotation = rotation; return this; }
        public Builder setMovementMode(int movementMode) { this.movementMode = movementMode; return this; }
        public Builder setRotationMode(int rotationMode) { this.rotationMode = rotationMode; return this; }
        public Builder setLocalRotation(@NonNull Point3F localRotation) { this.localRotation = localRotation; return this; }
        public Builder setMapCenterSettings(@NonNull MapCenterSettings settings) { this.mapCenterSettings = settings; return this; }

        public CameraState build() { return new CameraState(this); }
    }
}
