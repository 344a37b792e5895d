/*
 * Switches map rendering on or off, either on request or as fragments resume. bind registers
 * recursive lifecycle callbacks on the map fragment's manager, and each resuming leaf fragment
 * enables rendering unless it is a MapRenderingDisabler. Each switch waits for the holder's
 * mapView to emit and then sets renderMapView, and all subscriptions share one
 * CompositeDisposable.
 */
package com.brilabex.navi.managers.rendering

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.map.MapViewHolder
import com.brilabex.sdk.map.MapFragment

import io.reactivex.disposables.CompositeDisposable

class RenderingManagerImpl(
    private var mapViewHolder: MapViewHolder,
    private val logger: BrilabexLogger
) : ViewModel(), RenderingManager {

    private val disposables = CompositeDisposable()
    private var fragmentManager: FragmentManager? = null

    private val fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                // Only fragments without children decide, so a fragment that hosts children never
                // overrides their choice.
                if (fragment.childFragmentManager.fragments.size == 0) {
                    handleRenderingStateInternal(fragment !is MapRenderingDisabler, fragment.tag)
                }
                super.onFragmentResumed(fm, fragment)
            }
        }

    override fun setMapViewHolder(mapViewHolder: MapViewHolder) {
        this.mapViewHolder = mapViewHolder
    }

    override fun handleRenderingState(enableRendering: Boolean) {
        handleRenderingStateInternal(enableRendering, null)
    }

    private fun handleRenderingStateInternal(
        enableRendering: Boolean,
        fragmentTag: String?
    ) {
        disposables.add(mapViewHolder.mapView.subscribe({
            logger.i("RenderingManagerImpl", "handleRenderingStateInternal $mapViewHolder, $it, $enableRendering, $fragmentTag")
            it.renderMapView = enableRendering
        }, {}))
    }

    private fun unregisterLifecycleCallbacks() {
        fragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }

    fun bind(mapFragment: MapFragment) {
        // Drops the callbacks and subscriptions from an earlier bind, so a rebind never leaves two
        // registrations active.
        unregisterLifecycleCallbacks()
        disposables.clear()

        // Throws when the fragment has no manager, and true below also delivers callbacks for
        // nested child fragments.
        fragmentManager = mapFragment.fragmentManager ?: throw IllegalStateException("Fragment manager is null")
        fragmentManager?.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
    }

    override fun onCleared() {
        super.onCleared()
        unregisterLifecycleCallbacks()
        // Unlike clear, dispose also rejects any later add.
        disposables.dispose()
    }
}
