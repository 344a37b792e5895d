/*
 * Supplies the map screen's rendering manager: a view model kept by the map activity and bound to
 * the engine's map fragment.
 */
package com.brilabex.navi.managers.rendering.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.rendering.RenderingManager
import com.brilabex.navi.managers.rendering.RenderingManagerImpl
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.map.MapActivity
import com.brilabex.navi.map.MapViewHolder
import com.brilabex.sdk.map.MapFragment
import dagger.Module
import dagger.Provides

@Module
class RenderingManagerModule {

    /**
     * The model is kept in the map activity's ViewModelStore, so RenderingManagerImpl outlives a
     * recreation and the factory runs only the first time. It keeps the view holder and logger
     * injected then. bind(fragment) runs on every provide and attaches the kept model to the
     * current engine map fragment.
     */
    @Provides
    @ActivityScope
    fun provideRenderingManager(
        activity: MapActivity,
        fragment: MapFragment,
        mapViewHolder: MapViewHolder,
        logger: BrilabexLogger
    ): RenderingManager =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RenderingManagerImpl(mapViewHolder, logger) as T
        }).get(RenderingManagerImpl::class.java).also { it.bind(fragment) }
}
