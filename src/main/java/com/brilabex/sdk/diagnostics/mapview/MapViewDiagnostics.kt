/*
 * Times how long map data takes to load, per layer category and for the whole map, by acting as a
 * MapView data-ready listener. State changes arrive through onGroupDataStateChanged, which picks a
 * handler by state code. A pending state starts the shared stopwatch if startTime is 0 and a fresh
 * timer for that category. A loaded state stops that category's timer, and an invalid state only
 * logs an error. onDataReady stops the shared stopwatch, records its seconds, then calls reset(),
 * and the optional listener hears about each of these steps.
 */
package com.brilabex.sdk.diagnostics.mapview

import android.util.Log

import com.brilabex.sdk.diagnostics.StopWatchDiagnosticsData
import com.brilabex.sdk.map.MapView
import com.brilabex.sdk.utils.Annotations

object MapViewDiagnostics : StopWatchDiagnosticsData(), MapView.DataReadyListener {

    interface MapDataLoadingListener {
        fun onLoadingStarted(@MapView.MapLayerCategory category: Int)
        fun onLoadingEnded(@MapView.MapLayerCategory category: Int)
        fun onAllDataLoaded()
    }

    private const val LOG_TAG = "MapViewDiagnostics"
    private var mapDataLoadingListener: MapDataLoadingListener? = null
    /**
     * Gets one entry, in seconds, for each onDataReady call; it is never cleared here.
     */
    private val loadingTimeList = arrayListOf<Long>()
    private val categoryData = mutableMapOf<Int, MapViewDiagnosticsData>()

    fun getLoadingTimes(): List<Long> = loadingTimeList
    /**
     * Returns the live mutable map behind a read-only type, so later state changes show through
     * it.
     */
    fun getCategoryDiagnosticsData(): Map<Int, MapViewDiagnosticsData> = categoryData

    private fun categoryName(mapLayerCategory: Int): String {
        return Annotations.getIntDefValueNameAsString(
            MapView.MapLayerCategory::class.java,
            mapLayerCategory
        )
    }

    private fun stateName(state: Int): String {
        return Annotations.getIntDefValueNameAsString(
            MapView.DataState::class.java,
            state
        )
    }

    private fun onCategoryInvalid(@MapView.MapLayerCategory mapLayerCategory: Int) {
        Log.e(LOG_TAG, "${categoryName(mapLayerCategory)}: Invalid")
    }

    private fun onCategoryLoaded(@MapView.MapLayerCategory mapLayerCategory: Int) {
        // A loaded state for a category that was never pending has no entry, so it is ignored with
        // no listener call and no log.
        categoryData[mapLayerCategory]?.let { info ->
            info.stop()
            mapDataLoadingListener?.onLoadingEnded(mapLayerCategory)
            // 2 is the loaded data state
            Log.d(
                LOG_TAG,
                "${categoryName(mapLayerCategory)} ${stateName(2)}: ${info.elapsedSeconds()}s"
            )
        }
    }

    private fun onCategoryPending(@MapView.MapLayerCategory mapLayerCategory: Int) {
        if(startTime == 0L) {
            start()
        }
        val info = MapViewDiagnosticsData(mapLayerCategory)
        info.start()
        mapDataLoadingListener?.onLoadingStarted(mapLayerCategory)
        // 1 is the pending data state
        Log.d(
            LOG_TAG,
            "${categoryName(mapLayerCategory)} ${stateName(1)}"
        )
        // A repeated pending state for the same category replaces the earlier entry, which
        // restarts that category's timing.
        categoryData[mapLayerCategory] = info
    }

    override fun onDataReady() {
        stop()
        mapDataLoadingListener?.onAllDataLoaded()
        loadingTimeList.add(elapsedSeconds())
        Log.d(LOG_TAG, "All data ready: ${elapsedSeconds()}s")
        reset()
    }

    override fun onGroupDataStateChanged(
        @MapView.MapLayerCategory mapLayerCategory: Int,
        @MapView.DataState dataState: Int
    ) {
        // 0 = invalid, 1 = pending, 2 = loaded
        when (dataState) {
            0 -> onCategoryInvalid(mapLayerCategory)
            1 -> onCategoryPending(mapLayerCategory)
            2 -> onCategoryLoaded(mapLayerCategory)
        }
    }

    fun getMapDataLoadingListener(): MapDataLoadingListener? = mapDataLoadingListener

    fun setMapDataLoadingListener(mapDataLoadingListener: MapDataLoadingListener?)
    {
        this.mapDataLoadingListener = mapDataLoadingListener
    }


}
