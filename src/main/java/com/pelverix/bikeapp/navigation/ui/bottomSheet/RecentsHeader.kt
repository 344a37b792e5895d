/*
 * Shows the Recents label above the recent destinations list. It appears only when the caller
 * enables recents and the shared NavigationDataState holds at least one entry. Otherwise it draws
 * nothing, so the item can always be placed in the list. Its styling matches the suggested-section
 * header, so both section labels look alike.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navigation.data.state.NavigationDataState

internal class RecentsHeader(
    private val showRecent: Boolean,
    private val context: Context,
) {

    @Composable
    fun LazyItemScope.invoke() {

        // Both conditions must hold: with showRecent false the label stays hidden even when
        // recents exist.
        if (NavigationDataState.recents.isNotEmpty() && showRecent) {
            Text(
                text = context.getString(R.string.recents),
                modifier = Modifier
                    .alpha(0.6f)
                    .padding(Variables.padding1, 5.dp)
                    .fillMaxWidth(),
                color = AppTheme.colors.textRegularActive,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
