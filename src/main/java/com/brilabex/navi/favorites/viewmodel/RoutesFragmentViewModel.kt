/*
 * Backs the favorite-routes page of the favorites screen: it fills the RoutesAdapter from the
 * favorites store, turns item clicks and toolbar actions into mode changes and outgoing signals,
 * and keeps the toolbar and the count text in step. The adapter's mode, NORMAL or SELECT, is the
 * shared state that clicks, long clicks, back presses and page changes all branch on. Each mode
 * change is followed by a toolbar rebuild and updateCountText. The fragment gets results, popup
 * menus, rename requests, delete dialogs and toasts by subscribing to the exposed Observables, and
 * subscriptions are collected in the inherited compositeDisposable.
 */
package com.brilabex.navi.favorites.viewmodel

import android.app.Activity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.favorites.adapter.RoutesAdapter
import com.brilabex.navi.favorites.data.FavoriteEmptyStateViewComponent
import com.brilabex.navi.favorites.data.normalToolbarState
import com.brilabex.navi.favorites.data.selectToolbarState
import com.brilabex.navi.favorites.listener.FavoriteSelectableOnClickListener
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.utils.Components.DialogFormattedComponent
import com.brilabex.navi.utils.Components.PopupMenuComponent
import com.brilabex.navi.utils.Components.ToastComponent
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.PluralFormattedString
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.results.SelectableDraggableAdapter
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.rx.route.RxRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.DialogInterface

/**
 * The toolbar model and the adapter are passed in per instance through Factory, while the other
 * dependencies come from Dagger.
 */
