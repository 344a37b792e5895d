/* Stand-in for the map engine's plain camera model (outside code): it holds the camera's values and
 * tells its listeners when they change (at once: there is no animation here). */
package com.brilabex.sdk.map.data;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.Camera;
import com.brilabex.sdk.map.MapAnimation;
import com.brilabex.sdk.map.MapCenter;
import com.brilabex.sdk.map.MapCenterSettings;
import com.brilabex.sdk.position.GeoBoundingBox;
import com.brilabex.sdk.position.GeoCoordinates;
import com.brilabex.sdk.utils.Point3F;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleCameraDataModel implements Camera.CameraModel {
    private GeoCoordinates position = GeoCoordinates.Invalid;
    private float zoomLevel = 12f;
    private float tilt = 0f;
    private float rotation = 0f;
    private int movementMode = Camera.MovementMode.Free;
    private int rotationMode = Camera.RotationMode.Free;
    private MapCenterSettings mapCenterSettings = new MapCenterSettings(new MapCenter(0.5f, 0.5f), new MapCenter(0.5f, 0.5f),
            MapAnimation.NONE, MapAnimation.NONE);
    private Point3F localTranslation = new Point3F();
    private Point3F localRotation = new Point3F();
    private final List<Camera.ModeChangedListener> modeListeners = new CopyOnWriteArrayList<>();
    private final List<Camera.PositionChangedListener> positionListeners = new CopyOnWriteArrayList<>();

    private void positionChanged() {
        for (Camera.PositionChangedListener l : positionListeners) {
            l.onPositionChanged(position, zoomLevel, rotation, tilt);
            l.onPositionChangeCompleted();
        }
    }

    @NonNull @Override public GeoCoordinates getPosition() { return position; }
    @Override public void setPosition(@NonNull GeoCoordinates position) { this.position = position; positionChanged(); }
    @Override public void setPosition(@NonNull GeoCoordinates position, @NonNull MapAnimation animation) { setPosition(position); }

    @Override public float getZoomLevel() { return zoomLevel; }
    @Override public void setZoomLevel(float zoomLevel) { this.zoomLevel = zoomLevel; positionChanged(); }
    @Override public void setZoomLevel(float zoomLevel, @NonNull MapAnimation animation) { setZoomLevel(zoomLevel); }
    @Override public void zoomBy(float zoomFactor, @NonNull PointF anchor, @NonNull MapAnimation animation) { setZoomLevel(zoomLevel + (float) (Math.log(zoomFactor) / Math.log(2))); }

    @Override public float getTilt() { return tilt; }
    @Override public void setTilt(float tilt) { this.tilt = tilt; positionChanged(); }
    @Override public void setTilt(float tilt, @NonNull MapAnimation animation) { setTilt(tilt); }

    @Override public float getRotation() { return rotation; }
    @Override public void setRotation(float rotation) { this.rotation = rotation; positionChanged(); }
    @Override public void setRotation(float rotation, @NonNull MapAnimation animation) { setRotation(rotation); }

    @Override public int getMovementMode() { return movementMode; }
    @Override public void setMovementMode(int mode) {
        if (movementMode == mode) return;
        movementMode = mode;
        for (Camera.ModeChangedListener l : modeListeners) l.onMovementModeChanged(mode);
    }

    @Override public int getRotationMode() { return rotationMode; }
    @Override public void setRotationMode(int mode) {
        if (rotationMode == mode) return;
        rotationMode = mode;
        for (Camera.ModeChangedListener l : modeListeners) l.onRotationModeChanged(mode);
    }

    @NonNull @Override public MapCenterSettings getMapCenterSettings() { return mapCenterSettings; }
    @Override public void setMapCenterSettings(@NonNull MapCenterSettings settings) { mapCenterSettings = settings; }
    @Override public void setMapCenterSettings(@NonNull MapCenterSettings settings, @NonNull MapAnimation animation) { setMapCenterSettings(settings); }

    @NonNull @Override public Point3F getLocalTranslation() { return localTranslation; }
    @Override public void setLocalTranslation(@NonNull Point3F translation) { localTranslation = translation; }
    @Override public void setLocalTranslation(@NonNull Point3F translation, @NonNull MapAnimation animation) { setLocalTranslation(translation); }
    @NonNull @Override public Point3F getLocalRotation() { return localRotation; }
    @Override public void setLocalRotation(@NonNull Point3F rotation) { localRotation = rotation; }
    @Override public void setLocalRotation(@NonNull Point3F rotation, @NonNull MapAnimation animation) { setLocalRotation(rotation); }

    /** Centres the camera on the box (the margins and animation have no effect without a renderer). */
    @Override
    public void setMapRectangle(@NonNull GeoBoundingBox boundingBox, int marginLeft, int marginTop, int marginRight,
                                int marginBottom, @NonNull MapAnimation animation) {
        setPosition(boundingBox.getCenter());
    }

    @Override public void addModeChangedListener(@NonNull Camera.ModeChangedListener listener) { modeListeners.add(listener); }
    @Override public void removeModeChangedListener(@NonNull Camera.ModeChangedListener listener) { modeListeners.remove(listener); }
    @Override public void addPositionChangedListener(@NonNull Camera.PositionChangedListener listener) { positionListeners.add(listener); }
    @Override public void removePositionChangedListener(@NonNull Camera.PositionChangedListener listener) { positionListeners.remove(listener); }
}
