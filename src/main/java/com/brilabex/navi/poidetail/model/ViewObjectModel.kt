/*
 * The map object the user selected (tapped), shared by the map screens.
 */
package com.brilabex.navi.poidetail.model

import com.brilabex.navi.poidetail.ViewObjectHolder
import io.reactivex.Observable

interface ViewObjectModel {
    /** The selection now and on every change. */
    fun observeViewObject(): Observable<ViewObjectHolder>

    fun setViewObject(viewObjectHolder: ViewObjectHolder)

    fun clearViewObject()
}