open class RoutesFragmentViewModel @AssistedInject constructor(
        @Assisted favoritesToolbarModel: FavoritesToolbarModel,
        private val favoritesManager: FavoritesManager,
        private val rxRouter: RxRouter,
        @Assisted val adapter: RoutesAdapter,
        tbtManager: TbtManager
) : FavoritesPageViewModel(favoritesToolbarModel), FavoriteSelectableOnClickListener<FavoriteRoute> {

    /**
     * Outgoing channels to the fragment, exposed further down only as read-only Observables.
     */
    private val routeJsonResultSignal = SignalingObservable<FragmentResult<String>>()
    private val showPopupMenuSignal = SignalingObservable<PopupMenuComponent>()
    private val renameRouteSignal = SignalingObservable<FavoriteRoute>()
    private val showDeleteDialogSignal = SignalingObservable<DialogFormattedComponent>()
    private val showToastSignal = SignalingObservable<ToastComponent>()

    /**
     * Only updateCountText writes this, and each write notifies the data binding so the layout
     * refreshes.
     */
    @get:Bindable
    var countTextVisibility: Int = View.VISIBLE
        set(value) {
            field = value
            notifyPropertyChanged(BR.countTextVisibility)
        }

    init {
        // The listener is registered before any items arrive, so every click, long click and
        // reorder lands in this class.
        adapter.listener = this

        // The empty error callback swallows a failure of the count stream instead of passing it to
        // RxJava's default error handling.
        compositeDisposable += tbtManager.observeFavoritesCountChange()
                .subscribe({
                    adapter.itemsVisibleDashboardCount = it.favoriteRoutesCount
                }, {})

        // Each emission replaces the adapter's items, then refreshes the count text and the bound
        // itemCount, and rebuilds the toolbar so its hidden-item list matches whether the list is
        // now empty.
        compositeDisposable += favoritesManager.getAllFavoriteRoutesFlowable()
                .subscribe {
                    adapter.setItems(it)
                    updateCountText()
                    notifyPropertyChanged(BR.itemCount)
                    toolbarState = createNormalToolbarState()
                }
    }

    val emptyStateViewComponent = FavoriteEmptyStateViewComponent(
            R.drawable.favorites_routes_empty,
            FormattedString.from(R.string.empty_routes_title),
            FormattedString.from(R.string.empty_routes_subtitle)
    )

    @get:Bindable
    var countText: FormattedString = PluralFormattedString.from(R.plurals.x_favorite_route, adapter.items.size)
        set(value) {
            field = value
            notifyPropertyChanged(BR.countText)
        }

    /**
     * The getters return the signals typed as Observable, so subscribers can listen but cannot
     * emit.
     */
    val routeJsonResult: Observable<FragmentResult<String>>
        get() = routeJsonResultSignal
    val showPopupMenu: Observable<PopupMenuComponent>
        get() = showPopupMenuSignal
    val renameFavorite: Observable<FavoriteRoute>
        get() = renameRouteSignal
    val showDeleteDialog: Observable<DialogFormattedComponent>
        get() = showDeleteDialogSignal
    val showToast: Observable<ToastComponent>
        get() = showToastSignal

    override val pagePosition: Int = 1

    /**
     * In NORMAL mode a click returns the route's briefJson as a RESULT_OK result. In SELECT mode
     * it toggles the route's selection and rebuilds the toolbar, so selecting a third route shows
     * the x_selected plural with 3.
     */
    override fun onFavoriteClick(favorite: FavoriteRoute) {
        when (adapter.mode) {
            SelectableDraggableAdapter.Companion.Mode.NORMAL -> routeJsonResultSignal.onNext(FragmentResult(Activity.RESULT_OK, favorite.briefJson))
            SelectableDraggableAdapter.Companion.Mode.SELECT -> {
                adapter.toggleItemSelection(favorite)
                toolbarState = createSelectToolbarState()
            }
        }
    }

    /**
     * Returning true consumes the long press. In SELECT mode it returns false and shows no popup.
     */
    override fun onFavoriteLongClick(view: View, favorite: FavoriteRoute): Boolean {
        return when (adapter.mode) {
            SelectableDraggableAdapter.Companion.Mode.NORMAL -> {
                showPopupMenuSignal.onNext(
                        PopupMenuComponent(view, R.menu.popupmenu_favorite, FavoriteRouteMenuItemClickListener(favorite),
                                ::onPopupMenuInflated))

                true
            }
            else -> false
        }
    }

    /**
     * The two routes swap their order values and both are saved, so with itemFrom at order 2 and
     * itemTo at order 5 they are stored as 5 and 2.
     */
    override fun onReorderItems(itemFrom: FavoriteRoute, itemTo: FavoriteRoute) {
        compositeDisposable += favoritesManager.saveFavoriteRoutes(listOf(itemFrom.copy(order = itemTo.order),
                itemTo.copy(order = itemFrom.order)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    override fun onBackPressed() = backToNormalMode()

    /**
     * Returns true only when it actually leaves SELECT mode, and false when the adapter was
     * already NORMAL.
     */
    private fun backToNormalMode() = when (adapter.mode) {
        SelectableDraggableAdapter.Companion.Mode.NORMAL -> false
        SelectableDraggableAdapter.Companion.Mode.SELECT -> {
            adapter.mode = SelectableDraggableAdapter.Companion.Mode.NORMAL
            toolbarState = createNormalToolbarState()
            updateCountText()

            true
        }
    }

    /**
     * Both select entries enter SELECT mode, and select_all also marks every item. The following
     * updateCountText hides the count text because the mode is now SELECT.
     */
    override fun onMenuItemClicked(menuItemId: Int) {
        when (menuItemId) {
            R.id.select -> {
                adapter.mode = SelectableDraggableAdapter.Companion.Mode.SELECT
                toolbarState = createSelectToolbarState()
                updateCountText()
            }

            R.id.select_all -> {
                adapter.mode = SelectableDraggableAdapter.Companion.Mode.SELECT
                adapter.selectAll()
                toolbarState = createSelectToolbarState()
                updateCountText()
            }

            R.id.delete_favorites -> {
                // The dialog's plural uses the selection size at the moment it opens, and removal
                // runs only from the confirm button's callback.
                showDeleteDialogSignal.onNext(DialogFormattedComponent(
                        PluralFormattedString.from(R.plurals.delete_these_favorites, adapter.selection.size),
                        FormattedString.empty(),
                        R.string.delete,
                        { _: DialogInterface, _: Int -> removeSelectedRoutes() }))
            }
        }
    }

    /**
     * Ignores the position and branches on the base class's currentPage flag: the current page
     * leaves select mode, any other page resets to the normal toolbar.
     */
    override fun onPagePositionChanged(position: Int) {
        if (currentPage) {
            backToNormalMode()
        } else {
            toolbarState = createNormalToolbarState()
        }
    }

    /**
     * Passes the select and select_all ids when there are no routes, and an empty list otherwise.
     */
    private fun createNormalToolbarState() = normalToolbarState(
            R.menu.menu_favorites,
            if (adapter.items.isEmpty()) listOf(R.id.select, R.id.select_all) else emptyList())

    /**
     * With nothing selected, the title asks the user to select places and the delete_favorites id
     * is passed. With a selection, the title is the count, for example 2 selected.
     */
    private fun createSelectToolbarState() = if (adapter.selection.isEmpty()) {
        selectToolbarState(
                FormattedString.from(R.string.select_places),
                listOf(R.id.delete_favorites))
    } else {
        selectToolbarState(
                PluralFormattedString.from(R.plurals.x_selected, adapter.selection.size))
    }

    /**
     * The count shows only when routes exist outside SELECT mode. Four routes in NORMAL mode make
     * it visible with the plural for 4, while the same four in SELECT mode set it to GONE.
     */
    open fun updateCountText() {
        countText = PluralFormattedString.from(R.plurals.x_favorite_route, adapter.items.size)
        countTextVisibility = if (adapter.items.isNotEmpty()
                && adapter.mode != SelectableDraggableAdapter.Companion.Mode.SELECT)
            View.VISIBLE
        else
            View.GONE
    }

    internal fun onPopupMenuInflated(popupMenu: PopupMenu) {
    }

    /**
     * Bound as itemCount and refreshed through notifyPropertyChanged(BR.itemCount) whenever the
     * store emits.
     */
    @Bindable
    fun getItemCount(): Int = adapter.itemCount

    /**
     * Once removal completes on the main thread, the adapter returns to NORMAL mode, and the count
     * text and the toolbar are rebuilt.
     */
    private fun removeSelectedRoutes() {
        compositeDisposable += favoritesManager.removeFavoriteRoutes(adapter.selection)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter.mode = SelectableDraggableAdapter.Companion.Mode.NORMAL
                    updateCountText()
                    toolbarState = createNormalToolbarState()
                }
    }

    /**
     * An inner class, so it can reach the signals and favoritesManager; it holds the route the
     * popup was opened for.
     */
    private inner class FavoriteRouteMenuItemClickListener(private val favoriteRoute: FavoriteRoute) : PopupMenu.OnMenuItemClickListener {

        /**
         * Rename is handed to the fragment through a signal, while remove calls the store
         * directly. Any other item id returns false, so the click is not consumed.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.rename -> {
                    renameRouteSignal.onNext(favoriteRoute)
                    return true
                }
                R.id.remove -> {
                    favoritesManager.removeFavoriteRoute(favoriteRoute)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                    return true
                }
            }

            return false
        }
    }

    /**
     * Callers supply the toolbar model and the adapter, and Dagger fills in the remaining
     * constructor parameters.
     */
    @AssistedFactory
    interface Factory {
        fun create(favoritesToolbarModel: FavoritesToolbarModel, adapter: RoutesAdapter): RoutesFragmentViewModel
    }
}
