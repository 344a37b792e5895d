/*
 * Keeps map markers for the home place, the work place and saved favorites in step with the
 * persistence managers. Construction subscribes to the home, work and favorite streams. Each
 * emission builds a MapMarker that carries the place or favorite as its payload and adds it to the
 * shared MapDataModel, replacing any earlier marker for the same slot or id. The home and work
 * fields and the id-to-marker map record what was added so it can later be removed from the model.
 * clear() removes every marker and disposes the subscriptions, and onCleared calls it when the
 * ViewModel is discarded.
 */
package com.brilabex.navi.map.viewmodel

import androidx.lifecycle.ViewModel

import com.brilabex.navi.R
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.PlacesManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.factory.DrawableFactory
import com.brilabex.sdk.map.`object`.MapMarker

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class MapDataViewModel @Inject constructor(
        private val placesManager: PlacesManager,
        private val favoritesManager: FavoritesManager,
        private val mapDataModel: MapDataModel
) : ViewModel() {

    /**
     * Null whenever no home marker is on the map, which lets removeHome skip the model call.
     */
    private var homeMarker: MapMarker? = null
    private var workMarker: MapMarker? = null
    private val disposables = CompositeDisposable()
    private val favoriteIconBitmapFactory = DrawableFactory(R.drawable.ic_bookmarks)
    private val homeIconBitmapFactory = DrawableFactory(R.drawable.ic_map_home)
    private val workIconBitmapFactory = DrawableFactory(R.drawable.ic_map_work)
    /**
     * Favorite id, converted to Int, mapped to the marker added for it; removeFavorite and
     * clearFavorites find markers to take off the map only through this map.
     */
    private val favoritesSearchIdsAndMarkers = hashMapOf<Int, MapMarker>()

    /**
     * Subscriptions start as soon as the ViewModel is built, so markers appear without any call
     * from the UI.
     */
    init {
        handleHomeChanges()
        handleWorkChanges()
        handleFavoritesChanges()
    }

    // Place type 1 is work, everything else uses the home icon
    private fun toMapMarker(place: Place) =
            MapMarker.at(place.coordinates)
                    .withIcon(if (place.type == 1) workIconBitmapFactory else homeIconBitmapFactory)
                    .setAnchorPosition(GuiUtils.CENTER_ANCHOR_POINT)
                    .setZIndex(2)
                    .withPayload(place)
                    .build()

    /**
     * Uses the same anchor and z-index as place markers, but always the bookmarks icon.
     */
    private fun toMapMarker(favorite: Favorite) =
            MapMarker.at(favorite.coordinates)
                    .withIcon(favoriteIconBitmapFactory)
                    .setAnchorPosition(GuiUtils.CENTER_ANCHOR_POINT)
                    .setZIndex(2)
                    .withPayload(favorite)
                    .build()

    /**
     * Unlike addOrUpdateFavorite, it does not remove a marker already stored under the same id
     * before overwriting the map entry.
     */
    private fun addFavorites(favorites: List<Favorite>) {
        favorites.forEach {
            val marker = toMapMarker(it)
            mapDataModel.addMapObject(marker)
            favoritesSearchIdsAndMarkers[it.id.toInt()] = marker
        }
    }

    /**
     * Removing first keeps at most one marker per id: saving an edited favorite with id 7 drops
     * the old marker for 7 before the new one is added and stored.
     */
    private fun addOrUpdateFavorite(favorite: Favorite) {
        val id = favorite.id.toInt()
        removeFavorite(id)
        val marker = toMapMarker(favorite)
        mapDataModel.addMapObject(marker)
        favoritesSearchIdsAndMarkers[id] = marker
    }

    /**
     * Removing first means a moved home replaces its marker rather than leaving two on the map.
     */
    private fun addOrUpdateHome(home: Place) {
        removeHome()
        val marker = toMapMarker(home)
        mapDataModel.addMapObject(marker)
        homeMarker = marker
    }

    private fun addOrUpdateWork(work: Place) {
        removeWork()
        val marker = toMapMarker(work)
        mapDataModel.addMapObject(marker)
        workMarker = marker
    }

    private fun clearFavorites() {
        // Keys are copied to a set first because removeFavorite deletes from the same map, and
        // iterating the live key set while removing from it would throw
        // ConcurrentModificationException.
        favoritesSearchIdsAndMarkers.keys.toSet().forEach { removeFavorite(it) }
    }

    private fun handleFavoritesChanges() {
        // The Single emits the full list once to seed the markers; later saves and removals arrive
        // through the two streams below. Errors are only printed.
        disposables += favoritesManager.getAllFavoritePlacesSingle().subscribe({
            addFavorites(it)
        }, Throwable::printStackTrace)

        disposables += favoritesManager.onSaveFavoritePlace()
                .subscribe({
                    addOrUpdateFavorite(it)
                }, Throwable::printStackTrace)

        disposables += favoritesManager.onRemoveFavoritePlace()
                .subscribe({ favorite ->
                    removeFavorite(favorite.id.toInt())
                }, Throwable::printStackTrace)
    }

    /**
     * Each emission either replaces the marker or, for a place that is not valid, removes it, so
     * unsetting home takes its marker off the map.
     */
    private fun handleHomeChanges() {
        disposables += placesManager.getHome()
                .subscribe({ home ->
                    if (home.isValid()) addOrUpdateHome(home) else removeHome()
                }, Throwable::printStackTrace)
    }

    private fun handleWorkChanges() {
        disposables += placesManager.getWork().subscribe({ work ->
            if (work.isValid()) addOrUpdateWork(work) else removeWork()
        }, Throwable::printStackTrace)
    }

    private fun removeFavorite(favoriteId: Int) {
        // remove returns null for an unknown id, so removing an absent favorite does nothing.
        favoritesSearchIdsAndMarkers.remove(favoriteId)?.let {
            mapDataModel.removeMapObject(it)
        }
    }

    private fun removeHome() {
        homeMarker?.let {
            mapDataModel.removeMapObject(it)
            homeMarker = null
        }
    }

    private fun removeWork() {
        workMarker?.let {
            mapDataModel.removeMapObject(it)
            workMarker = null
        }
    }

    /**
     * Markers are removed before the subscriptions are disposed; after this no further place or
     * favorite changes reach the map.
     */
    fun clear() {
        removeHome()
        removeWork()
        clearFavorites()
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        clear()
    }
}
