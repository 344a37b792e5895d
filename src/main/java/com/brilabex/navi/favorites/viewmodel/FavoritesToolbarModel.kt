/*
 * Holds the toolbar state and selected tab shared by the favorites pages, and relays toolbar menu
 * clicks to them. Behavior subjects replay the latest state and position to new subscribers, while
 * clicks reach only the subscribers present at the moment of the click.
 */
package com.brilabex.navi.favorites.viewmodel

import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel

import com.brilabex.navi.R
import com.brilabex.navi.favorites.data.ToolbarState
import com.brilabex.navi.favorites.data.normalToolbarState

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class FavoritesToolbarModel: ViewModel(), Toolbar.OnMenuItemClickListener {

    private val toolbarStateSubject =
            BehaviorSubject.createDefault<ToolbarState>(normalToolbarState(R.menu.menu_favorites))
    private val tabPositionSubject = BehaviorSubject.create<Int>()
    private val menuItemClickSignal: Subject<Int> = PublishSubject.create<Int>()

    /**
     * Repeated selections of the same tab are dropped, so pages see only real changes.
     */
    val pagePositionObservable: Observable<Int> = tabPositionSubject.distinctUntilChanged()
    val menuItemClickObservable: Observable<Int> = menuItemClickSignal
    val toolbarStateObservable: Observable<ToolbarState> = toolbarStateSubject

    /**
     * Reads 0 before any tab has been selected.
     */
    var pagePosition
        get() = tabPositionSubject.value ?: 0
        set(position) = tabPositionSubject.onNext(position)

    var toolbarState
        get() = toolbarStateSubject.value!!
        set(value) = toolbarStateSubject.onNext(value)

    override fun onMenuItemClick(item: MenuItem): Boolean {
        menuItemClickSignal.onNext(item.itemId)
        // Returning true marks the click as handled.
        return true
    }
}
