/*
 * Builds the garage screens for searching bike models, choosing filters and adding a chosen model.
 * A navigation host holds the search text and switches between the list route and the filters
 * route, so the text survives a trip to the filters. The list screen reads shared search state
 * from the AppComponent singleton: models, filters, next-page token, selection and add status.
 * Changes to the text or filters restart a search, and scrolling near the end requests another
 * page. The filters screen edits local copies and writes them back only on confirm, which restarts
 * the list's search. A successful add clears the results and returns to the garage.
 */
package com.veldanix.bikeapp.ui.compose.garage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.addBikeStatus
import com.veldanix.bikeapp.bikeSearch
import com.veldanix.bikeapp.currentBike
import com.veldanix.bikeapp.isSearchAvailable
import com.veldanix.bikeapp.vinSearch
import com.veldanix.bikeapp.actions.AddBikeActions
import com.veldanix.bikeapp.actions.BikeItemActions
import com.veldanix.bikeapp.actions.BikeListActions
import com.veldanix.bikeapp.actions.BikeSearchActions
import com.veldanix.bikeapp.actions.FilterActions
import com.veldanix.bikeapp.actions.FilterPanelActions
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.ui.compose.pairing.AddBikeChoiceDialog
import com.veldanix.bikeapp.ui.compose.pairing.AddBikeStatusDialog
import com.veldanix.bikeapp.ui.compose.global.ActionButton
import com.veldanix.bikeapp.ui.compose.global.AppTextField
import com.veldanix.bikeapp.ui.compose.global.BikeDetailsDialog
import com.veldanix.bikeapp.ui.compose.global.BikeErrorDialog
import com.veldanix.bikeapp.ui.compose.global.DropdownSelector
import com.veldanix.bikeapp.ui.compose.global.ErrorDialog
import com.veldanix.bikeapp.ui.compose.global.ErrorPopup
import com.veldanix.bikeapp.ui.compose.global.InfoDialog
import com.veldanix.bikeapp.ui.compose.global.LinkButton
import com.veldanix.bikeapp.ui.compose.global.LoadingIconType
import com.veldanix.bikeapp.ui.compose.global.LoadingIndicator
import com.veldanix.bikeapp.ui.compose.global.LoadingOverlay
import com.veldanix.bikeapp.ui.compose.global.Screen
import com.veldanix.bikeapp.ui.compose.global.SearchUnavailable
import com.veldanix.bikeapp.ui.compose.global.Separator
import com.veldanix.bikeapp.ui.compose.global.TextFieldState
import com.veldanix.bikeapp.ui.compose.global.appColors
import com.veldanix.bikeapp.ui.compose.global.appTypography
import com.veldanix.bikeapp.ui.compose.global.badge
import com.veldanix.bikeapp.ui.compose.global.badgeText
import com.veldanix.bikeapp.ui.compose.global.body
import com.veldanix.bikeapp.ui.compose.global.headline
import com.veldanix.bikeapp.ui.compose.global.secondaryText
import com.veldanix.bikeapp.ui.compose.global.sectionTitle
import com.veldanix.mob.resolver.datamodel.BikeModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * UI tests find nodes by these tag strings, so any change here must also be made in the tests that
 * match on them.
 */
const val inputTextFieldTag = "TestTag_BikeList_InputTextField"
const val loadingIndicatorTag = "TestTag_BikeList_LoadingIndicator"
const val noResultsTag = "TestTag_BikeList_NoResults"
const val addBikeButtonTag = "TestTag_BikeList_AddBikeButton"
const val filterBadgeYearTag = "TestTag_BikeList_FilterBadgeYear"
const val filterBadgeSegmentTag = "TestTag_BikeList_FilterBadgeSegment"
const val resultItemTag = "TestTag_BikeList_ResultItem"
const val categoryRowTag = "TestTag_BikeListFilters_CategoryRow"
const val yearRowTag = "TestTag_BikeListFilters_YearRow"

