/*
 * Shows a full-screen debug menu with a header of back and close buttons around a title, and one
 * button that removes every stored route. The screen keeps no state of its own. The back and close
 * taps go straight to the caller's callbacks. The delete button reads the shared route list from
 * NavigationDataState and hands each route to the delete action that LocalActions supplies.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.navdesign.ButtonIcon
import com.pelverix.navdesign.ButtonText
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.data.state.NavigationDataState

import kotlinx.collections.immutable.toPersistentList

/**
 * Both callbacks are passed unchanged to the header buttons, so leaving or closing this menu is
 * entirely up to the caller.
 */
@Composable
fun DebugOptions(
    onBackClicked: () -> Unit,
    onCancelClick: () -> Unit
) {

    // The action comes from the nearest LocalActions provider, and the safe call below treats it
    // as possibly null.
    val localActions = LocalActions.current
    val deleteRouteAction = localActions.deleteRouteAction

    // The background is applied before statusBarsPadding, so the surface colour also fills behind
    // the status bar while the content starts below it.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .statusBarsPadding()
            .fillMaxSize()
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // SpaceBetween places the back button at the start, the close button at the end and
            // the title between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 18.dp,
                        end = 15.dp,
                        bottom = 8.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                ButtonIcon(
                    modifier = Modifier.size(44.dp),
                    iconSourceId = R.drawable.md_nav_back,
                    onClick = onBackClicked
                )

                Text(
                    text = "Debug Options",
                    modifier = Modifier.height(44.dp),
                    color = AppTheme.colors.textRegularActive,
                    style = MaterialTheme.typography.displaySmall
                )

                ButtonIcon(
                    modifier = Modifier.size(44.dp),
                    iconSourceId = R.drawable.closebutton,
                    onClick = onCancelClick
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ButtonText(
                    "Delete Trips",
                    onClick = {
                        // Iterate over a snapshot, since deleting changes the route list
                        for (route in NavigationDataState.routes.toPersistentList()) {
                            // Each route is dispatched on its own, so three stored routes mean
                            // three dispatches. With no action provided, every call is skipped and
                            // the button does nothing.
                            deleteRouteAction?.dispatch(route)
                        }
                    }
                )
            }
        }
    }
}


/**
 * The empty callbacks make the header buttons inert in the preview, and the theme follows the
 * system dark setting.
 */
@Preview(showBackground = true)
@Composable
fun DebugOptionsPreview() {
    UiTheme(
        darkTheme = isSystemInDarkTheme(),
    ) {
        DebugOptions(onBackClicked = {}, onCancelClick = {})
    }
}
