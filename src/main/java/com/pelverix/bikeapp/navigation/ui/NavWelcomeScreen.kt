/*
 * Shows a full-screen welcome page for the navigation feature. A scrolling column holds a centred
 * heading, an intro paragraph and three titled sections, and a full-width button sits below it.
 * Pressing the button dispatches the intro-seen action from LocalActions, when one is provided,
 * and then calls onClick. Section adds spacing around SectionContent, which stacks a title over
 * its description. The preview renders the screen inside UiTheme.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.util.isDarkMode
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.UiTheme

@Composable
fun NavWelcomeScreen(
    onClick: () -> Unit
) {
    // Read from the composition local on each composition. It can be null, so the button uses a
    // safe call and still runs onClick when no action is provided.
    val action = LocalActions.current.updateNavIntroSeenAction
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered so the scroll offset survives recomposition.
            val scrollState = rememberScrollState()
            // weight(1f) gives this column only the height left after the button is measured. The
            // button therefore stays at the bottom and long text scrolls instead of pushing it off
            // screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.text_horizontal_margin)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The newline splits the heading into two centred lines.
                Text(
                    text = "Welcome to\nNAVIGATION ALPHA",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 36.dp),
                    color = AppTheme.colors.textRegularActive,
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "Powered by Mapbox",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 22.dp),
                    color = AppTheme.colors.textRegularActive,
                    style = MaterialTheme.typography.titleSmall,
                    textAlign = TextAlign.Center
                )
                // Unlike the headings, this paragraph keeps the default start alignment.
                Text(
                    text = "We’re excited to have you onboard for this alpha test version of our next-gen navigation app. While it's still in its early stages, we’d love your feedback as we continue to build and improve.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 25.dp),
                    color = AppTheme.colors.textRegularActive,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Each Section adds 50 dp of space above itself, so the three blocks are evenly
                // spaced inside the scrolling column.
                Section(
                    title = "Limited Features",
                    description = "This alpha version includes a basic set of features to get you started. Please keep the changelog in mind to stay updated on what’s currently available."
                )
                Section(
                    title = "Feedback is Key",
                    description = "Your input is crucial! Share your thoughts, report bugs, and suggest new features to help shape the future of the app."
                )
                Section(
                    title = "Changelog Updates",
                    description = "Regular updates will be made based on your feedback. Check the changelog frequently to see what’s new and what's coming next."
                )
            }
            // The action is dispatched before the caller's onClick, so the intro-seen update is
            // sent before the caller reacts. The first padding sets equal side margins. The second
            // adds only a bottom margin: its start, end and top are zero, so nothing is added
            // twice.
            Button(
                onClick = {
                    action?.dispatch()
                    onClick()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal =
                        dimensionResource(id = R.dimen.recycler_floating_button_margin),
                    )
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = dimensionResource(id = R.dimen.recycler_floating_button_margin),
                    )
            ) {
                Text(text = "Continue")
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun NavWelcomeScreenPreview() {
    // isDarkMode() picks which theme variant the preview draws with.
    UiTheme(isDarkMode()) {
        NavWelcomeScreen(onClick = {})
    }
}

@Composable
fun Section(
    title: String,
    description: String
) {
    // The row fills the width and holds a single centred-vertically child. Its 50 dp top padding
    // is what separates consecutive sections.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SectionContent(
            title,
            description,
        )
    }
}

@Composable
fun SectionContent(
    title: String,
    description: String
) {
    // With no modifier, the column wraps its content, and the parent row's fillMaxWidth sets the
    // available width.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 8 dp bottom padding is the only gap between the title and its description.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            color = AppTheme.colors.textRegularActive,
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            text = description,
            color = AppTheme.colors.textRegularActive,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
