/* Stand-in for the map engine's camera types (outside code). */
package com.brilabex.sdk.map;

import android.graphics.PointF;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.brilabex.sdk.position.GeoBoundingBox;
import com.brilabex.sdk.position.GeoCoordinates;
import com.brilabex.sdk.utils.Point3F;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class Camera {
    private Camera() {}

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE_USE, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    @IntDef({MovementMode.Free, MovementMode.FollowGpsPosition, MovementMode.FollowGpsPositionWithAutozoom})
    public @interface MovementMode {
        int Free = 0;
        int FollowGpsPosition = 1;
        int FollowGpsPositionWithAutozoom = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE_USE, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    @IntDef({RotationMode.Free, RotationMode.Vehicle, RotationMode.NorthUp, RotationMode.Attitude})
    public @interface RotationMode {
        int Free = 0;
        int Vehicle = 1;
        int NorthUp = 2;
        int Attitude = 3;
    }

    public interface ModeChangedListener {
        void onMovementModeChanged(@MovementMode int mode);

        void onRotationModeChanged(@RotationMode int mode);
    }

    public interface PositionChangedListener {
        void onPositionChanged(@NonNull GeoCoordinates geoCenter, float zoom, float rotation, float tilt);

        void onPositionChangeCompleted();
    }

    /** The camera as the map reads and drives it. */
    public interface CameraModel {
        @NonNull GeoCoordinates getPosition();

        void setPosition(@NonNull GeoCoordinates position);

        void setPosition(@NonNull GeoCoordinates position, @NonNull MapAnimation animation);

        float getZoomLevel();

        void setZoomLevel(float zoomLevel);

        void setZoomLevel(float zoomLevel, @NonNull MapAnimation animation);

        /** Zooms by the factor around the view point (negative coordinates: the map center). */
        void zoomBy(float zoomFactor, @NonNull PointF anchor, @NonNull MapAnimation animation);

        float getTilt();

        void setTilt(float tilt);

        void setTilt(float tilt, @NonNull MapAnimation animation);

        float getRotation();

        void setRotation(float rotation);

        void setRotation(float rotation, @NonNull MapAnimation animation);

        @MovementMode int getMovementMode();

        void setMovementMode(@MovementMode int mode);

        @RotationMode int getRotationMode();

        void setRotationMode(@RotationMode int mode);

        @NonNull MapCenterSettings getMapCenterSettings();

        void setMapCenterSettings(@NonNull MapCenterSettings settings);

        void setMapCenterSettings(@NonNull MapCenterSettings settings, @NonNull MapAnimation animation);

        @NonNull Point3F getLocalTranslation();

        void setLocalTranslation(@NonNull Point3F translation);

        void setLocalTranslation(@NonNull Point3F translation, @NonNull MapAnimation animation);

        @NonNull Point3F getLocalRotation();

        void setLocalRotation(@NonNull Point3F rotation);

        void setLocalRotation(@NonNull Point3F rotation, @NonNull MapAnimation animation);

        void setMapRectangle(@NonNull GeoBoundingBox boundingBox, int marginLeft, int marginTop, int marginRight,
                             int marginBottom, @NonNull MapAnimation animation);

        void addModeChangedListener(@NonNull ModeChangedListener listener);

        void removeModeChangedListener(@NonNull ModeChangedListener listener);

        void addPositionChangedListener(@NonNull PositionChangedListener listener);

        void removePositionChangedListener(@NonNull PositionChangedListener listener);
    }
}
