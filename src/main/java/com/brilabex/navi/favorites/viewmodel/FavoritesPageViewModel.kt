/*
 * Base for one page of the favorites pager, which shares a single toolbar through
 * FavoritesToolbarModel. Each page keeps its own toolbar state, but only the page whose position
 * matches the model's current position writes it to the toolbar or receives menu clicks.
 * Subscriptions live until onCleared.
 */
package com.brilabex.navi.favorites.viewmodel

import androidx.annotation.CallSuper

import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.favorites.data.ToolbarState
import com.brilabex.navi.favorites.data.normalToolbarState
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.utils.rx.plusAssign

import io.reactivex.disposables.CompositeDisposable

abstract class FavoritesPageViewModel(private val toolbarModel: FavoritesToolbarModel) :
    BindableViewModel(), BackPressedListener {

    abstract val pagePosition: Int

    protected val compositeDisposable = CompositeDisposable()

    protected val currentPage
        get() = (toolbarModel.pagePosition == pagePosition)

    var toolbarState: ToolbarState = normalToolbarState()
        set(value) {
            field = value
            if (currentPage) toolbarModel.toolbarState = value
        }

    init {
        // When the selected page changes, the newly current page pushes its stored state so the
        // toolbar shows it. If a position was already set, this callback runs during construction,
        // before subclass initializers have run.
        compositeDisposable += toolbarModel.pagePositionObservable.subscribe { 
            if (currentPage) toolbarModel.toolbarState = toolbarState
            onPagePositionChanged(it)
        }

        compositeDisposable += toolbarModel.menuItemClickObservable.subscribe {
            if (currentPage) onMenuItemClicked(it)
        }
    }

    @CallSuper
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    override fun onBackPressed(): Boolean = false

    open fun onPagePositionChanged(position: Int) {}

    open fun onMenuItemClicked(menuItemId: Int) {}

}
