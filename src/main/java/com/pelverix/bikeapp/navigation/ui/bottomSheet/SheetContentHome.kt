/*
 * Renders the home content of the navigation bottom sheet and switches between three views held in
 * local NavStateHome state: home/work with recents, favorites, and POI category results. A POI
 * category selected in NaviState forces the POI view and is mapped to a numeric quick-action index
 * that highlights the quick-action control; picking a quick action writes that state back and
 * dispatches the category. In landscape, everything is items of one LazyColumn that uses the
 * caller's listState. In portrait, the quick-action menu, the home/work rows and a separate
 * recents LazyColumn are emitted directly, and favorites and search are delegated to
 * SheetContentFavorites and SheetContentSearch.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navdesign.DeleteContextMenu
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.isLandscape
import com.pelverix.navigation.common.place.PoiCategory
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.RowSideElementLeft
import com.pelverix.nitro.common.components.RowSideElementRight
import kotlinx.collections.immutable.toImmutableList


/**
 * The show* flags decide which sections appear, and isAddWaypoint hides the "add home/work" rows
 * when no place is stored yet. onAddPoi receives the chosen search results in the landscape POI
 * list, and in portrait only while guidance is active. listState is shared by whichever LazyColumn
 * is shown.
 */
@Composable
fun SheetContentHome(
    onRecentDestinationSelected: (Place) -> Unit,
    onCurrentLocationSelected: () -> Unit = {},
    showLocation: Boolean = false,
    showPois: Boolean = true,
    showHomeAndWork: Boolean = true,
    showRecent: Boolean = true,
    isAddWaypoint: Boolean = false,
    onSetWork: () -> Unit = {},
    onSetHome: () -> Unit = {},
    onDeleteWork: () -> Unit = {},
    onDeleteHome: () -> Unit = {},
    onNavigateToWork: () -> Unit = {},
    onNavigateToHome: () -> Unit = {},
    onAddPoi: (PlaceSearchListItem) -> Unit = {},
    listState: LazyListState = rememberLazyListState()
) {

    // Starts at HOME and is held with remember, not saved state, so it is reset when this
    // composable leaves composition.
    val bottomNavStateHolder = remember { mutableStateOf(NavStateHome.HOME) }
    var bottomNavState by bottomNavStateHolder
    val context = LocalContext.current
    // This is nullable when no navigation actions are provided, so the coordinate lookups below
    // run through safe calls and are skipped in that case.
    val getSearchResultCoordinatesAction = LocalNavigationActions.current?.getSearchResultCoordinatesAction
    val selectPoiCategoryAction = LocalActions.current.selectPoiCategoryAction
    val selectFavoriteAction = LocalActions.current.selectFavoriteAction
    val icons = LocalNitroIcons.current
    val measures = LocalNitroMeasures.current

    // No-op connection attached to the recents list
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
        }
    }

    // This is read on every recomposition, and a non-null value overrides the local bottomNavState
    // below.
    val selectedPoiCategory = NaviState.current.selectedPoiCategory

    // These indices must match the number-to-category mapping in the portrait onPoiSelected
    // handler. Index 0 is reserved for favorites and is not in this map.
    val hashmap = mapOf(
        PoiCategory.PARKING to 1,
        PoiCategory.HOTEL to 2,
        PoiCategory.GAS_STATION to 3,
        PoiCategory.RESTAURANTS to 4
    )

    // Example: HOTEL selected sets the view to POICATEGORY and yields 2. With no category,
    // FAVORITES yields 0 and HOME or POICATEGORY yields null, which means no highlight. A category
    // missing from the map still switches the view but yields null.
    val selectedQuickAction = if (selectedPoiCategory != null) {bottomNavState = NavStateHome.POICATEGORY; hashmap[selectedPoiCategory]} else {
        when(bottomNavState){
            NavStateHome.FAVORITES -> 0
            else -> null
        }
    }

    // The landscape layout puts every section into one scrollable list, so the quick actions
    // scroll away with the content.
    if (isLandscape()) {
        LazyColumn(
            modifier = Modifier
                .wrapContentHeight()
                .background(Color.Transparent),
            state = listState
        ) {
            if(showPois) {
                item {
                    // Here only the local view state is set. The category dispatch goes through
                    // onSelectPoiCategory, which is handed straight to PoiCategoryQuickActions.
                    SheetContentHomeQuickActions(
                        selectedQuickAction = selectedQuickAction,
                        bottomNavState = bottomNavStateHolder,
                        selectPoiCategory = selectPoiCategoryAction
                    )(this)
                }
            }

            when(bottomNavState){

                NavStateHome.HOME ->{
                    if (showHomeAndWork) {
                        // Presence of home and work is judged only by non-null entries in
                        // NavigationDataState at composition time.
                        val hasHome = NavigationDataState.home != null
                        val hasWork = NavigationDataState.work != null

                        item {
                            with(SheetContentHomeItem(
                                showLocation, isAddWaypoint, hasHome, hasWork, context,
                                icons, onCurrentLocationSelected, onNavigateToHome, onSetHome,
                                onNavigateToWork, onSetWork, onDeleteHome, onDeleteWork
                            )) { invoke() }
                        }

                    }

                    item {
                        with(RecentsHeader(showRecent, context)) { invoke() }
                    }

                    if (showRecent) {
                        // Newest first by creationTime. The sort is stable, so entries with equal
                        // timestamps keep their stored order.
                        val sortedRecents = NavigationDataState.recents.sortedByDescending { it.creationTime }

                        itemsIndexed(sortedRecents) { index, recent ->
                            SheetContentHomeItemContent(sortedRecents, onRecentDestinationSelected)(this, index)
                        }
                    }

                }

                NavStateHome.POICATEGORY -> {
                    // Each search result is wrapped as a Default list item tagged "SEARCH", and
                    // the list is made immutable for the lazy item API.
                    val searchResultListItems = NavigationState.pois.searchResults.map {
                        PlaceSearchListItem.Default(
                            it,
                            "SEARCH"
                        )
                    }.toImmutableList()
                    // Selecting a row here always goes to onAddPoi. The portrait branch instead
                    // decides based on whether guidance is active.
                    itemsIndexed(searchResultListItems) { index, item ->
                        SearchItemContent(
                            searchResultListItems,
                            getSearchResultCoordinatesAction,
                            onAddPoi
                        )(this, index)
                    }

                }
                NavStateHome.FAVORITES -> {
                    val sortedFavorites =
                        NavigationDataState.favorites.sortedByDescending { it.creationTime }
                    // An empty favorites list shows a single hint item instead of an empty list.
                    if (sortedFavorites.isEmpty()) {
                        item { EmptyFavoritesContent(context)(this) }
                    } else {
                        itemsIndexed(sortedFavorites) { index, favorite ->
                            FavoriteItemContent(sortedFavorites, selectFavoriteAction)(this, index)
                        }
                    }
                }
            }

        }
    } else {


        // In portrait, the quick-action menu sits above the changing content and is not part of
        // any lazy list.
        if (showPois) {
            QuickActionsMenu(
                active = selectedQuickAction,
                onShowFavorites = {
                    selectPoiCategoryAction?.dispatch(null)
                    bottomNavState = NavStateHome.FAVORITES

                },
                onCategoryChanged = { category ->
                    if (category == null) {
                        // A null category means deselect. The NaviState category must be cleared
                        // as well, otherwise the non-null selection would force POICATEGORY again
                        // on the next recomposition.
                        bottomNavState = NavStateHome.HOME
                        selectPoiCategoryAction?.dispatch(null)
                    } else if (category == 0) {
                        // The POI category is cleared first for the same reason: a remaining
                        // selection would make the recomposition switch the view from FAVORITES
                        // back to POICATEGORY.
                        selectPoiCategoryAction?.dispatch(null)
                        bottomNavState = NavStateHome.FAVORITES
                    } else {

                        bottomNavState = NavStateHome.POICATEGORY
                        // Example: category 3 dispatches GAS_STATION. Any number outside 1–4
                        // dispatches null while the view is still set to POICATEGORY.
                        selectPoiCategoryAction?.dispatch(
                            when(category) {
                               1 -> PoiCategory.PARKING
                               2 -> PoiCategory.HOTEL
                               3 -> PoiCategory.GAS_STATION
                               4 -> PoiCategory.RESTAURANTS
                               else -> null
                           }
                        )

                    } // 1 Parking , 2 Hotel, 3 Tankstelle, 4 Restaurant
                }
            )
        }

        when(bottomNavState){
            NavStateHome.HOME -> {

                if (showHomeAndWork) {

                    val homeAndWork = NavigationDataState
                    val hasHome = homeAndWork.home != null
                    val hasWork = homeAndWork.work != null


                    // The "suggested" header appears whenever at least one row below can be shown.
                    // That is the current-location row, or a home or work row, which is shown
                    // unless a waypoint is being added with no stored place.
                    if(showLocation || !isAddWaypoint || hasHome||hasWork) {
                        Text(
                            text = context.getString(R.string.suggested), modifier = Modifier
                                .alpha(0.6F)
                                .padding(horizontal = Variables.padding1, vertical = 5.dp)
                                .fillMaxWidth(),
                            color = AppTheme.colors.textRegularActive,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }

                    Column(modifier = Modifier.padding(horizontal = measures.spacing100)) {

                        if (showLocation) {
                            NitroRow(
                                label = context.getString(R.string.current_location),
                                sideElementLeft = RowSideElementLeft.Icon,
                                iconLeft = icons.interfaceLocation,
                                onClick = { onCurrentLocationSelected() }
                            )
                        }

                        // While adding a waypoint, only an existing home is offered; the "add
                        // home" entry is hidden.
                        if (!isAddWaypoint || hasHome ) {
                            NitroRow(
                                sideElementLeft = RowSideElementLeft.Icon,
                                iconLeft = icons.navigationHome,
                                label = if (hasHome) {
                                    // Label fallback: the place name, else the full address, else
                                    // "-". Example: no name but an address gives the address as
                                    // the main label, and labelSmall stays null so the address is
                                    // not repeated.
                                    homeAndWork.home?.placeData?.let {
                                        it.name ?: it.address?.full
                                    } ?: "-"
                                } else context.getString(R.string.add_home),
                                subtext = if (hasHome && homeAndWork.home?.placeData?.name != null) homeAndWork.home?.placeData?.address?.full?: "" else null,
                                sideElementRight =  RowSideElementRight.Custom ,
                                customContentRight = {if (hasHome ) DeleteContextMenu(delete = onDeleteHome)},
                                onClick = {
                                    if (hasHome) {
                                        // Tapping the row navigates when a home is stored, and
                                        // otherwise starts setting one.
                                        onNavigateToHome()
                                    } else onSetHome()
                                }
                            )
                        }

                        // Same rule as for home: during waypoint adding, the row only appears when
                        // a work place exists.
                        if (!isAddWaypoint || hasWork) {
                            NitroRow(
                                sideElementLeft = RowSideElementLeft.Icon,
                                iconLeft = icons.businessWork,
                                label = if (hasWork) {
                                    homeAndWork.work?.placeData?.let {
                                        it.name ?: it.address?.full
                                    } ?: "-"
                                } else context.getString(R.string.add_work),
                                subtext = if (hasWork && homeAndWork.work?.placeData?.name != null) homeAndWork.work?.placeData?.address?.full?: "" else null,
                                sideElementRight =  RowSideElementRight.Custom ,
                                customContentRight = {if (hasWork ) DeleteContextMenu(delete = onDeleteWork)},
                                onClick = {
                                    if (hasWork) {
                                        // Tapping the row navigates to a stored work place, and
                                        // otherwise starts setting one.
                                        onNavigateToWork()
                                    } else onSetWork()
                                }
                            )
                        }
                    }
                }


                // In portrait, the recents header and list are emitted only when recents exist and
                // showRecent is set.
                val recentPlaces = NavigationDataState.recents
                if (recentPlaces.isNotEmpty()  && showRecent) {
                    Text(
                        text = context.getString(R.string.recents), modifier = Modifier
                            .alpha(0.6F)
                            .padding(horizontal = Variables.padding1, vertical = 5.dp)
                            .fillMaxWidth(),
                        color = AppTheme.colors.textRegularActive,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // Recents are sorted newest first by creationTime, matching the landscape
                    // ordering.
                    val sortedFavorites = recentPlaces.sortedByDescending { it.creationTime }
                    // This list reuses the caller's listState and carries the remembered
                    // nested-scroll connection.
                    LazyColumn(
                        modifier = Modifier
                            .padding(horizontal = measures.spacing100)
                            .wrapContentHeight()
                            .background(Color.Transparent)
                            .nestedScroll(nestedScrollConnection),
                        state = listState
                    ) {
                        itemsIndexed(sortedFavorites) { index, recent ->
                            SheetContentHomeItemContent(sortedFavorites, onRecentDestinationSelected)(this, index)
                        }
                    }
                }

            }
            NavStateHome.FAVORITES -> {
                // Choosing a favorite only dispatches it. The view stays on FAVORITES until a
                // quick action changes it.
                SheetContentFavorites(onClick = { favorite ->
                    selectFavoriteAction?.dispatch(favorite)
                })

            }

            NavStateHome.POICATEGORY -> {
                SheetContentSearch(
                    onClick = { placeSearchItem ->
                        if (placeSearchItem is PlaceSearchListItem.Default) {
                            // Default items without coordinates trigger a coordinate lookup. The
                            // selection below still runs in the same call, with the item as it is.
                            if (placeSearchItem.coordinates == null) {
                                getSearchResultCoordinatesAction?.dispatch(placeSearchItem.data)

                            }
                        }
                        if (!NavigationState.navi.activeGuidance.navigationActive) {
                            // Without active guidance, the item becomes the selected search result
                            // in NaviState. During guidance, it is passed to onAddPoi instead.
                            NaviState.current.selectedSearchResult = placeSearchItem
                        } else onAddPoi(placeSearchItem)
                    }
                )
            }
        }




    }
}
