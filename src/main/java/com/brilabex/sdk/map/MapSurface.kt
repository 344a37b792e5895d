/*
 * Puts a MapView onto a caller-supplied Surface. Each onSurfaceAvailable tears down any previous
 * view, builds a new MapView with this object as data provider, and passes the dpi, surface and
 * size to its GL listener. The initial skins and camera state apply only to the first view built,
 * since they are cleared afterwards. getMapAsync callers wait in the wrapper until the map reports
 * ready, or are told that init was interrupted if the surface goes away first.
 */
package com.brilabex.sdk.map

import android.content.Context
import android.view.Surface
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.map.data.MapDataProvider
import com.brilabex.sdk.map.data.SimpleCameraDataModel
import com.brilabex.sdk.map.data.SimpleMapDataModel
import com.brilabex.sdk.map.listeners.OnMapInitListener
import java.util.LinkedHashSet

open class MapSurface(
    private var initialSkins: List<String>? = null,
    private var initialCameraState: CameraState? = null
) : MapDataProvider {
    private var mapView: MapView? = null

    private val simpleMapDataModel = SimpleMapDataModel()
    private val simpleCameraDataModel = SimpleCameraDataModel()
    private val mapInitListener = MapInitListenerWrapper()
    override val mapDataModel: MapView.MapDataModel
        get() = simpleMapDataModel

    override val cameraDataModel: Camera.CameraModel
        get() = simpleCameraDataModel

    @JvmOverloads
    fun onSurfaceAvailable(
        surface: Surface,
        width: Int,
        height: Int,
        dpi: Int,
        context: Context = BrilabexContext.getInstance().context
    ) {
        // Destroying first means that a second onSurfaceAvailable without onSurfaceDestroyed
        // releases the old surface and interrupts pending listeners.
        destroyMapView()

        mapView = MapView(
            context, initialCameraState, initialSkins, 2, this,
            null, mapInitListener
        ).apply {
            glSurfaceListener?.run {
                setDpi(dpi)
                createSurface(surface)
                resizeSurface(width, height)
            }
        }

        initialSkins = null
        initialCameraState = null
    }

    fun onSurfaceDestroyed() {
        destroyMapView()
    }

    fun onSurfaceSizeChanged(width: Int, height: Int) {
        mapView?.glSurfaceListener?.resizeSurface(width, height)
    }

    fun getMapAsync(onMapInitListener: OnMapInitListener) {
        mapInitListener.addListener(onMapInitListener)
    }

    private fun destroyMapView() {
        mapView?.glSurfaceListener?.destroySurface()
        mapInitListener.onDestroy()
        mapView = null
    }

    inner class MapInitListenerWrapper : MapView.OnInitListener {
        var mapView: MapView? = null
        val listeners = LinkedHashSet<OnMapInitListener>(5)


        fun addListener(listener: OnMapInitListener) {
            // When a map is already ready, the listener is called at once instead of being queued.
            mapView?.run {
                listener.onMapReady(this)
            } ?: run {
                listeners.add(listener)
            }
        }

        /**
         * Each pending listener gets onMapInitializationInterrupted once. Then the set is emptied
         * and the stored view dropped, so later addListener calls queue again.
         */
        fun onDestroy() {
            synchronized(this) {
                mapView = null
                listeners.forEach {
                    it.onMapInitializationInterrupted()
                }
                listeners.clear()
            }
        }

        override fun onMapReady(mapView: MapView) {
            synchronized(this) {
                this.mapView = mapView
                listeners.forEach {
                    it.onMapReady(mapView)
                }
                listeners.clear()
            }
        }
    }
}
