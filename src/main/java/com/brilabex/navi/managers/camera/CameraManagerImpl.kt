/*
 * Wraps one camera model from the map SDK behind the CameraManager interface: most getters and
 * setters pass straight through, and when a caller gives only an animate flag, the code picks one
 * of a fixed set of animations. Mode changes are exposed as Rx observables. Each one registers its
 * own listener on subscribe, removes it on dispose, and starts with the current mode. Tilt is the
 * only setting gated by license: setTilt(Int) and an init-time subscription to the license stream
 * force tilt 0 for non-premium users. Compound setters such as setCameraLockState and
 * setCameraMapState write modes and view values in a fixed order to the same shared camera model.
 */
package com.brilabex.navi.managers.camera

import android.graphics.PointF
import androidx.core.util.Pair
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.sdk.map.Camera
import com.brilabex.sdk.map.CameraState
import com.brilabex.sdk.map.MapAnimation
import com.brilabex.sdk.map.MapAnimation.NONE
import com.brilabex.sdk.map.MapCenter
import com.brilabex.sdk.map.MapCenterSettings
import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.utils.Point3F
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlin.math.floor

/**
 * Holds no camera state of its own apart from the 3D tilt; every read goes to cameraModel at call
 * time, so values reflect whatever was last set on that model, by this class or by other holders
 * of it.
 */
