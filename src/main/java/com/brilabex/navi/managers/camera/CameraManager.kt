/*
 * Declares the app's contract over the map camera: tilt, rotation, movement mode, position, zoom,
 * map center and local transforms, each settable with or without animation. Rx streams and SDK
 * listeners let callers watch mode and position changes. Int codes travel through the source-only
 * annotation constants below. The companion holds shared defaults for screen-relative centers,
 * tilts in degrees and pedestrian zoom levels. Preset entry points such as the lock-state setter
 * sit beside the raw setters, so callers can pick a whole state or steer one property alone.
 */
package com.brilabex.navi.managers.camera

import androidx.annotation.FloatRange
import androidx.core.util.Pair

import com.brilabex.sdk.map.Camera
import com.brilabex.sdk.map.CameraState
import com.brilabex.sdk.map.MapAnimation
import com.brilabex.sdk.map.MapCenterSettings
import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.utils.Point3F

import io.reactivex.Observable
import io.reactivex.Single

interface CameraManager {

    /**
     * Int codes for the tilt modes that getTiltType, setTilt and getCurrentTiltType exchange; with
     * source retention only, nothing checks the value passed.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TiltType {
        companion object {

            /**
             * Not the same as the companion TILT_2D, which is the 0.0f degree value for
             * setTiltValue; this one is a mode code.
             */
            const val TILT_2D = 0

