/*
 * Turns the map objects found under a tap in the track planner into a ViewObjectHolder: the first
 * object found (the planner never treats it as the user's own position). A tap on an empty spot
 * gives ViewObjectHolder.EMPTY.
 */
package com.brilabex.navi.trackplanner

import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.ViewObjectHolder
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.sdk.map.`object`.ViewObject
import com.brilabex.sdk.map.`object`.data.ViewObjectData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import javax.inject.Inject

class ViewObjectHolderTrackTransformer @Inject constructor(
    private val poiResultManager: PoiResultManager,
    private val viewObjectModel: ViewObjectModel
) : ObservableTransformer<List<ViewObject<out ViewObjectData>>, ViewObjectHolder> {

    override fun apply(upstream: Observable<List<ViewObject<out ViewObjectData>>>): ObservableSource<ViewObjectHolder> =
        upstream.map { viewObjects ->
            viewObjects.firstOrNull()?.let { ViewObjectHolder(it, false) } ?: ViewObjectHolder.EMPTY
        }
}
