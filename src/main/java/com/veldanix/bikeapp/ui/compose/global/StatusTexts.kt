/*
 * Small status pieces of the list screens (the dealer search): a centred message where a list
 * has nothing to show, the no-connection message, the handle on top of a bottom sheet, and the
 * app's text styles under the name those screens read them.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldanix.R

/** The app's text styles, as the dealer screens name them. */
val MaterialTheme.appTextStyles: ExtendedTypography
    @Composable
    @ReadOnlyComposable
    get() = getLocalAppTypography().current

/** A list's message when it has nothing to show: by default, that nothing matched. */
@Composable
fun ProhibitedText(modifier: Modifier = Modifier, messageId: Int = R.string.no_results) {
    Text(
        stringResource(messageId),
        modifier = modifier.padding(20.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.getAppTypography().body2
    )
}

/** Shown in place of content that needs the network while there is none. */
@Composable
fun NoConnectionView(modifier: Modifier = Modifier) {
    ProhibitedText(modifier, R.string.no_internet_connection)
}

/** The grip bar on top of a bottom sheet. */
@Composable
fun SheetHandle(modifier: Modifier = Modifier) {
    Box(modifier.size(width = 40.dp, height = 4.dp).background(MaterialTheme.appColors.grey))
}