/**
 * Previews write into the shared AppComponent state before composing, so each seeded value stays
 * in the singleton for anything that reads it later in the same process.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun BikeListPreviewEmpty() {
    // An empty list, not null, is what selects the no-results view, because BikeList checks for a
    // non-null empty list.
    AppComponent.instance().bikeSearch().bikeModels().update(emptyList())
    BikeList(
        onBack = { },
        backToGarage = { },
        searchValue = "",
        onSearchValueChanged = { },
        onFiltersClicked = { }
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun BikeListPreviewLoading() {
    // A loading state makes the list screen show only the loading indicator, since that branch is
    // checked before search availability and results.
    AppComponent.instance().bikeSearch().bikeModels().loadState().activate()
    BikeList(
        onBack = { },
        backToGarage = { },
        searchValue = "",
        onSearchValueChanged = { },
        onFiltersClicked = { }
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun BikeListPreviewNonEmpty() {
    // Setting both filters makes both badges render and hides the menu icon, which only appears
    // when both filters are blank.
    AppComponent.instance().bikeSearch().segmentFilter().update("MXaa")
    AppComponent.instance().bikeSearch().yearFilter().update("2023")
    AppComponent.instance().bikeSearch().bikeModels().update(
        listOf(
            BikeModel().apply {
                articleDescription = "390 Adventure"
                spec = "EU"
                modelYear = 2020
                colour = "Orange"
                articleId = "1"
            },
            BikeModel().apply {
                articleDescription = "1290 Super Adventure R"
                spec = "JP"
                modelYear = 2022
                colour = "Orange"
                articleId = "2"
            }
        )
    )
    AppComponent.instance().bikeSearch().bikeModels().resultState().activate()
    BikeList(
        onBack = { },
        backToGarage = { },
        searchValue = "",
        onSearchValueChanged = { },
        onFiltersClicked = { }
    )
}

/**
 * Search and add bike screen.
 */
