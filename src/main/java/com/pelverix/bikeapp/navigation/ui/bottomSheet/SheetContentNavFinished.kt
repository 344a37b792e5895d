/*
 * Shows the bottom-sheet content once navigation has finished: a centred headline, a body text and
 * a primary button stacked in a full-width column. The system back gesture and the button both
 * call the same onEndClick callback, so the caller alone decides what ending the ride does. A
 * dark-mode preview renders the sheet with a callback that does nothing.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.nitro.common.components.ButtonVariant
import com.pelverix.nitro.common.components.NitroButton

@Composable
fun SheetContentNavFinished(onEndClick: () -> Unit) {
    val context = LocalContext.current

    // While this content is composed, back presses are consumed here and sent to onEndClick
    // instead of the default back handling.
    BackHandler(onBack = { onEndClick() })

    Column(
        Modifier
            .fillMaxWidth()
            .padding(Variables.fontSizeM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            context.getString(R.string.nav_finished_headline),
            color = AppTheme.colors.textRegularActive,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        // Empty boxes act as fixed vertical spacers: 8 dp between headline and body, and 15 dp
        // before the button.
        Box(Modifier.height(8.dp))

        Text(
            context.getString(R.string.nav_finished_text),
            color = AppTheme.colors.textRegularActive,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Box(Modifier.height(15.dp))
        // wrapContentWidth keeps the button at its content width, and the column's horizontal
        // alignment centres it instead of letting it stretch.
        NitroButton(
            modifier = Modifier.wrapContentWidth(),
            variant = ButtonVariant.Primary,
            text = context.getString(R.string.end_ride),
            onClick = { onEndClick() }

        )
    }
}

@Preview
@Composable
fun SheetContentNavFinished_Preview() {
    UiTheme(
        darkTheme = true
    ) {
        // The trailing lambda supplies an empty onEndClick.
        SheetContentNavFinished(){}
    }
}
