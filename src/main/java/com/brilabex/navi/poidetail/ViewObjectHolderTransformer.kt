/*
 * Turns the map objects found under a tap into the selection the map screens store in
 * ViewObjectModel: the first object found, flagged as the user's own position when it lies on
 * screen next to the position indicator. A tap on an empty spot clears the selection.
 */
package com.brilabex.navi.poidetail

import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.utils.CurrentScreenPositionDetector
import com.brilabex.sdk.map.`object`.ViewObject
import com.brilabex.sdk.map.`object`.data.ViewObjectData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import javax.inject.Inject

class ViewObjectHolderTransformer @Inject constructor(
    private val poiResultManager: PoiResultManager,
    private val viewObjectModel: ViewObjectModel,
    private val currentScreenPositionDetector: CurrentScreenPositionDetector
) : ObservableTransformer<List<ViewObject<out ViewObjectData>>, ViewObjectHolder> {

    override fun apply(upstream: Observable<List<ViewObject<out ViewObjectData>>>): ObservableSource<ViewObjectHolder> =
        upstream.flatMapSingle { viewObjects ->
            val viewObject = viewObjects.firstOrNull()
            if (viewObject == null) {
                Single.just(ViewObjectHolder.EMPTY)
            } else {
                currentScreenPositionDetector.isNearCurrentPosition(viewObject.position)
                    .map { isMyPosition -> ViewObjectHolder(viewObject, isMyPosition) }
            }
        }
}
