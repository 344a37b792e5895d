/*
 * The frame of a step screen of a flow (a consent, an opt-in): a top bar with the title and, when
 * the step may be skipped, a skip button at its end; the content fills the rest in a column.
 * analyticsEvent tags the screen so tests can find it.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.veldanix.R

@Composable
fun ScreenScaffold(
    analyticsEvent: String,
    titleText: String,
    modifier: Modifier = Modifier,
    skipAction: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().testTag(analyticsEvent)) {
        TopAppBar(
            title = { Text(titleText, style = MaterialTheme.getAppTypography().titleStyle) },
            actions = {
                if (skipAction != null) {
                    TextButton(onClick = skipAction) { Text(stringResource(R.string.screen_skip)) }
                }
            },
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground,
        )
        Column(modifier = Modifier.fillMaxWidth().weight(1f), content = content)
    }
}
