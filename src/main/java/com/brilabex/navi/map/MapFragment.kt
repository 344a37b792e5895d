/*
 * Hosts the SDK map fragment with injected map and camera data models, a map view holder and a
 * gesture handler. All four collaborators are lifecycle observers tied to this fragment from
 * attach to detach. The base fragment gets its data models through the two overridden getters.
 */
package com.brilabex.navi.map

import android.content.Context
import com.brilabex.navi.gesture.MapGestureImpl
import com.brilabex.sdk.low.gl.GlSurfaceListenerFactory
import com.brilabex.sdk.map.Camera
import com.brilabex.sdk.map.CameraState
import com.brilabex.sdk.map.MapView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MapFragment : com.brilabex.sdk.map.MapFragment() {

    @Inject
    lateinit var mapDataModel: MapDataModel

    @Inject
    lateinit var cameraModel: CameraDataModel

    @Inject
    lateinit var mapViewHolderImpl: MapViewHolderImpl

    @Inject
    lateinit var mapGestureImpl: MapGestureImpl

    override fun getMapDataModel(): MapView.MapDataModel = mapDataModel

    override fun getCameraDataModel(): Camera.CameraModel = cameraModel

    /**
     * Injection must come before super.onAttach so the lateinit fields are set before base-class
     * code can reach them through the getters. The observers then follow this fragment's
     * lifecycle.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        lifecycle.run {
            addObserver(mapDataModel)
            addObserver(cameraModel)
            addObserver(mapViewHolderImpl)
            addObserver(mapGestureImpl)
        }
    }

    override fun onDetach() {
        super.onDetach()

        lifecycle.run {
            removeObserver(mapDataModel)
            removeObserver(cameraModel)
            removeObserver(mapViewHolderImpl)
            removeObserver(mapGestureImpl)
        }
    }

    companion object {
        /**
         * Delegates to the base factory with this class and casts the result back. The defaults of
         * -1 and null are passed through unchanged.
         */
        fun newInstance(
            @GlSurfaceListenerFactory.Type surfaceType: Int = -1,
            initialCameraState: CameraState? = null,
            initialSkins: MutableList<String>? = null
        ): MapFragment {
            return com.brilabex.sdk.map.MapFragment.newInstance(
                MapFragment::class.java,
                surfaceType,
                initialCameraState,
                initialSkins
            ) as MapFragment
        }
    }
}