            /**
             * Mode code 1 for 3D tilt; the matching angle in degrees is the companion TILT_3D,
             * 60.0f.
             */
            const val TILT_3D = 1
        }
    }

    /**
     * Int codes for setCameraLockState, covering car modes with and without auto zoom, the
     * pedestrian modes and the unlocked state; like TiltType, the annotation only documents the
     * parameter.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CameraLockState {
        companion object {

            const val CAR_WITH_AUTO_ZOOM = 0

            const val CAR_WITH_AUTO_ZOOM_NORTH = 1

            const val CAR_WITH_AUTO_ZOOM_2D = 2

            const val CAR_NO_AUTO_ZOOM = 3

            const val PEDESTRIAN_ROTATE_MAP = 4

            const val PEDESTRIAN_ROTATE_INDICATOR = 5

            const val UNLOCKED = 6
        }
    }

    /**
     * Whole zoom levels 0 to 19 for Int parameters such as setZoomLevel; getZoomLevel returns a
     * Float, so the camera can sit between two of these.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ZoomLevel {
        companion object {

            const val LVL_19 = 19

            const val LVL_18 = 18

            const val LVL_17 = 17

            const val LVL_16 = 16

            const val LVL_15 = 15

            const val LVL_14 = 14

            const val LVL_13 = 13

            const val LVL_12 = 12

            const val LVL_11 = 11

            const val LVL_10 = 10

            const val LVL_9 = 9

            const val LVL_8 = 8

            const val LVL_7 = 7

            const val LVL_6 = 6

            const val LVL_5 = 5

            const val LVL_4 = 4

            const val LVL_3 = 3

            const val LVL_2 = 2

            const val LVL_1 = 1

            /**
             * Each constant equals its own number, so LVL_14 is simply 14.
             */
            const val LVL_0 = 0
        }
    }

    companion object {
        /**
         * Car-mode map center as screen fractions: horizontally in the middle, vertically a
         * quarter of the height along the y axis.
         */
        const val MAP_CENTER_CAR_X = 0.5f
        const val MAP_CENTER_CAR_Y = 0.25f
        /**
         * In landscape the car center moves to 0.31 of the height, 0.06 further along y than the
         * portrait 0.25.
         */
        const val MAP_CENTER_CAR_Y_LANDSCAPE = 0.31f
        /**
         * Once the camera is unlocked the center returns to the middle, 0.5, which is also the
         * value of both pedestrian coordinates.
         */
        const val MAP_CENTER_CAR_Y_UNLOCKED = 0.5f
        const val MAP_CENTER_PEDESTRIAN_X = 0.5f
        const val MAP_CENTER_PEDESTRIAN_Y = 0.5f
        /**
         * Degrees, like getRotation; 0 means north-up.
         */
        const val ROTATION_NORTH = 0.0f
        /**
         * Tilt angles in degrees for setTiltValue: 0 for flat 2D and 60 for 3D, both inside its 0
         * to 90 range.
         */
        const val TILT_2D = 0.0f
        const val TILT_3D = 60.0f

        /**
         * Built once with the companion, so every locked-camera caller reuses the same animation
         * object.
         */
        val DEFAULT_LOCKED_MAP_ANIMATION = MapAnimation(400L, 3)

        /**
         * Pedestrian zoom defaults: with a route, the rotating-indicator mode drops two levels
         * from 16 to 14, while the rotating-map mode stays at 17 either way.
         */
        @ZoomLevel
        val ZOOM_LEVEL_PEDESTRIAN_ROTATE_INDICATOR_WITHOUT_ROUTE = 16

        @ZoomLevel
        val ZOOM_LEVEL_PEDESTRIAN_ROTATE_MAP_WITHOUT_ROUTE = 17

        @ZoomLevel
        val ZOOM_LEVEL_PEDESTRIAN_ROTATE_INDICATOR_WITH_ROUTE = 14

        @ZoomLevel
        val ZOOM_LEVEL_PEDESTRIAN_ROTATE_MAP_WITH_ROUTE = 17
    }

    /**
     * A Single, so each subscription yields one snapshot of the camera state rather than a stream
     * of changes.
     */
    val currentCameraState: Single<CameraState>

    /**
     * Setter for tilt property with animation flag
     */
    fun setTiltValue(@FloatRange(from = 0.0, to = 90.0) tiltValue: Float, animate: Boolean)

    /**
     * Getter for tilt property (value in degrees)
     */
    fun getTiltValue(): Float

    /**
     * Turns a tilt in degrees into a TiltType code, so a raw getTiltValue reading can be compared
     * with the mode codes.
     */
    fun getTiltType(tilt: Float): Int

    /**
     * Takes a TiltType code, not degrees; setTiltValue sets an exact angle.
     */
    fun setTilt(tiltType: Int)

    /**
     * Get actual movement mode (free/locked/transit)
     *
     * @return One value from [Camera.MovementMode]
     * {@link Camera#MOVEMENT_MODE_FREE},
     * {@link Camera#MOVEMENT_MODE_LOCKED},
     * {@link Camera#MOVEMENT_MODE_TRANSIT}
     */
    @Camera.MovementMode
    fun getMovementMode(): Int

    /**
     * Observe movement mode changes
     */
    fun observeMovementMode(): Observable<Int>

    /**
     * Joins the movement and rotation modes into one Pair stream, so a subscriber can react to
     * both from a single emission.
     */
    fun getMovementAndRotation(): Observable<Pair<Int, Int>>

    /**
     * Set camera movement mode
     *
     * @param mode One value from [Camera.MovementMode]
     * {@link Camera#MOVEMENT_MODE_FREE},
     * {@link Camera#MOVEMENT_MODE_LOCKED},
     * {@link Camera#MOVEMENT_MODE_TRANSIT}
     */
    fun setMovementMode(mode: Int)

    /**
     * Get actual rotation mode (free/manual/north/heading)
     *
     * @return One value from [Camera.RotationMode]
     * {@link Camera#ROTATION_MODE_FREE},
     * {@link Camera#ROTATION_MODE_MANUAL},
     * {@link Camera#ROTATION_MODE_NORTH},
     * {@link Camera#ROTATION_MODE_HEADING}
     */
    @Camera.RotationMode
    fun getRotationMode(): Int

    /**
     * Observe rotation mode changes
     */
    fun observeRotationMode(): Observable<Int>

    /**
     * Set camera rotation mode
     *
     * @param mode One value from [Camera.RotationMode]
     * {@link Camera#ROTATION_MODE_FREE},
     * {@link Camera#ROTATION_MODE_MANUAL},
     * {@link Camera#ROTATION_MODE_NORTH},
     * {@link Camera#ROTATION_MODE_HEADING}
     */
    fun setCameraRotationMode(@Camera.RotationMode mode: Int)

    /**
     * Setter for rotation property (rotation of camera around the z-axis in degrees)
     */
    fun setRotation(rotation: Float, animate: Boolean)

    /**
     * Getter for rotation property (value in degrees)
     */
    fun getRotation(): Float

    /**
     * Rotates the world orientation to north
     */
    fun setRotationNorth()

    /**
     * Registers the callback to be invoked when a changes to the [Camera.MovementMode]
     * has been made.
     */
    fun addModeChangedListener(listener: Camera.ModeChangedListener)

    /**
     * Registers the callback to be invoked when a change to the position of the center-screen
     * [com.brilabex.sdk.position.GeoCoordinates] starts, changes, or stops.
     */
    fun addPositionChangedListener(listener: Camera.PositionChangedListener)

    /**
     * Removes the [Camera.ModeChangedListener] which will not be called again when
     * a change to a mode has been made.
     */
    fun removeModeChangedListener(listener: Camera.ModeChangedListener)

    /**
     * Removes the [Camera.PositionChangedListener] which will not be called again when
     * a change to the position of the center-screen [com.brilabex.sdk.position.GeoCoordinates]
     * has been made.
     */
    fun removePositionChangedListener(listener: Camera.PositionChangedListener)

    /**
     * Expects one of the CameraLockState codes, 0 to 6; because the annotation is source-only, an
     * out-of-range Int still compiles.
     */
    fun setCameraLockState(@CameraLockState state: Int)

    /**
     * Applies a complete CameraState, the type currentCameraState yields, so a captured state can
     * be restored with or without animation.
     */
    fun setCameraMapState(cameraState: CameraState, withAnimation: Boolean)

    /**
     * Setter for position property. Position is set in center of screen.
     * @param position GeoCoordinates in WGS84-DD format
     * @param animate  Whether animation is used
     */
    fun setPosition(position: GeoCoordinates, animate: Boolean)

    /**
     * Sets the unlocked map center to the screen point [x], [y].
     * @param x Horizontal position of the center [0f, 1f].
     * @param y Vertical position of the center [0f, 1f].
     * @param animate  Whether animation is used
     */
    fun setUnlockedMapCenter(x: Float, y: Float, animate: Boolean)

    /**
     * Sets the unlocked map center to the screen point [x], [y].
     * @param x Horizontal position of the center [0f, 1f].
     * @param y Vertical position of the center [0f, 1f].
     * @param customAnimation  MapAnimation parameters
     */
    fun setUnlockedMapCenter(
        x: Float,
        y: Float,
        customAnimation: MapAnimation
    )

    /**
     * Sets the locked map center to the screen point [x], [y].
     *
     * @param x Horizontal position of the center.
     * @param y Vertical position of the center.
     * @param animate If animation is used.
     */
    fun setLockedMapCenter(x: Float, y: Float, animate: Boolean)

    /**
     * Setter for position property.
     * @param position GeoCoordinates in WGS84-DD format
     * @param customAnimation  MapAnimation parameters
     */
    fun setPosition(position: GeoCoordinates, customAnimation: MapAnimation)

    /**
     * Getter for position property.
     * @return GeoCoordinates in WGS84-DD format
     */
    fun getPosition(): GeoCoordinates

    /**
     * Getter for zoom level property.
     * @return Zoom level as float number
     */
    fun getZoomLevel(): Float

    /**
     * Increases zoom level property by one level.
     * @param animate Whether animation is used
     */
    fun zoomIn(animate: Boolean)

    /**
     * Decreases zoom level property by one level.
     * @param animate Whether animation is used
     */
    fun zoomOut(animate: Boolean)

    /**
     * Increases (or decreases) zoom level property by given step.
     * @param animate Whether animation is used
     */
    fun zoomBy(step: Float, animate: Boolean)

    /**
     * Setter for zoom level property.
     * @param zoomLevel Zoom level is camera scale
     * @param animate Whether animation is used
     */
    fun setZoomLevel(zoomLevel: Int, animate: Boolean)

    /**
     * Setter for map rectangle property. This function sets camera to show given geo box.
     * @param boundingBox GeoBoundingBox in WGS84-DD format
     */
    fun setMapRectangle(boundingBox: GeoBoundingBox)

    /**
     * Setter for map rectangle property. This function sets camera to show given geo box.
     * @param boundingBox GeoBoundingBox in WGS84-DD format
     * margins for positioning box rect to chosen rect
     */
    fun setMapRectangle(
        boundingBox: GeoBoundingBox, marginLeft: Int, marginTop: Int,
        marginRight: Int, marginBottom: Int, animate: Boolean
    )

    /**
     * Setter for map rectangle property. This function sets camera to show given geo box.
     * @param boundingBox GeoBoundingBox in WGS84-DD format
     * @param animation MapAnimation parameters
     */
    fun setMapRectangle(boundingBox: GeoBoundingBox, animation: MapAnimation)

    /**
     * Setter for map rectangle property. This function sets camera to show given geo box.
     * @param boundingBox GeoBoundingBox in WGS84-DD format
     * @param animation MapAnimation parameters
     * @param marginLeft Margin on left side of screen
     * @param marginTop Margin of top side of screen
     * @param marginRight Margin off right side of screen
     * @param marginBottom Margin on bottom side of screen
     */
    fun setMapRectangle(boundingBox: GeoBoundingBox, animation: MapAnimation,
                        marginLeft: Int, marginTop: Int,
                        marginRight: Int, marginBottom: Int)

    /**
     * Set camera local transformation.
     *
     * @param offset local translation offset
     * @param animate indicates if translation is animated
     */
    fun setLocalTranslation(offset: Point3F, animate: Boolean)

    /**
     * Counterpart of setLocalTranslation.
     */
    fun getLocalTranslation(): Point3F

    /**
     * Set camera local transformation.
     *
     * @param angles local rotation offset (in degrees)
     * @param animate indicates if rotation is animated
     */
    fun setLocalRotation(angles: Point3F, animate: Boolean)

    /**
     * Component overload that sets rotation about X and Y only; Z is set through the four-argument
     * form or the Point3F form.
     */
    fun setLocalRotation(rotationX: Float, rotationY: Float, animate: Boolean)

    fun setLocalRotation(
        rotationX: Float,
        rotationY: Float,
        rotationZ: Float,
        animate: Boolean
    )

    /**
     * Get camera local transformation.
     *
     * @return local rotation offset (in degrees)
     */
    fun getLocalRotation(): Point3F

    /**
     * Reports the camera's current tilt as a TiltType code, unlike getTiltType, which converts a
     * tilt the caller supplies.
     */
    fun getCurrentTiltType(): Int
    /**
     * Returns the current MapCenterSettings as one object, whereas the center setters above take
     * separate x and y values.
     */
    fun getMapCenter(): MapCenterSettings
}
