/*
 * Shows a full-height screen for editing the description of the currently selected saved route.
 * The text is held in local Compose state, seeded once from NaviState. The close icon and the
 * cancel action only forward to the caller's callbacks. The save button dispatches the new text
 * for the selected route, then resets the route selection, then calls onButtonClick, so the caller
 * handles navigation after the state work is done.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview

import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.util.isDarkMode
import com.pelverix.navdesign.MultilineTextField
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroButton
import com.pelverix.nitro.common.components.NitroElevation
import com.pelverix.nitro.common.components.NitroTopNavigationBarMedium

/**
 * The caller only decides where to go next; saving and clearing the selection happen inside this
 * function before onButtonClick runs.
 */
@Composable
fun SaveRouteDescription(
    onBackClicked: () -> Unit,
    onCancelClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    val context = LocalContext.current
    val spacing = LocalNitroMeasures.current
    val icons = LocalNitroIcons.current
    // Starts with the description of the currently selected saved route, if any
    var textFieldValue by remember {
        // Because remember has no keys, the seed is read only on first composition; if the
        // selected route changes later, the typed text is not replaced.
        mutableStateOf(TextFieldValue(NaviState.current.selectedSavedRoute?.description ?: ""))
    }
    // Both actions are nullable; when one is null its dispatch is skipped by the safe call, yet
    // onButtonClick still runs.
    val saveRouteDescriptionAction = LocalActions.current.saveRouteDescriptionAction
    val selectSavedRouteAction = LocalActions.current.selectSavedRouteAction

    NitroTopNavigationBarMedium(
        level = Elevation.RegularLevel2Option1,
        title = context.getString(R.string.my_trips),
        onBackClicked = { onBackClicked() },
        iconButtonEnabled = true,
        iconButtonIcon = icons.navigationClose,
        onIconButtonClick = { onCancelClick() }
    ) { innerPadding ->

        NitroElevation(modifier = Modifier.fillMaxHeight(), level = Elevation.RegularLevel0Option2) {
            // The first padding and innerPadding add together, so content sits below the top bar
            // plus the extra top spacing.
            Column(
                modifier = Modifier
                    .padding(start = spacing.spacing100, top = spacing.spacing200, end = spacing.spacing100)
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) lets the field take all height left in the column, which keeps the
                // save button at the bottom.
                MultilineTextField(
                    modifier = Modifier.weight(1f),
                    value = textFieldValue,
                    label = context.getString(R.string.route_description),
                    onValueChange = { newValue -> textFieldValue = newValue },
                    placeholder = context.getString(R.string.route_description_placeholder)
                )
                // The save dispatch reads selectedSavedRoute before dispatchReset clears it; with
                // the steps reversed the description would not be saved. With no route selected,
                // only the reset and the callback run.
                NitroButton(
                    modifier = Modifier
                        .padding(vertical = Variables.padding1)
                        .fillMaxWidth(),
                    text = context.getString(R.string.save),
                    onClick = {
                        NaviState.current.selectedSavedRoute?.let { route ->
                            saveRouteDescriptionAction?.dispatch(route, textFieldValue.text)
                        }
                        selectSavedRouteAction?.dispatchReset()
                        onButtonClick.invoke()
                    }
                )
            }
        }
    }
}

/**
 * With no saved route selected, the field starts empty, which gives this preview its empty state.
 */
@Preview(showBackground = true)
@Composable
fun EditDescriptionPreviewEmpty() {
    UiTheme(isDarkMode()) {
        SaveRouteDescription({}, {}, {})
    }
}