@Composable
fun BikeList(
    searchValue: String,
    onSearchValueChanged: (String) -> Unit,
    onFiltersClicked: () -> Unit,
    onBack: () -> Unit,
    backToGarage: () -> Unit,
    bikeSearchActions: BikeSearchActions? = null,
    bikeItemActions: BikeItemActions? = null,
    filterActions: FilterActions? = null,
    bikeListActions: BikeListActions? = null,
    addBikeActions: AddBikeActions? = null,
) {
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    // Copy of searchValue, written by the effect keyed on searchValue at the end of the column. It
    // is a key of the search effect and is cleared after a successful add.
    val debouncedSearch = remember { mutableStateOf("") }
    // Mirrors searchValue and is written into the shared selection when the add button is pressed;
    // the details dialog needs that selection to be non-null.
    val vinQuery = remember { mutableStateOf<String?>(null) }
    val isSearchFocused = remember { mutableStateOf(false) }
    val showAddChoice = remember { mutableStateOf(false) }
    val showDetailsDialog = remember { mutableStateOf(false) }
    // Rows compare themselves to this value by equality to draw their selected border, so at most
    // one row looks selected at a time.
    val selectedModel = remember { mutableStateOf<BikeModel?>(null) }
    val bikeSearch = AppComponent.instance().bikeSearch()
    val listState = rememberLazyListState()
    // Hide the keyboard as soon as the list gets scrolled
    LaunchedEffect(listState) {
        // distinctUntilChanged plus filter { it } fires once when a scroll starts, not on every
        // frame, so focus is cleared once per gesture.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { it }
            .collectLatest {
                focusManager.clearFocus()
                keyboard?.hide()
            }
    }
    val segmentFilter = bikeSearch.segmentFilter().value()
    val yearFilter = bikeSearch.yearFilter().value()
    // Next page is requested once the last visible item is within two of the end of a full page
    val endOfListReached = remember {
        derivedStateOf {
            // Example: with 25 models, lastIndex is 24 and the threshold is 22. Once the row at
            // index 22 is visible, and a next-page token exists, the flag turns true. With 15
            // models the size check fails, so no page is requested. derivedStateOf recomposes
            // readers only when the boolean flips.
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            val loadThreshold = bikeSearch.bikeModels().value()?.let { it.lastIndex - 2 }
            !bikeSearch.nextPageToken().isBlank() && lastVisibleIndex != null && loadThreshold != null &&
                lastVisibleIndex >= loadThreshold && bikeSearch.bikeModels().value()?.size!! >= 20
        }
    }
    // This runs in an effect keyed on the flag, so it fires once each time the flag turns
    // true. The paging call uses the live searchValue and leaves out the trailing true that the
    // reset search passes.
    LaunchedEffect(endOfListReached.value) {
        if (endOfListReached.value && bikeSearchActions != null) {
            bikeSearchActions.search(segmentFilter, searchValue, yearFilter)
        }
    }
    // Relaunches, cancelling any earlier run, whenever either filter or the copied text changes.
    // Example: text "" with segment "MX" falls through to a search, while text "" with both
    // filters blank clears the list and searches nothing.
    LaunchedEffect(segmentFilter, yearFilter, debouncedSearch.value) {
        if (debouncedSearch.value.isBlank()) {
            // Inside this branch the text is already blank, so the outcome depends only on both
            // filters being null or blank.
            if (!debouncedSearch.value.isBlank() || (segmentFilter.isNullOrBlank() && yearFilter.isNullOrBlank())) {
                bikeSearch.bikeModels().update(emptyList())
                return@LaunchedEffect
            }
        }
        // The new search passes true, and the list scrolls to the first row so a fresh result set
        // is not shown from an old scroll position.
        bikeSearchActions?.search(segmentFilter, debouncedSearch.value, yearFilter, true)
        listState.scrollToItem(0)
    }
    val showInfo = remember { mutableStateOf(false) }
    // Before leaving, the screen clears both shared filters and the hoisted text, so the next
    // visit starts without stale criteria.
    Screen(
        tag = "BikeList",
        stringResource(com.veldanix.R.string.addbike_screen_title),
        onBack = {
            focusManager.clearFocus(true)
            keyboard?.hide()
            bikeSearch.segmentFilter().clear(true)
            bikeSearch.yearFilter().clear(true)
            onSearchValueChanged("")
            onBack()
        },
        topBarAction = {
            IconButton({
                showInfo.value = true
            }) {
                Icon(Icons.Default.Info, contentDescription = null)
            }
        },
    ) {
        if (showInfo.value) {
            InfoDialog({ showInfo.value = false })
        }
        Column {
            // The text field and the filter row exist only when search is available; otherwise the
            // content area shows SearchUnavailable below.
            if (AppComponent.instance().isSearchAvailable()) {
                Spacer(modifier = Modifier.height(15.dp))
                // A non-null VIN search error switches the field to its error state and supplies
                // the message text from the error's type.
                val vinError = AppComponent.instance().vinSearch().status().error
                AppTextField(
                    value = searchValue,
                    testTag = inputTextFieldTag,
                    onValueChange = { onSearchValueChanged(it) },
                    label = stringResource(com.veldanix.R.string.addbike_list_vin_hint),
                    state = if (vinError != null) TextFieldState.ERROR else TextFieldState.NORMAL,
                    subtitle = vinError?.error?.localizedError(),
                    trailingIcon = {
                        Icon(Icons.Default.Search, contentDescription = null)
                    },
                    onFocusChanged = { isSearchFocused.value = it },
                )
                AppComponent.instance().vinSearch().status().ErrorPopup()
                // The negative y offset pulls the filter row up toward the text field above it.
                Row(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .offset(y = (-20).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        LinkButton(
                            stringResource(com.veldanix.R.string.filters),
                            style = MaterialTheme.typography.h4,
                            onClick = {
                                focusManager.clearFocus()
                                keyboard?.hide()
                                onFiltersClicked()
                            }
                        )
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start)) {
                        val segment = bikeSearch.segmentFilter()
                        val year = bikeSearch.yearFilter()
                        // One badge appears for each non-blank filter. Removing a badge clears
                        // that shared filter, which changes a key of the search effect and so
                        // re-runs the search.
                        if (!segment.value().isNullOrBlank()) {
                            FilterBadge(
                                modifier = Modifier.testTag(filterBadgeSegmentTag),
                                text = segment.value()!!,
                                onRemove = { segment.clear(true) }
                            )
                        }
                        if (!year.value().isNullOrBlank()) {
                            FilterBadge(
                                modifier = Modifier.testTag(filterBadgeYearTag),
                                text = year.value()!!,
                                onRemove = { year.clear(true) }
                            )
                        }
                        // When no filter is set, a menu icon takes the place of the badges as a
                        // second way to open the filters route.
                        if (segment.value().isNullOrBlank() && year.value().isNullOrBlank()) {
                            IconButton({
                                focusManager.clearFocus()
                                keyboard?.hide()
                                onFiltersClicked()
                            }) {
                                Icon(Icons.Default.Menu, contentDescription = null)
                            }
                        }
                    }
                }
            }
            // Order of priority: loading, then search unavailable, then the empty result, then the
            // list. A null model list falls through to the LazyColumn, which then shows no rows.
            if (bikeSearch.bikeModels().loadState().isLoading()) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = 45.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LoadingIndicator(Modifier.width(100.dp).testTag(loadingIndicatorTag))
                }
            } else if (!AppComponent.instance().isSearchAvailable()) {
                SearchUnavailable()
            } else {
                val models = bikeSearch.bikeModels().value()
                // Only a non-null empty list counts as "no results"; null means no result set
                // exists yet.
                if (models != null && models.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(horizontal = 45.dp)
                            .testTag(noResultsTag),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        NoResultsFound(searchValue)
                    }
                } else {
                    LazyColumn(modifier = Modifier.weight(1f), state = listState) {
                        // Selecting a row clears focus and the keyboard, then stores the model;
                        // this is what enables the add button.
                        items(bikeSearch.bikeModels().value() ?: emptyList()) { model ->
                            BikeListItem(
                                modifier = Modifier.testTag(resultItemTag),
                                bikeModel = model,
                                selected = selectedModel.value == model,
                                onSelect = {
                                    focusManager.clearFocus()
                                    keyboard?.hide()
                                    selectedModel.value = it
                                }
                            )
                        }
                    }
                }
            }
            // Shared add status: its error popup and error dialog render whenever it holds an
            // error, regardless of which dialog is open.
            val addBikeStatus = AppComponent.instance().addBikeStatus()
            addBikeStatus.ErrorPopup()
            addBikeStatus.ErrorDialog(stringResource(com.veldanix.R.string.dialog_error))
            // While success holds, the effect runs once. Resetting the status removes this branch
            // from composition, then the list and the copied text are cleared before navigating
            // back to the garage.
            if (addBikeStatus.isSuccess()) {
                LaunchedEffect(Unit) {
                    addBikeStatus.reset()
                    bikeSearch.bikeModels().update(emptyList())
                    debouncedSearch.value = ""
                    backToGarage()
                }
            }
            // The first choice opens the details dialog; the second adds the selected model
            // straight away with null details.
            if (showAddChoice.value) {
                AddBikeChoiceDialog(
                    { showAddChoice.value = false; showDetailsDialog.value = true },
                    { showAddChoice.value = false; selectedModel.value?.let { addBikeActions?.addBike(it, null) } }
                )
            }
            // The details flow also needs the shared selection, which the add button sets from
            // vinQuery just before showing the choice dialog.
            if (showDetailsDialog.value && bikeSearch.selection().value() != null) {
                // Keeps the last entered details so the retry in the error dialog can resend them,
                // and dismissing the error drops them.
                val detailsInput = remember { mutableStateOf<String?>(null) }
                BikeDetailsDialog(
                    { showDetailsDialog.value = false },
                    bikeListActions = bikeListActions,
                    onDetailsEntered = { details: String ->
                        detailsInput.value = details
                        selectedModel.value?.let { addBikeActions?.addBike(it, details) }
                    }
                )
                AddBikeStatusDialog(addBikeStatus, { addBikeStatus.reset() })
                val currentBike = AppComponent.instance().currentBike()
                // On error with a current bike, the error dialog offers a retry that adds
                // currentBike, not selectedModel, with the stored details. Without an error, a
                // loading status shows the full-screen overlay.
                if (addBikeStatus.error != null) {
                    if (currentBike != null) {
                        BikeErrorDialog(
                            onConfirm = {
                                addBikeStatus.reset()
                                addBikeActions?.addBike(currentBike, detailsInput.value)
                            },
                            onDismiss = {
                                addBikeStatus.reset()
                                detailsInput.value = null
                            },
                            bikeModel = currentBike
                        )
                    }
                } else if (addBikeStatus.isLoading()) {
                    LoadingOverlay(LoadingIconType.LOADING)
                }
            }
            // Disabled until a row is selected. A click copies vinQuery into the shared selection,
            // then opens the choice dialog.
            ActionButton(
                stringResource(com.veldanix.R.string.addbike_confirmation_button),
                enabled = selectedModel.value != null,
                testTag = addBikeButtonTag,
                onClick = {
                    bikeSearch.selection().update(vinQuery.value)
                    showAddChoice.value = true
                }
            )
            // Runs after each change of searchValue. Example: typing "AB" sets both copies to
            // "AB", and the new debouncedSearch key relaunches the search effect above.
            LaunchedEffect(searchValue) {
                vinQuery.value = searchValue
                debouncedSearch.value = searchValue
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun BikeListFiltersPreview() {
    AppComponent.instance().bikeSearch().filterOptions().update(
        Pair(
            listOf("MX", "Enduro", "Travel", "Sports Tourer", "Supermoto"),
            listOf(2019, 2020, 2021, 2022, 2023)
        )
    )
    AppComponent.instance().bikeSearch().segmentFilter().update("MX")
    BikeListFilters(
        onBack = {}
    )
}

/**
 * Filters screen
 */
@Composable
fun BikeListFilters(
    onBack: () -> Unit,
    filterPanelActions: FilterPanelActions? = null
) {
    val bikeSearch = AppComponent.instance().bikeSearch()
    // Keyed on the shared filter value, so the local choice resets whenever the shared filter
    // changes. Edits stay local until "show results" writes them back.
    val selectedYear = remember(bikeSearch.yearFilter().value()) {
        mutableStateOf(bikeSearch.yearFilter().value() ?: "")
    }
    val selectedCategory = remember(bikeSearch.segmentFilter().value()) {
        mutableStateOf(bikeSearch.segmentFilter().value() ?: "")
    }
    val desc = MaterialTheme.colors.onBackground
    // A constant key runs the filter load once each time this screen enters composition.
    LaunchedEffect(true) {
        filterPanelActions?.loadFilters()
    }
    // The overlay sits outside Screen and is drawn first, alongside it rather than within its
    // content.
    if (bikeSearch.filterOptions().loadState().isLoading()) {
        LoadingOverlay(LoadingIconType.LOADING)
    }
    Screen(
        tag = "BikeListFilters",
        title = stringResource(com.veldanix.R.string.filters),
        onBack = { onBack() },
        topBarAction = {
            TextButton({
                // Reset clears only the local choices; the shared filters keep their values until
                // the confirm button writes them.
                selectedYear.value = ""
                selectedCategory.value = ""
            }) {
                Icon(Icons.Default.Refresh, contentDescription = null)
            }
        }
    ) {
        DropdownSelector(
            stringResource(com.veldanix.R.string.bike_filter_year),
            selectedYear.value,
            Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            bikeSearch.filterOptions().value()?.second?.map { it.toString() } ?: emptyList(),
            { selectedYear.value = it },
            400.dp,
        )
        Column(modifier = Modifier.padding(top = 20.dp)) {
            Text(
                text = stringResource(com.veldanix.R.string.bike_filter_categories).uppercase(),
                modifier = Modifier.padding(20.dp),
                style = MaterialTheme.appTypography().sectionTitle,
                color = desc
            )
            // The list takes the remaining height so the confirm button stays below it. A category
            // equal to the local choice is drawn as selected.
            LazyColumn(
                modifier = Modifier.weight(1f)
            ) {
                items(bikeSearch.filterOptions().value()?.first ?: emptyList()) { category ->
                    CategoryListItem(
                        modifier = Modifier.testTag(categoryRowTag),
                        selected = selectedCategory.value == category,
                        onSelect = { selectedCategory.value = it },
                        category = category
                    )
                }
            }
            // Both filters are written, possibly as "", and then the route pops. Blank values
            // count as unset in the list's search effect, so clearing both with no text empties
            // the results.
            ActionButton(
                stringResource(com.veldanix.R.string.bike_filter_show_results),
                onClick = {
                    AppComponent.instance().bikeSearch().segmentFilter().update(selectedCategory.value)
                    AppComponent.instance().bikeSearch().yearFilter().update(selectedYear.value)
                    onBack()
                }
            )
        }
    }
}

/**
 * Selectable category item of the filters screen
 */
@Composable
fun CategoryListItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onSelect: (String) -> Unit,
    category: String
) {
    // The row is clickable through selectable, and only the selected row gets the 2dp primary
    // border; other rows get a zero-width transparent stroke, so the layout stays the same.
    Column(
        modifier = modifier
            .selectable(
                selected = selected,
                onClick = { onSelect(category) }
            )
            .border(
                if (selected) {
                    BorderStroke(2.dp, MaterialTheme.colors.primary)
                } else {
                    BorderStroke(0.dp, Color.Transparent)
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = category,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = MaterialTheme.appTypography().sectionTitle
        )
        Spacer(modifier = Modifier.height(20.dp))
        Separator()
    }
}

/**
 * Bike list main
 */
@Composable
fun BikeListMain(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    filterPanelActions: FilterPanelActions? = null,
    bikeSearchActions: BikeSearchActions? = null,
    bikeItemActions: BikeItemActions? = null,
    filterActions: FilterActions? = null,
    addBikeActions: AddBikeActions? = null,
    bikeListActions: BikeListActions? = null,
    onBack: () -> Unit,
    backToGarage: () -> Unit,
) {
    // The text is held above the NavHost because the "main" destination leaves composition while
    // filters are shown, and state held inside BikeList would not outlive that.
    val searchState = remember { mutableStateOf("") }
    NavHost(
        navController = navController,
        startDestination = "main",
        modifier = modifier
    ) {
        // The list route forwards all action handlers and turns a filters click into navigation to
        // the "filters" route.
        composable("main") {
            BikeList(
                onBack = onBack,
                backToGarage = backToGarage,
                searchValue = searchState.value,
                onSearchValueChanged = {
                    searchState.value = it
                },
                onFiltersClicked = {
                    navController.navigate("filters")
                },
                bikeSearchActions = bikeSearchActions,
                bikeItemActions = bikeItemActions,
                filterActions = filterActions,
                addBikeActions = addBikeActions,
                bikeListActions = bikeListActions
            )
        }
        // The filters screen returns by popping the back stack, which brings the list route back
        // with the hoisted text intact.
        composable("filters") {
            BikeListFilters(
                filterPanelActions = filterPanelActions,
                onBack = { navController.popBackStack() }
            )
        }
    }
}

/**
 * Shows an icon and two lines of text, which the caller's Column stacks and centers.
 */
@Composable
private fun NoResultsFound(searchValue: String) {
    Image(
        painter = painterResource(com.veldanix.R.drawable.search_big),
        contentDescription = "no_results_image",
        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
    )
    Spacer(modifier = Modifier.height(40.dp))
    // With empty text, the title is the search hint, which prompts the user to search; otherwise
    // it is the no-results title. Either way it is uppercased.
    Text(
        text = stringResource(
            if (searchValue.isEmpty()) com.veldanix.R.string.addbike_list_vin_hint else com.veldanix.R.string.add_bike_no_results_title
        ).uppercase(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.appTypography().headline
    )
    Spacer(modifier = Modifier.height(30.dp))
    Text(
        text = stringResource(com.veldanix.R.string.add_bike_no_results_description),
        textAlign = TextAlign.Center,
        style = MaterialTheme.appTypography().body
    )
}

/**
 * Bike list item
 */
@Composable
fun BikeListItem(
    modifier: Modifier = Modifier,
    bikeModel: BikeModel,
    selected: Boolean = true,
    onSelect: (BikeModel) -> Unit
) {
    // The border is applied before selectable, and the separator is drawn only on unselected rows,
    // so the separator never crosses a selected row's outline.
    Column(
        modifier = modifier
            .border(
                if (selected) {
                    BorderStroke(2.dp, MaterialTheme.colors.primary)
                } else {
                    BorderStroke(0.dp, Color.Transparent)
                }
            )
            .selectable(
                selected = selected,
                onClick = { onSelect(bikeModel) }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!selected) {
            Separator()
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing URL or the literal "unknown" shows the local placeholder. Otherwise Coil
            // loads the URL and uses the same placeholder while loading, on error and for a null
            // model.
            val imageUrl = bikeModel.thumbnails?.frontView?.href
            if (imageUrl != null && imageUrl != "unknown") {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "",
                    modifier = Modifier.width(76.dp),
                    placeholder = painterResource(com.veldanix.R.drawable.placeholder_offroad),
                    error = painterResource(com.veldanix.R.drawable.placeholder_offroad),
                    fallback = painterResource(com.veldanix.R.drawable.placeholder_offroad),
                    onError = { },
                )
            } else {
                Image(
                    painter = painterResource(com.veldanix.R.drawable.placeholder_offroad),
                    contentDescription = "",
                    modifier = Modifier.width(76.dp)
                )
            }
            Spacer(modifier = Modifier.width(25.dp))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = with(bikeModel) {
                        // The model year is stripped from the description, then a non-blank spec
                        // is added in parentheses. Example: "390 Adventure" with year 2020 and
                        // spec "EU" gives "390 Adventure (EU)"; "Duke 2020" with year 2020 and no
                        // spec gives "Duke ".
                        articleDescription.replace(modelYear.toString(), "")
                    } + if (bikeModel.spec.isNullOrBlank()) {
                        ""
                    } else {
                        " (${bikeModel.spec})"
                    },
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.h5
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        bikeModel.modelYear.toString(),
                        color = MaterialTheme.appColors().secondaryText,
                        style = MaterialTheme.appTypography().caption.copy(fontWeight = FontWeight.W400),
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The colour is shown uppercased after the year only when it is non-blank;
                    // otherwise only the year and spacer remain.
                    if (!bikeModel.colour.isNullOrBlank()) {
                        Text(
                            text = bikeModel.colour!!.uppercase(),
                            color = MaterialTheme.colors.onBackground,
                            style = MaterialTheme.appTypography().caption.copy(fontWeight = FontWeight.W500),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bike list selected filter
 */
@Composable
fun FilterBadge(
    modifier: Modifier = Modifier,
    text: String,
    onRemove: () -> Unit
) {
    // The outline image fills the badge through matchParentSize and takes the click, so tapping
    // anywhere on the badge calls onRemove. The close icon and text are laid over it and decide
    // the badge's size.
    Box(
        modifier = modifier.wrapContentSize(Alignment.Center),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(com.veldanix.R.drawable.button_outline_simple),
            contentDescription = "",
            modifier = Modifier
                .matchParentSize()
                .clickable { onRemove() },
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier.padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(com.veldanix.R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier.size(10.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
            )
            Text(
                text = text.uppercase(),
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                color = MaterialTheme.appColors().badgeText,
                style = MaterialTheme.appTypography().badge
            )
        }
    }
}
