/*
 * ViewObjectModel holding the selection in a behaviour subject; nothing is selected at first.
 */
package com.brilabex.navi.poidetail.model

import com.brilabex.navi.poidetail.ViewObjectHolder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * There is a single selection for the graph, so every screen injected with ViewModelObject through
 * this binding reads and writes the same one.
 */
@Singleton
class ViewObjectModelImpl @Inject constructor() : ViewObjectModel {

    /**
     * It starts at EMPTY, so a new observer always gets a value at once, even before anything is
     * selected.
     */
    private val selection = BehaviorSubject.createDefault(ViewObjectHolder.EMPTY)

    /**
     * hide() keeps observers from casting back to the subject and pushing values into it; changes
     * go only through the two setters.
     */
    override fun observeViewObject(): Observable<ViewObjectHolder> = selection.hide()

    override fun setViewObject(viewObjectHolder: ViewObjectHolder) {
        selection.onNext(viewObjectHolder)
    }

    override fun clearViewObject() {
        selection.onNext(ViewObjectHolder.EMPTY)
    }
}