class CameraManagerImpl(private val cameraModel: Camera.CameraModel, private val licenseManager: LicenseManager, camera3DTilt: Float = 60f) :
    CameraManager {

    /**
     * Values outside 0 to 90, and NaN, fall back to 60: for example 120 or -5 become 60, while 45
     * stays 45. This value is used only as the premium 3D tilt in setTilt.
     */
    private val camera3DTilt: Float = if (camera3DTilt !in 0f..90f) 60f else camera3DTilt

    init {
        // ensure that only premium users can have tilt value other than 0
        licenseManager.observeLicense(false).map { licenseManager.isPremium() }
            .filter { isPremium -> !isPremium }
            .subscribe {
                // Runs each time the license stream emits while isPremium() is false; setTilt then
                // applies tilt 0 without animation, so losing premium flattens an already tilted
                // camera.
                setTilt(0)
            }
    }

    override fun addModeChangedListener(listener: Camera.ModeChangedListener) {
        cameraModel.addModeChangedListener(listener)
    }

    override fun addPositionChangedListener(listener: Camera.PositionChangedListener) {
        cameraModel.addPositionChangedListener(listener)
    }

    override val currentCameraState: Single<CameraState>
        // The CameraState is built when this property is read, not when the Single is subscribed,
        // so a late subscriber gets the snapshot from read time.
        get() = Single.just(CameraState(cameraModel))

    override fun getCurrentTiltType(): Int {
        return getTiltType(cameraModel.tilt)
    }

    override fun getLocalRotation(): Point3F {
        return cameraModel.localRotation
    }

    override fun getLocalTranslation(): Point3F {
        return cameraModel.localTranslation
    }

    override fun getMapCenter(): MapCenterSettings {
        return cameraModel.mapCenterSettings
    }

    override fun getMovementMode(): @Camera.MovementMode Int {
        return cameraModel.movementMode
    }

    override fun getPosition(): GeoCoordinates {
        return cameraModel.position
    }

    override fun getRotation(): Float {
        return cameraModel.rotation
    }

    override fun getRotationMode(): @Camera.RotationMode Int {
        return cameraModel.rotationMode
    }

    // 0 for a flat (2D) camera, 1 for a tilted (3D) one
    override fun getTiltType(tiltValue: Float): Int {
        // Compares floored values, so any tilt in [0, 1) counts as flat: 0.7 gives 0 and 1.2 gives
        // 1, while a negative tilt such as -0.5 floors to -1 and gives 1.
        return if (floor(tiltValue) == floor(0f)) 0 else 1
    }

    override fun getTiltValue(): Float {
        return cameraModel.tilt
    }

    override fun getZoomLevel(): Float {
        return cameraModel.zoomLevel
    }

    override fun getMovementAndRotation(): Observable<Pair<@Camera.MovementMode Int, @Camera.RotationMode Int>> {
        // combineLatest emits only after both sources have a value. Each source starts with the
        // current mode, so the first pair arrives at once, and distinctUntilChanged drops a pair
        // equal to the one before it.
        return Observable.combineLatest(observeMovementMode(),
                                        observeRotationMode(),
                                        BiFunction { mode, rotation ->
                                            Pair(mode, rotation)
                                        })
                .distinctUntilChanged()
    }

    override fun observeMovementMode(): Observable<@Camera.MovementMode Int> {
        // startWith reads movementMode when observeMovementMode is called, not when it is
        // subscribed, and distinctUntilChanged drops a listener callback that repeats the last
        // emitted mode.
        return Observable.create<@Camera.MovementMode Int> { emitter ->
            val modeChangedListener = object : Camera.ModeChangedListener {
                override fun onMovementModeChanged(@Camera.MovementMode movementMode: Int) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(movementMode)
                    }
                }

                // Rotation changes are ignored here; observeRotationMode handles them with a
                // listener of its own.
                override fun onRotationModeChanged(@Camera.RotationMode rotationMode: Int) {}
            }
            // Each subscription adds its own listener, so several subscribers mean several
            // listeners on the model. The cancellable is set before the listener is added, so
            // dispose removes that subscriber's listener.
            emitter.setCancellable {
                cameraModel.removeModeChangedListener(modeChangedListener)
            }
            cameraModel.addModeChangedListener(modeChangedListener)
        }.startWith(cameraModel.movementMode).distinctUntilChanged()
    }

    override fun observeRotationMode(): Observable<@Camera.RotationMode Int> {
        // Works like observeMovementMode but for rotation mode: one listener per subscriber,
        // removed on dispose, and the stream starts with rotationMode as read at call time.
        return Observable.create<@Camera.RotationMode Int> { emitter ->
            val modeChangedListener = object : Camera.ModeChangedListener {
                override fun onMovementModeChanged(@Camera.MovementMode movementMode: Int) {}

                override fun onRotationModeChanged(@Camera.RotationMode rotationMode: Int) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(rotationMode)
                    }
                }
            }
            emitter.setCancellable {
                cameraModel.removeModeChangedListener(modeChangedListener)
            }
            cameraModel.addModeChangedListener(modeChangedListener)
        }.startWith(cameraModel.rotationMode).distinctUntilChanged()
    }

    override fun removeModeChangedListener(listener: Camera.ModeChangedListener) {
        cameraModel.removeModeChangedListener(listener)
    }

    override fun removePositionChangedListener(listener: Camera.PositionChangedListener) {
        cameraModel.removePositionChangedListener(listener)
    }

    override fun setCameraLockState(cameraLockState: Int) {
        // Each lock state writes movement mode, then rotation mode, then tilt through
        // setTilt(Int), so tilt type 1 still ends flat for non-premium users. Any value outside 0
        // to 6 changes nothing.
        when (cameraLockState) {
            CameraManager.CameraLockState.CAR_WITH_AUTO_ZOOM -> {
                cameraModel.movementMode = 2
                cameraModel.rotationMode = 3
                setTilt(1)
            }
            CameraManager.CameraLockState.CAR_WITH_AUTO_ZOOM_NORTH -> {
                cameraModel.movementMode = 2
                cameraModel.rotationMode = 1
                setTilt(0)
            }
            CameraManager.CameraLockState.CAR_WITH_AUTO_ZOOM_2D -> {
                cameraModel.movementMode = 2
                cameraModel.rotationMode = 3
                setTilt(0)
            }
            CameraManager.CameraLockState.CAR_NO_AUTO_ZOOM -> {
                cameraModel.movementMode = 1
                cameraModel.rotationMode = 3
                setTilt(1)
            }
            CameraManager.CameraLockState.PEDESTRIAN_ROTATE_MAP -> {
                cameraModel.movementMode = 1
                cameraModel.rotationMode = 2
                setTilt(0)
            }
            CameraManager.CameraLockState.PEDESTRIAN_ROTATE_INDICATOR -> {
                cameraModel.movementMode = 1
                cameraModel.rotationMode = 0
                setTilt(0)
            }
            CameraManager.CameraLockState.UNLOCKED -> {
                // The only state that sets both modes to 0, and the only one that leaves tilt as
                // it is.
                cameraModel.movementMode = 0
                cameraModel.rotationMode = 0
            }
        }
    }

    override fun setCameraMapState(cameraState: CameraState, withAnimation: Boolean) {
        // The map center follows the same withAnimation flag as the values below; both modes are
        // written before position, zoom, rotation and tilt.
        setMapCenter(cameraState.mapCenterSettings, getDefaultMapCenterAnimation(withAnimation))
        cameraModel.movementMode = cameraState.movementMode
        cameraModel.rotationMode = cameraState.rotationMode

        // Position is applied only when the target movement mode is 0, and zoom unless it is 2.
        // Rotation is applied only when the target rotation mode is 0. Tilt is always applied with
        // the exact stored value, not through setTilt(Int).
        if (withAnimation) {
            if (cameraState.movementMode == 0)
                cameraModel.setPosition(cameraState.position, POSITION_ANIMATION)

            if (cameraState.movementMode != 2)
                cameraModel.setZoomLevel(cameraState.zoomLevel, ZOOM_ANIMATION)

            if (cameraState.rotationMode == 0)
                cameraModel.setRotation(cameraState.rotation, ROTATION_ANIMATION)

            cameraModel.setTilt(cameraState.tilt, TILT_ANIMATION)
        } else {
            if (cameraState.movementMode == 0)
                cameraModel.setPosition(cameraState.position)

            if (cameraState.movementMode != 2)
                cameraModel.zoomLevel = cameraState.zoomLevel

            if (cameraState.rotationMode == 0)
                cameraModel.rotation = cameraState.rotation

            cameraModel.setTilt(cameraState.tilt)
        }
    }

    override fun setCameraRotationMode(rotationMode: Int) {
        cameraModel.rotationMode = rotationMode
    }

    override fun setLocalRotation(angles: Point3F, animate: Boolean) {
        // The pitch/yaw and pitch/yaw/roll overloads below build a Point3F, with roll 0 when it is
        // not given; all three use ROTATION_ANIMATION when animated.
        cameraModel.setLocalRotation(angles, if (animate) ROTATION_ANIMATION else NONE)
    }

    override fun setLocalRotation(pitch: Float, yaw: Float, animate: Boolean) {
        cameraModel.setLocalRotation(Point3F(pitch, yaw, 0f), if (animate) ROTATION_ANIMATION else NONE)
    }

    override fun setLocalRotation(pitch: Float, yaw: Float, roll: Float, animate: Boolean) {
        cameraModel.setLocalRotation(Point3F(pitch, yaw, roll), if (animate) ROTATION_ANIMATION else NONE)
    }

    override fun setLocalTranslation(offset: Point3F, animate: Boolean) {
        // Local translation reuses POSITION_ANIMATION; it has no animation of its own.
        cameraModel.setLocalTranslation(offset, if (animate) POSITION_ANIMATION else NONE)
    }

    override fun setLockedMapCenter(x: Float, y: Float, animate: Boolean) {
        // Copies the current settings and replaces only the locked center; the unlocked center and
        // both stored animations are kept.
        val mapCenter = cameraModel.mapCenterSettings
        val mapCenterSettings = MapCenterSettings(MapCenter(x, y),
                                                  mapCenter.unlockedCenter,
                                                  mapCenter.lockedAnimation,
                                                  mapCenter.unlockedAnimation)
        setMapCenter(mapCenterSettings, getDefaultMapCenterAnimation(animate))
    }

    private fun setMapCenter(mapCenterSettings: MapCenterSettings, mapAnimation: MapAnimation) {
        cameraModel.setMapCenterSettings(mapCenterSettings, mapAnimation)
    }

    override fun setMapRectangle(boundingBox: GeoBoundingBox) {
        // Delegates with no animation and, through the overload below, zero margins on all sides.
        setMapRectangle(boundingBox, MapAnimation.NONE)
    }

    override fun setMapRectangle(boundingBox: GeoBoundingBox, animation: MapAnimation) {
        cameraModel.setMapRectangle(boundingBox, 0, 0, 0, 0, animation)
    }

    override fun setMapRectangle(boundingBox: GeoBoundingBox, marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int, animate: Boolean) {
        val mapAnimation = if (animate) MAP_BOUNDING_BOX_ANIMATION else NONE
        setMapRectangle(boundingBox, mapAnimation, marginLeft, marginTop, marginRight, marginBottom)
    }

    override fun setMapRectangle(boundingBox: GeoBoundingBox, animation: MapAnimation, marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int) {
        // The camera model takes the four margins before the animation, the reverse of this
        // method's parameter order.
        cameraModel.setMapRectangle(boundingBox, marginLeft, marginTop, marginRight, marginBottom, animation)
    }

    override fun setMovementMode(@Camera.MovementMode movementMode: Int) {
        cameraModel.movementMode = movementMode
    }

    override fun setPosition(position: GeoCoordinates, animate: Boolean) {
        // The boolean form picks POSITION_ANIMATION or NONE and then goes through the
        // custom-animation overload.
        setPosition(position, if (animate) POSITION_ANIMATION else NONE)
    }

    override fun setPosition(position: GeoCoordinates, customAnimation: MapAnimation) {
        cameraModel.setPosition(position, customAnimation)
    }

    override fun setRotation(rotation: Float, animate: Boolean) {
        cameraModel.setRotation(rotation, if (animate) ROTATION_ANIMATION else NONE)
    }

    override fun setRotationNorth() {
        // Rotation 0 is always animated here.
        setRotation(0f, true)
    }

    override fun setTilt(tiltType: Int) {
        // Premium users get tilt 0 or camera3DTilt with animation, and any other tiltType is
        // ignored. Non-premium users get tilt 0 without animation whatever tiltType is; the init
        // subscription relies on this.
        if (licenseManager.isPremium()) {
            when(tiltType) {
                0 -> cameraModel.setTilt(0f, TILT_ANIMATION)
                1 -> cameraModel.setTilt(camera3DTilt, TILT_ANIMATION)
            }
        } else {
            cameraModel.setTilt(0f)
        }
    }

    override fun setTiltValue(tiltValue: Float, animate: Boolean) {
        // Passes the raw value straight to the model, without the license branch in setTilt(Int).
        cameraModel.setTilt(tiltValue, if (animate) TILT_ANIMATION else NONE)
    }

    override fun setUnlockedMapCenter(x: Float, y: Float, animate: Boolean) {
        // The overload below accepts any MapAnimation; this one picks MAP_CENTER_ANIMATION or
        // NONE.
        setUnlockedMapCenter(x, y, getDefaultMapCenterAnimation(animate))
    }

    override fun setUnlockedMapCenter(x: Float, y: Float, customAnimation: MapAnimation) {
        // Keeps the locked center and both stored animations; only the unlocked center changes.
        val mapCenter = cameraModel.mapCenterSettings
        val mapCenterSettings = MapCenterSettings(mapCenter.lockedCenter,
                                                  MapCenter(x, y),
                                                  mapCenter.lockedAnimation,
                                                  mapCenter.unlockedAnimation)
        setMapCenter(mapCenterSettings, customAnimation)
    }

    override fun setZoomLevel(zoomLevel: Int, animate: Boolean) {
        if (animate) {
            // An animated jump to an absolute level uses the slow zoom animation, while zoomIn,
            // zoomOut and zoomBy use ZOOM_ANIMATION.
            cameraModel.setZoomLevel(zoomLevel.toFloat(), ZOOM_ANIMATION_SLOW)
        } else {
            cameraModel.zoomLevel = zoomLevel.toFloat()
        }
    }

    override fun zoomBy(scale: Float, animate: Boolean) {
        // Every call passes the same fixed anchor point; only scale and the animate flag vary.
        val anchorPoint = PointF(-1f, -1f)
        val mapAnimation = if (animate) ZOOM_ANIMATION else NONE
        cameraModel.zoomBy(scale, anchorPoint, mapAnimation)
    }

    override fun zoomIn(animate: Boolean) {
        // Steps from the current level without rounding or clamping: 14.3 becomes 15.3 here, and
        // zoomOut turns it into 13.3.
        val newZoom = cameraModel.zoomLevel + 1f
        if (animate) {
            cameraModel.setZoomLevel(newZoom, ZOOM_ANIMATION)
        } else {
            cameraModel.zoomLevel = newZoom
        }
    }

    override fun zoomOut(animate: Boolean) {
        val newZoom = cameraModel.zoomLevel - 1f
        if (animate) {
            cameraModel.setZoomLevel(newZoom, ZOOM_ANIMATION)
        } else {
            cameraModel.zoomLevel = newZoom
        }
    }

    private fun getDefaultMapCenterAnimation(animate: Boolean): MapAnimation {
        // Shared by setCameraMapState, setLockedMapCenter and the boolean setUnlockedMapCenter, so
        // every animated center change uses MAP_CENTER_ANIMATION.
        return if (animate) MAP_CENTER_ANIMATION else NONE
    }

    private companion object {
        val POSITION_ANIMATION = MapAnimation(300L, 3)
        val ZOOM_ANIMATION = MapAnimation(300L, 3)
        val ZOOM_ANIMATION_SLOW = MapAnimation(1000L, 3)
        val ROTATION_ANIMATION = MapAnimation(300L, 3)
        val TILT_ANIMATION = MapAnimation(300L, 3)
        val MAP_BOUNDING_BOX_ANIMATION = MapAnimation(500L, 3)
        val MAP_CENTER_ANIMATION = MapAnimation(400L, 3)
    }
}
