/*
 * Provides a bottom-sheet place search that pairs a debounced text field with either a home panel
 * or search results. Typed text is held in local Compose state, and each change restarts a delayed
 * effect that dispatches a search action and records the last input through composition-local
 * action holders. An empty field shows SheetContentHome with its POI, home/work, recent and
 * current-location options. Any other text shows a spinner while NavigationState reports loading,
 * and SheetContentSearch once it reports success. Item clicks, cancellation and place selection
 * all go back to the caller through callbacks.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navdesign.SearchField
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.state.LocalNavigationDataActions
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.components.IconButtonStyle
import com.pelverix.nitro.common.components.NitroIconButton
import com.pelverix.bikeapp.navi.R
import kotlinx.coroutines.delay

@Composable
fun SheetPlaceSearch(
    modifier: Modifier = Modifier,
    headline: String,
    showPois: Boolean = true,
    showHomeAndWork: Boolean = true,
    showRecent: Boolean = true,
    showLocation: Boolean = true,
    isAddWaypoint: Boolean = false,
    onCancel: () -> Unit,
    onCurrentLocationClicked: () -> Unit = { },
    onPlaceSearchItemClicked: (PlaceSearchListItem) -> Unit,
    onPlaceSelected: (Place) -> Unit = { }
) {
    val context = LocalContext.current
    val icons = LocalNitroIcons.current
    val colors = LocalNitroColors.current

    // Survives recompositions, so typing keeps its text and cursor; every update here changes the
    // key of the effect below.
    val textFieldValue = remember { mutableStateOf(TextFieldValue("")) }
    // These holders come from composition locals and may be null, so each dispatch uses a safe
    // call and silently does nothing when no action is provided.
    val searchPlaceAction = LocalNavigationActions.current?.searchPlaceAction
    val selectPoiCategoryAction = LocalActions.current.selectPoiCategoryAction
    val setHomeAction = LocalNavigationDataActions.current?.setHomePlaceAction
    val setWorkAction = LocalNavigationDataActions.current?.setWorkPlaceAction
    val saveLastSearchedInput = LocalActions.current.saveLastSearchedInputAction

    // Debounce typing before starting a search
    LaunchedEffect(textFieldValue.value) {
        delay(500)
        // Skips blank text and text equal to the stored last input, so reopening the sheet on the
        // same query does not search again.
        if (textFieldValue.value.text.isNotBlank() && textFieldValue.value.text != NaviState.current.search.lastSearchInput) {
            searchPlaceAction?.dispatch(textFieldValue.value.text)
        }
        // Runs even when no search was dispatched, so the stored last input follows the field
        // after every pause, including when it is blank.
        saveLastSearchedInput?.dispatch(textFieldValue.value.text)
    }


    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Row(
            modifier = Modifier.padding(start = Variables.padding1, end = Variables.padding1),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                headline,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textRegularActive,
                style = MaterialTheme.typography.titleLarge
            )

            NitroIconButton(
                onClick = onCancel,
                style = IconButtonStyle.Standard,
                color = colors.iconButtonStandardContentFilledActive,
                icon = icons.navigationClose,
            )
        }

        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Variables.padding1).height(44.dp),
            contentAlignment = Alignment.Center
        ) {
            SearchField(
                modifier = Modifier,
                value = textFieldValue.value,
                leadingIconResId = R.drawable.ic_input_search,
                onValueChange = {
                    textFieldValue.value = it
                    if (it.text == "") {
                        // Clearing the field stores the empty input at once, without waiting for
                        // the debounce delay.
                        saveLastSearchedInput?.dispatch("")
                    }
                },
                placeholder = context.getString(R.string.search)
            )
        }

        Box(modifier = Modifier.height(5.dp))

        // With no text typed, the home panel replaces the results list; the show flags and
        // isAddWaypoint are passed through by position.
        if (textFieldValue.value.text.isEmpty() || textFieldValue.value.text == "") {
            SheetContentHome(
                onRecentDestinationSelected = onPlaceSelected,
                onCurrentLocationSelected = onCurrentLocationClicked,
                showLocation = showLocation,
                showPois = showPois,
                showHomeAndWork = showHomeAndWork,
                showRecent = showRecent,
                isAddWaypoint = isAddWaypoint,
                onDeleteHome = {
                    setHomeAction?.dispatch(null)
                },
                onDeleteWork = {
                    setWorkAction?.dispatch(null)
                },
                onNavigateToHome = {
                    NavigationDataState.home?.let { onPlaceSelected(it) }
                },
                onNavigateToWork = {
                    NavigationDataState.work?.let { onPlaceSelected(it) }
                },
                onAddPoi = { pSearch ->
                    onPlaceSearchItemClicked(pSearch)
                    selectPoiCategoryAction?.dispatchReset()
                },
            )
        } else {
            // Both flags are read from the shared search state, not from this composable, so the
            // results area follows whatever search last ran.
            val isLoading = NavigationState.search.searchResultsState.isLoading()
            val isSuccessful = NavigationState.search.searchResultsState.isSuccessful()

            // When the state is neither loading nor successful, nothing is drawn below the search
            // field.
            if (isLoading) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }
            } else if (isSuccessful) {
                // A result chosen from the list goes to onPlaceSearchItemClicked, not to
                // onPlaceSelected.
                SheetContentSearch(
                    onClick = {
                        onPlaceSearchItemClicked(it)
                    },
                )
            }
        }
    }
}

/**
 * Previews the sheet with a fixed headline and no-op callbacks, so the home panel shows because
 * the field starts empty.
 */
@Composable
@Preview
fun SheetPlaceSearch_Preview() {
    UiTheme(true) {
        SheetPlaceSearch(
            modifier = Modifier,
            headline = "Ziel hinzufügen",
            onCancel = {},
            onPlaceSearchItemClicked = {
            },
        )
    }
}
